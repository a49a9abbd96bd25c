package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TvkExtraData;

/**
 * One creator shared by two casting models; {@code kind} 6 reads a DeviceWrapper, 7 a TvkExtraData.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Any kind other than 6 reads a TvkExtraData. The kind must match the class whose CREATOR
        // this is.
        return kind == 6 ? new DeviceWrapper(parcel) : new TvkExtraData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // The array type must match what createFromParcel returns for the same kind.
        return kind == 6 ? new DeviceWrapper[size] : new TvkExtraData[size];
    }
}
