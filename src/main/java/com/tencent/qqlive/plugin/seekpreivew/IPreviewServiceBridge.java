/*
 * Contract for a source of seek preview thumbnails. A request names the player, seek time and
 * duration, and each result comes back through the registered listener as a bitmap plus a cell
 * rectangle.
 */
package com.tencent.qqlive.plugin.seekpreivew;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;

public interface IPreviewServiceBridge {

    void requestPreviewImage(VMTPlayerInfo playerInfo, long seekTime, long duration);

    void setOnPreviewImageLoadListener(OnPreviewImageLoadListener listener);

    boolean hasPreviewData();

    interface OnPreviewImageLoadListener {
        void onPreviewImageLoaded(Bitmap bitmap, Rect cellRect);
    }
}
