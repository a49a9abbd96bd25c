/*
 * Player-side operations a screenshot needs: capture, start notification, and real-time info
 * refresh.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.helper;

public interface IQMTCaptureImageAbility {

    /**
     * 截图
     */
    int captureImageInPlayer();

    /**
     * 通知 开始截图后要做的事情
     */
    void notifyStartScreenShot();

    void onRealTimeInfoChange();
}
