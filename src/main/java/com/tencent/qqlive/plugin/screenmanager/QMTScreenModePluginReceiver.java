/*
 * Connects the screen-mode plugin to player events. It subscribes to full, small and force-full
 * requests, orientation changes, net video info and screen-mode changes, and forwards each to the
 * plugin, reading orientations from the rotate plugin's shared info. While attached it also serves
 * as the plugin's orientation bridge and installs a back-key interceptor. A back press in full
 * screen becomes a small-screen request and is interrupted. After a real switch to full screen, it
 * posts a play request.
 */
package com.tencent.qqlive.plugin.screenmanager;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnNetVideoInfoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestStretchModeEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTRotatePluginInfo;
import com.tencent.qqlive.plugin.common.ScreenOrientation;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;
import com.tencent.qqlive.plugin.screenmanager.event.RequestForceFullScreenEvent;
import com.tencent.qqlive.plugin.screenmanager.event.RequestFullScreenEvent;
import com.tencent.qqlive.plugin.screenmanager.event.RequestSmallScreenEvent;
import com.tencent.qqlive.plugin.screenrotate.event.OnQMTOrientationChangeEvent;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * 屏幕模式插件接收器，处理大小屏切换请求、屏幕方向变化和返回键拦截
 */

public class QMTScreenModePluginReceiver extends VMTBasePluginReceiver<QMTScreenModePlugin> implements IScreenModeBridge {
    private static final String TAG = "QMTFullScreenPluginReceiver";
    /**
     * Created lazily and kept, so the same instance is added on attach and removed on detach.
     */
    private IVMTIntentInterceptor<RequestBackClickEvent> mBackClickInterceptor;

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // The bridge is set here, before any orientation change can reach the plugin, because
        // setScreenMode reads it.
        getContext().addInterceptor(mAttachedPlugin, getBackClickInterceptor());
        mAttachedPlugin.setScreenModeBridge(this);
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        getContext().removeInterceptor(getBackClickInterceptor());
        mAttachedPlugin.setScreenModeBridge(null);
    }

    @Subscribe
    public void onNetVideoInfo(OnNetVideoInfoEvent event) {
        TVKNetVideoInfo info = event.getTVKNetVideoInfo();
        if (info != null) {
            float whRatio = info.getWHRadio();
            // Same rule as the plugin's data-source path: a nonzero ratio below 1, such as 0.5625,
            // marks a vertical stream.
            mAttachedPlugin.setIsVerticalStream(whRatio != 0 && whRatio < 1F);
        }
    }

    @Subscribe
    public void onQMTScreenModeChangedEvent(OnQMTScreenModeChangedEvent event) {
        // Only a real switch to full screen requests playback. Re-announced states and switches to
        // small do not.
        if (!event.isSmallScreen() && event.hasChanged()) {
            postRequestPlayEvent();
        }
    }

    @Subscribe
    public void onRequestForceFullScreenEvent(RequestForceFullScreenEvent event) {
        // Both orientations are read at request time from the rotate plugin's info, before any
        // rotation the plugin may request.
        mAttachedPlugin.requestForceFullScreen(event.isForceFullScreen(), getCurOrientation(), getSensorOrientation());
    }

    @Subscribe
    public void onRequestFullScreenEvent(RequestFullScreenEvent event) {
        mAttachedPlugin.requestPlayerFullScreen(getCurOrientation(), getSensorOrientation());
    }

    @Subscribe
    public void onRequestSmallScreenEvent(RequestSmallScreenEvent event) {
        mAttachedPlugin.requestPlayerSmallScreen();
    }

    @Subscribe
    public void onOrientationChangeEvent(OnQMTOrientationChangeEvent event) {
        // The event's isFromSensor flag fills the plugin's isInPortraitPad parameter. With pad
        // logic in landscape, that flag decides whether the state is kept or flipped.
        mAttachedPlugin.resetScreenModeWhenOrientationChange(event.getFinalOrientation(), event.isFromSensor());
    }

    /**
     * 拦截Back逻辑：全屏时切回小屏并中断返回，否则继续
     *
     * @return 返回键拦截器
     **/
    public IVMTIntentInterceptor<RequestBackClickEvent> getBackClickInterceptor() {
        if (null == mBackClickInterceptor) {
            mBackClickInterceptor = new IVMTIntentInterceptor<RequestBackClickEvent>() {
                @Override
                public void process(RequestBackClickEvent requestBackClickEvent, IVMTIntentInterceptorCallback iVMTIntentInterceptorCallback) {
                    // true means a switch to small was requested, so stretch mode is set to 0 and
                    // the back press is stopped. false (already small outside picture-in-picture,
                    // or forced full) lets the back press go on.
                    if (mAttachedPlugin.requestPlayerSmallScreen()) {
                        mAttachedPlugin.postEvent(new RequestStretchModeEvent(0));
                        iVMTIntentInterceptorCallback.onInterrupt(new Throwable("is full screen, back to Small screen"));
                    } else {
                        iVMTIntentInterceptorCallback.onContinue();
                    }
                }
            };
        }
        return mBackClickInterceptor;
    }

    @Override
    @ScreenOrientation
    public int getCurOrientation() {
        IQMTRotatePluginInfo pluginInfo = getContext().getPluginInfo(IQMTRotatePluginInfo.class);
        if (null == pluginInfo) {
            // Returns -3 when no rotate plugin info is found. setScreenMode then falls back to
            // small mode, and requestPlayerFullScreen picks normal landscape.
            return -3;
        } else {
            return pluginInfo.getOrientation();
        }
    }

    @ScreenOrientation
    private int getSensorOrientation() {
        IQMTRotatePluginInfo pluginInfo = getContext().getPluginInfo(IQMTRotatePluginInfo.class);
        if (null == pluginInfo) {
            return -3;
        } else {
            return pluginInfo.getSensorOrientation();
        }
    }

    public void postRequestPlayEvent() {
        // No play request is sent while casting. isDlnaCasting returns false here, so the request
        // is posted.
        if (isDlnaCasting()) {
            return;
        }
        mAttachedPlugin.postEvent(new RequestPlayEvent());
    }

    public boolean isDlnaCasting() {
        return false;
    }
}
