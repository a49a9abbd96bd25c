/*
 * Hooks the cast-screen plugin into the player's intent-interceptor chain so that, while casting,
 * player requests are stopped from going further and are handled here instead. On attach it
 * registers one interceptor for back presses and one for each request type. Each request
 * interceptor wraps its event in a DispatchRunnable and hands it to handleIntentInterceptor. That
 * method reads the plugin's casting flag: when casting it interrupts the chain and runs the
 * runnable, which ends in the matching onRequest...Event method (seek, play and pause call
 * PlayController); otherwise the event continues. Panel visibility changes from the event bus are
 * also passed on to the plugin.
 */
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

    /**
     * Fixed answers in this class: the entry is not hidden, the video is not encrypted and the
     * screen counts as small; the methods are public and non-final, so subclasses can override
     * them.
     */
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
        // Interceptors are added on attach, after the base class's own attach work.
        registerInterceptors();
    }

    @Subscribe
    public void onPlayPanelEvent(OnQMTPanelVisibilityChangedEvent e) {
        // Called through the EventBus subscription; only the visibility flag is passed on to the
        // plugin.
        mAttachedPlugin.onPlayPanelShown(e.isVisible());
    }

    private void registerInterceptors() {
        /**
         * 返回拦截
         */
        getContext().addInterceptor(mAttachedPlugin, new IVMTIntentInterceptor<RequestBackClickEvent>() {
            @Override
            public void process(RequestBackClickEvent requestBackClickEvent, IVMTIntentInterceptorCallback callback) {
                // If the scan panel is visible, this back press only hides it and interrupts the
                // chain, so nothing else reacts to the press; with the panel already hidden the
                // back press continues down the chain.
                if (mAttachedPlugin.getScanPanelVm().getVisibility() == View.VISIBLE) {
                    mAttachedPlugin.getScanPanelVm().setVisibility(View.GONE);
                    callback.onInterrupt(new Exception("当次隐藏投屏搜索面板"));
                } else {
                    callback.onContinue();
                }
            }
        });
        // Request interceptors are added in the same order as their opcodes 1 to 7 in
        // DispatchRunnable; each one keeps this receiver so it can call back into it.
        getContext().addInterceptor(mAttachedPlugin, new LoadVideoInterceptor(this));
        getContext().addInterceptor(mAttachedPlugin, new PlaySpeedRatioInterceptor(this));
        getContext().addInterceptor(mAttachedPlugin, new ChangeDefinitionInterceptor(this));
        getContext().addInterceptor(mAttachedPlugin, new SeekInterceptor(this));
        getContext().addInterceptor(mAttachedPlugin, new PlayInterceptor(this));
        getContext().addInterceptor(mAttachedPlugin, new PauseInterceptor(this));
        getContext().addInterceptor(mAttachedPlugin, new StopInterceptor(this));
    }

    /**
     * Decides for each request whether the local player may handle it. While casting, onInterrupt
     * is called first so the chain stops, then the runnable runs synchronously on the calling
     * thread to act on the cast side. When not casting, the runnable is dropped and onContinue
     * lets the event through unchanged. The casting flag is read once, when the request arrives.
     */
    final void handleIntentInterceptor(IVMTIntentInterceptorCallback callback, final Runnable runnable) {
        if (mAttachedPlugin.getIsCasting()) {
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
        // Divides the position by 1000 with truncation and narrows it to int, e.g. 65500 becomes
        // 65 and 999 becomes 0.
        PlayController.seekTo((int) (requestSeekEvent.getPosition() / 1000));
    }

    /**
     * 开始播放
     */
    final void onRequestPlayEvent(RequestPlayEvent requestPlayEvent) {
        // Reached only while casting, through PlayInterceptor, and the chain has already been
        // interrupted, so the resume goes to PlayController alone.
        PlayController.resume();
    }

    /**
     * 暂停播放
     */
    final void onRequestPauseEvent(RequestPauseEvent requestPauseEvent) {
        // BottomBarPlugin以外触发不传递暂停
        if (requestPauseEvent.getTag() == "BottomBarPlugin") {
            // Pause requests that fail this check are swallowed: PauseInterceptor has already
            // interrupted the chain and no controller call follows.
            PlayController.pause();
        }
    }

    /**
     * 停止播放
     */
    final void onRequestStopEvent(RequestStopEvent requestStopEvent) {
    }

    /**
     * Pattern shared by every interceptor below: process builds a DispatchRunnable with this
     * class's opcode, and when it runs, run() calls the static dispatch, which goes through
     * forwardEvent to the receiver's handler for this event type.
     */
    static class LoadVideoInterceptor implements IVMTIntentInterceptor<VMTRequestLoadVideoEvent> {
        final QMTCastScreenPluginReceiver receiver;

        public LoadVideoInterceptor(QMTCastScreenPluginReceiver receiver) {
            this.receiver = receiver;
        }

        /**
         * Static entry point for DispatchRunnable, which holds the interceptor only as an Object
         * and casts it before the call.
         */
        public static void dispatch(LoadVideoInterceptor interceptor, VMTRequestLoadVideoEvent event) {
            interceptor.forwardEvent(event);
        }

        private void forwardEvent(VMTRequestLoadVideoEvent event) {
            this.receiver.onRequestLoadVideoEvent(event);
        }

        @Override
        public void process(VMTRequestLoadVideoEvent event, IVMTIntentInterceptorCallback callback) {
            // Opcode 1 must match the LoadVideoInterceptor case in DispatchRunnable.run.
            this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(1, this, event));
        }
    }

    static class PlaySpeedRatioInterceptor implements IVMTIntentInterceptor<RequestSetPlaySpeedRatioEvent> {
        final QMTCastScreenPluginReceiver receiver;

        public PlaySpeedRatioInterceptor(QMTCastScreenPluginReceiver receiver) {
            this.receiver = receiver;
        }

        public static void dispatch(PlaySpeedRatioInterceptor interceptor, RequestSetPlaySpeedRatioEvent event) {
            interceptor.forwardEvent(event);
        }

        private void forwardEvent(RequestSetPlaySpeedRatioEvent event) {
            this.receiver.onRequestSetPlaySpeedRatioEvent(event);
        }

        @Override
        public void process(RequestSetPlaySpeedRatioEvent event, IVMTIntentInterceptorCallback callback) {
            // Opcode 2 selects the play-speed branch in DispatchRunnable.run.
            this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(2, this, event));
        }
    }

    static class ChangeDefinitionInterceptor implements IVMTIntentInterceptor<RequestChangeDefinitionEvent> {
        final QMTCastScreenPluginReceiver receiver;

        public ChangeDefinitionInterceptor(QMTCastScreenPluginReceiver receiver) {
            this.receiver = receiver;
        }

        public static void dispatch(ChangeDefinitionInterceptor interceptor, RequestChangeDefinitionEvent event) {
            interceptor.forwardEvent(event);
        }

        private void forwardEvent(RequestChangeDefinitionEvent event) {
            this.receiver.onRequestChangeDefinitionEvent(event);
        }

        @Override
        public void process(RequestChangeDefinitionEvent event, IVMTIntentInterceptorCallback callback) {
            // Opcode 3 selects the definition-change branch in DispatchRunnable.run.
            this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(3, this, event));
        }
    }

    static class SeekInterceptor implements IVMTIntentInterceptor<RequestSeekEvent> {
        final QMTCastScreenPluginReceiver receiver;

        public SeekInterceptor(QMTCastScreenPluginReceiver receiver) {
            this.receiver = receiver;
        }

        public static void dispatch(SeekInterceptor interceptor, RequestSeekEvent event) {
            interceptor.forwardEvent(event);
        }

        private void forwardEvent(RequestSeekEvent event) {
            this.receiver.onRequestSeekEvent(event);
        }

        @Override
        public void process(RequestSeekEvent event, IVMTIntentInterceptorCallback callback) {
            // Opcode 4; while casting, the seek ends in onRequestSeekEvent and
            // PlayController.seekTo.
            this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(4, this, event));
        }
    }

    static class PlayInterceptor implements IVMTIntentInterceptor<RequestPlayEvent> {
        final QMTCastScreenPluginReceiver receiver;

        public PlayInterceptor(QMTCastScreenPluginReceiver receiver) {
            this.receiver = receiver;
        }

        public static void dispatch(PlayInterceptor interceptor, RequestPlayEvent event) {
            interceptor.forwardEvent(event);
        }

        private void forwardEvent(RequestPlayEvent event) {
            this.receiver.onRequestPlayEvent(event);
        }

        @Override
        public void process(RequestPlayEvent event, IVMTIntentInterceptorCallback callback) {
            // Opcode 5; while casting, the play request ends in PlayController.resume.
            this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(5, this, event));
        }
    }

    static class PauseInterceptor implements IVMTIntentInterceptor<RequestPauseEvent> {
        final QMTCastScreenPluginReceiver receiver;

        public PauseInterceptor(QMTCastScreenPluginReceiver receiver) {
            this.receiver = receiver;
        }

        public static void dispatch(PauseInterceptor interceptor, RequestPauseEvent event) {
            interceptor.forwardEvent(event);
        }

        private void forwardEvent(RequestPauseEvent event) {
            this.receiver.onRequestPauseEvent(event);
        }

        @Override
        public void process(RequestPauseEvent event, IVMTIntentInterceptorCallback callback) {
            // Opcode 6; while casting, the pause request goes through the tag check in
            // onRequestPauseEvent.
            this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(6, this, event));
        }
    }

    static class StopInterceptor implements IVMTIntentInterceptor<RequestStopEvent> {
        final QMTCastScreenPluginReceiver receiver;

        public StopInterceptor(QMTCastScreenPluginReceiver receiver) {
            this.receiver = receiver;
        }

        public static void dispatch(StopInterceptor interceptor, RequestStopEvent event) {
            interceptor.forwardEvent(event);
        }

        private void forwardEvent(RequestStopEvent event) {
            this.receiver.onRequestStopEvent(event);
        }

        @Override
        public void process(RequestStopEvent event, IVMTIntentInterceptorCallback callback) {
            // Opcode 7 has no case of its own in DispatchRunnable.run and is handled by its
            // default branch.
            this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(7, this, event));
        }
    }
}
