/*
 * Callbacks for one screenshot run: a start, then either a success with position, file path and
 * bitmap, or a failure.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot;

import android.graphics.Bitmap;

public interface IQMTScreenShotListener {
    void onShotSuccess(long position, String path, Bitmap bitmap);

    void onShotFailed(int error, String errMessage);

    void onShotStart();
}
