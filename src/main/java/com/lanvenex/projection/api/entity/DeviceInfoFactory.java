package com.lanvenex.projection.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The creator of the casting SDK's DLNA device model; {@code kind} 4 reads a DlnaDeviceInfo.
 */
public final class DeviceInfoFactory implements Parcelable.Creator<DlnaDeviceInfo> {
    /**
     * Both methods below build a DlnaDeviceInfo whatever kind holds.
     */
    public final int kind;

    public DeviceInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public DlnaDeviceInfo createFromParcel(Parcel parcel) {
        return new DlnaDeviceInfo(parcel);
    }

    @Override
    public DlnaDeviceInfo[] newArray(int size) {
        return new DlnaDeviceInfo[size];
    }
}
