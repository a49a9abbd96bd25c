/*
 * Media asset whose content is supplied through an Android ParcelFileDescriptor.
 */
package com.tencent.thumbplayer.api.asset;

import android.os.ParcelFileDescriptor;

public interface ITPPfdMediaAsset extends ITPMediaAsset {
    void setParcelFileDescriptor(ParcelFileDescriptor parcelFileDescriptor);
}
