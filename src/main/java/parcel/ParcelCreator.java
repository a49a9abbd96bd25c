package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;

/**
 * One creator shared by two casting models; {@code kind} 8 reads a VideoInfo, 9 a Volume.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Any kind other than 8 reads a Volume. The kind must match the class whose CREATOR this
        // is.
        return kind == 8 ? new VideoInfo(parcel) : new Volume(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // The array type must match createFromParcel for the same kind.
        return kind == 8 ? new VideoInfo[size] : new Volume[size];
    }
}
