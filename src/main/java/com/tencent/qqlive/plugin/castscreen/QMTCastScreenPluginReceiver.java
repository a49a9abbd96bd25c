package com.tencent.qqlive.plugin.castscreen;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTRequestLoadVideoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetPlaySpeedRatioEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStopEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestChangeDefinitionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.castscreen.core.PlayController;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 投屏插件<br>
 */
public class QMTCastScreenPluginReceiver extends VMTBasePluginReceiver<QMTCastScreenPlugin> {

    public boolean isHideCastScreenEntry() {
        return false;
    }

    public boolean isEncryptedVideo() {
        return false;
    }

    public boolean isSmallScreen() {
        return true;
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Interceptors are registered after the base attach so getContext and mAttachedPlugin are
        // already set.
        registerInterceptors();
    }

    @Subscribe
    public void onPlayPanelEvent(OnQMTPanelVisibilityChangedEvent e) {
        // Forwards the panel visibility flag to the plugin unchanged.
        mAttachedPlugin.onPlayPanelShown(e.isVisible());
    }

    private void registerInterceptors() {
        /**
         * 返回拦截
         */
        getContext().addInterceptor(mAttachedPlugin, new IVMTIntentInterceptor<RequestBackClickEvent>() {
            @Override
            public void process(RequestBackClickEvent requestBackClickEvent, IVMTIntentInterceptorCallback callback) {
                // Back press only closes the cast search panel when it is visible and is consumed
                // for that one press; otherwise it passes on untouched.
                if (mAttachedPlugin.getScanPanelVm().getVisibility() == View.VISIBLE) {
                    mAttachedPlugin.getScanPanelVm().setVisibility(View.GONE);
                    callback.onInterrupt(new Exception("当次隐藏投屏搜索面板"));
                } else {
                    callback.onContinue();
                }
            }
        });
        // Each of these wraps one player intent and routes it through handleIntentInterceptor, so
        // all of them are blocked locally only while casting.
        getContext().addInterceptor(mAttachedPlugin, new QMTCastScreenPluginReceiver$2(this));
        getContext().addInterceptor(mAttachedPlugin, new QMTCastScreenPluginReceiver$3(this));
        getContext().addInterceptor(mAttachedPlugin, new QMTCastScreenPluginReceiver$4(this));
        getContext().addInterceptor(mAttachedPlugin, new QMTCastScreenPluginReceiver$5(this));
        getContext().addInterceptor(mAttachedPlugin, new QMTCastScreenPluginReceiver$6(this));
        getContext().addInterceptor(mAttachedPlugin, new QMTCastScreenPluginReceiver$7(this));
        getContext().addInterceptor(mAttachedPlugin, new QMTCastScreenPluginReceiver$8(this));
    }

    /**
     * Shared gate for every player-intent interceptor: while casting, the intent is interrupted so
     * the local player never sees it, then the runnable forwards it to the cast handler. When not
     * casting, the intent continues and the runnable is never run.
     */
    final void handleIntentInterceptor(IVMTIntentInterceptorCallback callback, final Runnable runnable) {
        if (mAttachedPlugin.getIsCasting()) {
            // Interrupt is signalled before the runnable runs, so the local chain is stopped even
            // if the forwarded action throws.
            callback.onInterrupt(new Throwable("is dlna casting!"));
            runnable.run();
        } else {
            callback.onContinue();
        }
    }

    /**
     * 加载视频
     */
    final void onRequestLoadVideoEvent(VMTRequestLoadVideoEvent requestLoadVideoEvent) {
    }

    /**
     * 设置播放倍速
     */
    final void onRequestSetPlaySpeedRatioEvent(RequestSetPlaySpeedRatioEvent requestSetPlaySpeedRatioEvent) {
    }

    /**
     * 切换清晰度
     */
    final void onRequestChangeDefinitionEvent(RequestChangeDefinitionEvent requestChangeDefinitionEvent) {
    }

    /**
     * seek抛出
     */
    final void onRequestSeekEvent(RequestSeekEvent requestSeekEvent) {
        // Position is divided by 1000 and cast to int, so e.g. 65432 becomes 65; any fraction of a
        // unit is dropped, not rounded.
        PlayController.seekTo((int) (requestSeekEvent.getPosition() / 1000));
    }

    /**
     * 开始播放
     */
    final void onRequestPlayEvent(RequestPlayEvent requestPlayEvent) {
        PlayController.resume();
    }

    /**
     * 暂停播放
     */
    final void onRequestPauseEvent(RequestPauseEvent requestPauseEvent) {
        // BottomBarPlugin以外触发不传递暂停
        if (requestPauseEvent.getTag() == "BottomBarPlugin") {
            // Only a pause tagged "BottomBarPlugin" reaches the cast device. The tag is compared
            // with ==, so it matches only when the same String instance is passed.
            PlayController.pause();
        }
    }

    /**
     * 停止播放
     */
    final void onRequestStopEvent(RequestStopEvent requestStopEvent) {
    }
}
