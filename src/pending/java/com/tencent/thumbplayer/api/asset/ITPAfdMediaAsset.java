/*
 * Media asset whose content is supplied through an Android AssetFileDescriptor.
 */
package com.tencent.thumbplayer.api.asset;

import android.content.res.AssetFileDescriptor;

public interface ITPAfdMediaAsset extends ITPMediaAsset {
    void setAssetFileDescriptor(AssetFileDescriptor assetFileDescriptor);
}
