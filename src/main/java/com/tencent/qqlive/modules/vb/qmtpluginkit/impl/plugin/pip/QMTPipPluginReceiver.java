/*
 * Connects the picture-in-picture plugin to the player by forwarding player, page and panel events
 * to QMTPipPlugin and by using intent interceptors to drop error, toast and some loading requests
 * while in PiP. onAttachedToPlayer registers this receiver as the plugin's bridge, adds three
 * interceptors and sets up two observers. onDetachedFromPlayer removes the interceptors and clears
 * the bridge, so attach and detach must be called in pairs. Each interceptor reads the plugin's
 * shared info when a request arrives, so the decision follows the current PiP state rather than
 * the state at registration.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audio.OnAudioVideoPlayerSwitchedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.OnHeartbeatEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.BasePipShareInfo;
import com.tencent.qqlive.plugin.common.IQMTNetworkInterruptInfo;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageStopEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowErrorEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowLoadingEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowToastEvent;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

public class QMTPipPluginReceiver extends VMTBasePluginReceiver<QMTPipPlugin> implements IQMTPipBridge {

    private static final String TAG = "QMTPipPluginReceiver";

    /**
     * Error and toast requests both go through decideIntercept, so both are dropped for as long as
     * the shared info reports PiP.
     */
    private final IVMTIntentInterceptor<RequestQMTShowErrorEvent> mErrorInterceptor = new IVMTIntentInterceptor<RequestQMTShowErrorEvent>() {
        @Override
        public void process(@NonNull RequestQMTShowErrorEvent data, @NonNull IVMTIntentInterceptorCallback callback) {
            decideIntercept(callback);
        }
    };

    private final IVMTIntentInterceptor<RequestQMTShowToastEvent> mToastInterceptor = new IVMTIntentInterceptor<RequestQMTShowToastEvent>() {
        @Override
        public void process(@NonNull RequestQMTShowToastEvent data, @NonNull IVMTIntentInterceptorCallback callback) {
            decideIntercept(callback);
        }
    };

    /**
     * Loading is filtered more narrowly than errors and toasts: it is dropped only when PiP and an
     * ERROR player state hold together, so in PiP with any other player state the loading still
     * shows.
     */
    private final IVMTIntentInterceptor<RequestQMTShowLoadingEvent> mShowLoadingInterceptor = new IVMTIntentInterceptor<RequestQMTShowLoadingEvent>() {
        @Override
        public void process(@NonNull RequestQMTShowLoadingEvent data, @NonNull IVMTIntentInterceptorCallback callback) {
            final BasePipShareInfo sharedInfo = mAttachedPlugin.getSharedInfo();
            if (sharedInfo == null) {
                // 没有这个信息，让他继续执行
                callback.onContinue();
                return;
            }
            if (sharedInfo.inPip() && mPlayerContext.getPlayerInfo().getState() == VMTPlayerState.ERROR) {
                // pip 下报错，loading 不应该展示
                callback.onInterrupt(new Throwable("in pip error state"));
                return;
            }
            callback.onContinue();

        }
    };

    /**
     * Whether to show the entry is checked here, again on an audio/video player switch and again
     * on each panel visibility change. The stream ratio is copied only once, and only if the
     * screen-mode plugin info exists.
     */
    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        mAttachedPlugin.tryShowEntry();
        IQMTScreenModePluginInfo screenModePluginInfo = getContext().getPluginInfo(IQMTScreenModePluginInfo.class);
        if (screenModePluginInfo != null) {
            mAttachedPlugin.setStreamRatio(screenModePluginInfo.getStreamRatio());
        }
    }

    @Override
    public boolean cannotShowEntry() {
        return false;
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // The plugin keeps this receiver as its bridge until onDetachedFromPlayer sets it back to
        // null.
        mAttachedPlugin.setPipBridge(this);
        mPlayerContext.addInterceptor(mAttachedPlugin, mErrorInterceptor);
        mPlayerContext.addInterceptor(mAttachedPlugin, mToastInterceptor);
        mPlayerContext.addInterceptor(mAttachedPlugin, mShowLoadingInterceptor);
        // Each observer callback takes an old value and a new value, but only the new value
        // decides what to do.
        observe(IQMTNetworkInterruptInfo.class, new PluginInfoGetter(1),
                this::showMobileNetworkTips);
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0),
                this::finishOnCompletion);

    }
    @Subscribe
    public void onAudioVideoPlayerSwitchedEvent(OnAudioVideoPlayerSwitchedEvent event) {
        mAttachedPlugin.tryShowEntry();
    }
    @Override
    public void onDetachedFromPlayer() {
        // The interceptors are removed and the bridge cleared before the base detach runs, the
        // reverse of attach, where super runs first.
        mPlayerContext.removeInterceptor(mErrorInterceptor);
        mPlayerContext.removeInterceptor(mToastInterceptor);
        mPlayerContext.removeInterceptor(mShowLoadingInterceptor);
        mAttachedPlugin.setPipBridge(null);
        super.onDetachedFromPlayer();
    }

    @Subscribe
    public void onHeartbeat(OnHeartbeatEvent event) {
        mAttachedPlugin.updateDuration();
    }

    @Subscribe
    public void onPageStopEvent(QMTOnPageStopEvent event) {
        mAttachedPlugin.onPageStop();
    }

    @Subscribe
    public void onPauseEvent(OnPauseEvent event) {
        mAttachedPlugin.onPauseEvent();
    }

    @Subscribe
    public void onPlayEvent(OnPlayEvent event) {
        mAttachedPlugin.onPlayEvent();
    }

    /**
     * Going to the background triggers entering PiP, while exit requests and playback completion
     * both end it through finish().
     */
    @Subscribe
    public void onQMTEnterBackgroundEvent(QMTEnterBackgroundEvent event) {
        mAttachedPlugin.enterPipMode();
    }

    @Subscribe
    public void onQMTOnPipChangeEvent(QMTOnPipChangeEvent event) {
        mAttachedPlugin.onPipModeChange(event.isPip());
    }

    @Subscribe
    public void onQMTPanelVisibilityChangedEvent(OnQMTPanelVisibilityChangedEvent event) {
        mAttachedPlugin.tryShowEntry();
    }

    @Subscribe
    public void onRequestExitPipEvent(RequestExitPipEvent event) {
        mAttachedPlugin.finish();
    }

    /**
     * Without shared info the PiP state is unknown, so the request passes. Only a confirmed
     * inPip() interrupts it, passing a Throwable as the reason.
     */
    private void decideIntercept(@NonNull IVMTIntentInterceptorCallback callback) {
        final BasePipShareInfo sharedInfo = mAttachedPlugin.getSharedInfo();
        if (sharedInfo == null) {
            // 没有这个信息，让他继续执行
            callback.onContinue();
            return;
        }
        if (sharedInfo.inPip()) {
            callback.onInterrupt(new Throwable("in pip state!"));
            return;
        }
        callback.onContinue();
    }

    /**
     * These static forwarders take the receiver as an explicit argument and pass the same old/new
     * pair to the private handlers.
     */
    static void onFlagChanged(QMTPipPluginReceiver receiver, Boolean oldValue, Boolean newValue) {
        receiver.showMobileNetworkTips(oldValue, newValue);
    }

    static void onWrapperChanged(QMTPipPluginReceiver receiver, ValueWrapper oldValue, ValueWrapper newValue) {
        receiver.finishOnCompletion(oldValue, newValue);
    }

    private void showMobileNetworkTips(Boolean oldValue, Boolean needShowTips) {
        // Boolean.TRUE.equals treats null and false the same way, so only an explicit true shows
        // the mobile-network tip.
        if (Boolean.TRUE.equals(needShowTips)) {
            mAttachedPlugin.showPipTips(R.string.pip_tips_mobile_network);
        }
    }

    private void finishOnCompletion(ValueWrapper oldValue, ValueWrapper vmtPlayerStateValueWrapper) {
        // Only a non-null wrapper whose value is exactly COMPLETION ends PiP. For example, an
        // ERROR or PAUSED state leaves the window open.
        if (vmtPlayerStateValueWrapper != null && vmtPlayerStateValueWrapper.value == VMTPlayerState.COMPLETION) {
            mAttachedPlugin.finish();
        }
    }
}
