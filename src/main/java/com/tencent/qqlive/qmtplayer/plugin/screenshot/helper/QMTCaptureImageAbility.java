/*
 * Implements the capture ability by posting player events through the attached plugin, tagging
 * capture requests with a fixed business id. Capture and real-time-info requests are wrapped in
 * runnables and handed to HandlerUtils.post instead of being sent inside the calling method. The
 * start notification is posted directly.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.helper;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestCaptureImageEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestChangeTVKPlayerRealTimeInfoEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.qmtplayer.plugin.captureanimation.RequestCaptureAnimationEvent;

import utils.HandlerUtils;

public class QMTCaptureImageAbility implements IQMTCaptureImageAbility {

    public @interface PlayerCaptureBizId {

        int SCREEN_SHOT = 0;

        int VIDEO_BG_SHOT = 1;

    }

    @PlayerCaptureBizId
    private final int mBizId;

    private final VMTBasePlugin<?, ?, ?> mAttachPlugin;

    public QMTCaptureImageAbility(VMTBasePlugin<?, ?, ?> mAttachPlugin, @PlayerCaptureBizId int bizId) {
        this.mAttachPlugin = mAttachPlugin;
        this.mBizId = bizId;
    }

    /**
     * These static helpers give the posted lambdas a way to reach the private senders.
     */
    public static void postCaptureImageEvent(QMTCaptureImageAbility captureImageAbility) {
        captureImageAbility.sendCaptureImageEvent();
    }

    public static void postRealTimeInfoEvent(QMTCaptureImageAbility captureImageAbility) {
        captureImageAbility.sendRealTimeInfoEvent();
    }

    private void sendCaptureImageEvent() {
        mAttachPlugin.postEvent(new RequestCaptureImageEvent(0, 0, mBizId));
    }

    private void sendRealTimeInfoEvent() {
        mAttachPlugin.postEvent(new RequestChangeTVKPlayerRealTimeInfoEvent(2, 2));
    }

    /**
     * Returns mBizId at once, before the event is sent. The same id comes back on every call, and
     * QMTScreenShotManager uses it as its map key.
     */
    @Override
    public int captureImageInPlayer() {
        Runnable runnable = () -> postCaptureImageEvent(this);
        HandlerUtils.post(runnable);
        return mBizId;
    }

    @Override
    public void notifyStartScreenShot() {
        mAttachPlugin.postEvent(new RequestCaptureAnimationEvent());
    }

    @Override
    public void onRealTimeInfoChange() {
        Runnable runnable = () -> postRealTimeInfoEvent(this);
        HandlerUtils.post(runnable);
    }
}
