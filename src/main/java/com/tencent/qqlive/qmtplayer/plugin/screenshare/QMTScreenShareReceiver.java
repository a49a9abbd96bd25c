/*
 * Routes player events to the screen share plugin. While the panel is active, back requests are
 * intercepted: the panel is dismissed and the chain is interrupted so the event goes no further.
 * Otherwise the chain continues. Subscribed events clear the stored screenshot when a capture
 * starts, show and fill the panel when it ends, save the shot, and dismiss the panel on a screen
 * mode change. The interceptor is added on attach and removed on detach.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshare;

import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.entity.QMTScreenShotInfo;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.event.OnScreenShotEndEvent;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.event.OnStartScreenShotEvent;
import com.tencent.qqlive.qmtplayer.plugin.sharemenu.event.RequestShotSaveEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTScreenShareReceiver extends VMTBasePluginReceiver<QMTScreenSharePlugin> {

    private final IVMTIntentInterceptor<RequestBackClickEvent> mBackClickInterceptor =
            new IVMTIntentInterceptor<RequestBackClickEvent>() {
                @Override
                public void process(RequestBackClickEvent intent, IVMTIntentInterceptorCallback callback) {
                    // Exactly one of onInterrupt or onContinue is called on each path.
                    if (mAttachedPlugin.isPluginActive()) {
                        mAttachedPlugin.dismiss();
                        Throwable throwable = new Throwable("screen share Panel consume save event!");
                        callback.onInterrupt(throwable);
                        return;
                    }
                    callback.onContinue();
                }
            };

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        getContext().addInterceptor(mAttachedPlugin, mBackClickInterceptor);
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        getContext().removeInterceptor(mBackClickInterceptor);
    }

    @Subscribe
    public void onQMTScreenModeChangedEvent(OnQMTScreenModeChangedEvent event) {
        if (mAttachedPlugin.isPluginActive()) {
            mAttachedPlugin.dismiss();
        }
    }

    @Subscribe
    public void onRequestShotSaveEvent(RequestShotSaveEvent event) {
        if (mAttachedPlugin.isPluginActive()) {
            mAttachedPlugin.saveToAlbum();
        }
    }

    @Subscribe
    public void onScreenShotEndEvent(OnScreenShotEndEvent event) {
        mAttachedPlugin.showPanel();
        QMTScreenShotInfo qmtScreenShotInfo = event.screenShotInfo;
        if (qmtScreenShotInfo != null) {
            mAttachedPlugin.onScreenShotFinish(qmtScreenShotInfo);
        }
    }

    @Subscribe
    public void onStartScreenShotEvent(OnStartScreenShotEvent event) {
        mAttachedPlugin.clearScreenShot();
    }

}
