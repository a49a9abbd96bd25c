package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TvkExtraData;
import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

/**
 * One creator shared by the casting SDK's parcelable models; {@code kind} selects the type.
 */
public final class SwitchingParcelCreator implements Parcelable.Creator {
    public final int kind;

    /**
     * The kind is fixed for the creator's lifetime. Kind 2 reads a Business; any other kind reads
     * a DeviceInfo.
     */
    public SwitchingParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 2: {
                // This kind has no safe-parcel header. The values are read positionally, so their
                // order must match the writer exactly: string, then int.
                Business business = new Business();
                business.type = parcel.readString();
                business.version = parcel.readInt();
                return business;
            }
            case 4:
                return new DlnaDeviceInfo(parcel);
            case 6:
                return new DeviceWrapper(parcel);
            case 7:
                return new TvkExtraData(parcel);
            case 8:
                return new VideoInfo(parcel);
            case 9:
                return new Volume(parcel);
            default: {
                // This is a positional read with no field ids, so the order of every read below
                // must mirror the writer's order.
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.ipAddr = parcel.readString();
                deviceInfo.port = parcel.readInt();
                deviceInfo.name = parcel.readString();
                deviceInfo.guid = parcel.readString();
                deviceInfo.uuid = parcel.readString();
                deviceInfo.qua = parcel.readString();
                deviceInfo.type = parcel.readInt();
                deviceInfo.source = parcel.readInt();
                deviceInfo.ver = parcel.readInt();
                deviceInfo.si = parcel.readString();
                // The flag travels as a single byte, and any nonzero byte means true.
                deviceInfo.isInstallApp = parcel.readByte() != 0;
                deviceInfo.extraInfo = parcel.readString();
                deviceInfo.isTrust = parcel.readInt();
                // Map entries follow as a count and then key/parcelable pairs. A count of 0 leaves
                // the map as constructed.
                int count = parcel.readInt();
                for (int i = 0; i < count; i++) {
                    deviceInfo.businesses.put(parcel.readString(), parcel.readParcelable(Business.class.getClassLoader()));
                }
                // extraInfo is read a second time here, and this later value is the one kept.
                deviceInfo.extraInfo = parcel.readString();
                return deviceInfo;
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Neither model hands out arrays.
        return null;
    }
}
