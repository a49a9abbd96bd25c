/*
 * Receiver that connects player events to DefinitionSwitchAnimationPlugin. While attached, it
 * registers an interceptor that hands each DefinitionAnimationEvent's video info to the plugin.
 * Event-bus QMTDefinitionSwitchAnimationEvents go to the plugin's switch-animation handler. It
 * also observes VMTPlayerInfo through a dispatcher. The interceptor is added in onAttachedToPlayer
 * and removed in onDetachedFromPlayer, so it is active only while the receiver is attached.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import app.holder.ValueWrapper;

import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.event.QMTDefinitionSwitchAnimationEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import org.greenrobot.eventbus.Subscribe;

public class DefinitionSwitchAnimationReceiver extends VMTBasePluginReceiver<DefinitionSwitchAnimationPlugin> {

    /**
     * Always calls onContinue after notifying the plugin, so this interceptor watches definition
     * events and never holds them back.
     */
    private final IVMTIntentInterceptor<DefinitionAnimationEvent> mDefinitionChangeInterceptor
            = new IVMTIntentInterceptor<DefinitionAnimationEvent>() {
        @Override
        public void process(DefinitionAnimationEvent event, IVMTIntentInterceptorCallback callback) {
            mAttachedPlugin.onDefinitionChange(event.getVideoInfo());
            callback.onContinue();
        }
    };

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Registered for the attached plugin; it must be removed on detach, as done below, so it
        // does not outlive the attachment.
        getContext().addInterceptor(mAttachedPlugin, mDefinitionChangeInterceptor);
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0),
                new DataChangedDispatcher(this, 2));
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        // Mirrors the registration above so a detached receiver stops calling the plugin.
        getContext().removeInterceptor(mDefinitionChangeInterceptor);
    }

    @Subscribe
    public void onQMTDefinitionSwitchAnimationEvent(QMTDefinitionSwitchAnimationEvent event) {
        // Forwards the event unchanged; the plugin creates and shows its audio animation model.
        mAttachedPlugin.onDefinitionSwitchAnimationEvent(event);
    }

    // 播放状态变化时暂不做处理
    public void onPlayerStateChanged(ValueWrapper field, ValueWrapper prePlayerInfo) {
    }
}
