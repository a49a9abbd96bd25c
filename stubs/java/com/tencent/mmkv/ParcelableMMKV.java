/*
 * Stand-in for MMKV's ParcelableMMKV (com.tencent:mmkv): the id, the two shared-memory file
 * descriptors and the crypt key an MMKV instance is handed to another process with.
 */
package com.tencent.mmkv;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMMKV implements Parcelable {
    private final String mmapID;
    private final int ashmemFD;
    private final int ashmemMetaFD;
    private final String cryptKey;

    public ParcelableMMKV(String mmapID, int ashmemFD, int ashmemMetaFD, String cryptKey) {
        this.mmapID = mmapID;
        this.ashmemFD = ashmemFD;
        this.ashmemMetaFD = ashmemMetaFD;
        this.cryptKey = cryptKey;
    }

    @Override
    public int describeContents() {
        return CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mmapID);
        // Plain ints here, unlike MMKV, which parcels these as file descriptors.
        dest.writeInt(ashmemFD);
        dest.writeInt(ashmemMetaFD);
        dest.writeString(cryptKey);
    }
}
