/*
 * Forwards each RequestCaptureAnimationEvent delivered through the event bus to the attached
 * plugin, which starts the capture animation.
 */
package com.tencent.qqlive.qmtplayer.plugin.captureanimation;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import org.greenrobot.eventbus.Subscribe;

public class QMTCaptureAnimationReceiver extends VMTBasePluginReceiver<QMTCaptureAnimationPlugin> {

    @Subscribe
    public void onRequestCaptureAnimationEvent(RequestCaptureAnimationEvent requestCaptureAnimationEvent) {
        // 截屏后执行动画
        mAttachedPlugin.doCaptureAnimation();
    }
}
