package com.tencent.qqlive.qmtplayer.plugin.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * QMTCaptureImageAbility回调listener
 */
public interface IQMTCaptureImageListener {
    /**
     * 视频帧截图成功
     */
    void onCaptureImageSucceed(int shotType, int width, int height, Bitmap bitmap, Context appContext);

    /**
     * 视频帧截图失败
     */
    void onCaptureImageFailed(int shotType, int errCode);
}
