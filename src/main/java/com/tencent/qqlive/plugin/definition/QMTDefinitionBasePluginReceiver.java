/*
 * Receiver that links the definition plugin to the player. It sets itself as the plugin's
 * controller and intercepts definition-change requests so that the plugin records the current and
 * wanted definitions. It forwards toast-refresh and seamless-switch events to the plugin and
 * answers controller queries, asking the tips manager plugin info about toast visibility. Attach
 * must run before the events and queries for the interceptor and controller to be in place.
 */
package com.tencent.qqlive.plugin.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessSwitchDefinitionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessSwitchDefinitionFailEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessSwitchDefinitionSuccessEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestChangeDefinitionEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor.IVMTIntentInterceptorManager;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.definition.event.RequestQMTRefreshDefinitionToastsEvent;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsManagerPluginInfo;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;

import org.greenrobot.eventbus.Subscribe;

public class QMTDefinitionBasePluginReceiver<Plugin extends QMTDefinitionPlugin> extends VMTBasePluginReceiver<Plugin>
        implements IDefinitionPluginController {

    /**
     * Records the switch on the plugin, then always continues the chain, so a change request is
     * never blocked here.
     */
    private final IVMTIntentInterceptor<RequestChangeDefinitionEvent> mChangeDefinitionInterceptor = new IVMTIntentInterceptor<RequestChangeDefinitionEvent>() {
        @Override
        public void process(RequestChangeDefinitionEvent event,
                            IVMTIntentInterceptorCallback callback) {
            mAttachedPlugin.onRequestSwitchDefinition(event.getDefinition());
            callback.onContinue();
        }
    };

    @Override
    public boolean isNeedToShowSwitchToOtherDefToast(VMTDefinition newDefinition, VMTDefinition curDefinition) {
        // Always allows the switch toast, whichever definitions are given.
        return true;
    }

    @Override
    public boolean isToastTipShowing(IQMTToastTip toast) {
        // When the tips manager plugin info is missing, every toast is reported as not showing.
        QMTTipsManagerPluginInfo info = mPlayerContext.getPluginInfo(QMTTipsManagerPluginInfo.class);
        if (info != null) {
            return info.isToastTipShowing(toast);
        } else {
            return false;
        }
    }

    @Override
    public void onAttachedToPlayer() {
        // The super call runs first, then the plugin gets this controller, then the interceptor is
        // registered with the attached plugin as its owner.
        super.onAttachedToPlayer();
        mAttachedPlugin.setController(this);
        mPlayerContext.addInterceptor(mAttachedPlugin, mChangeDefinitionInterceptor);
    }

    @Override
    public void onDetachedFromPlayer() {
        // Skips removal when the player context is already gone, and still lets the super call
        // run.
        if (mPlayerContext != null) {
            mPlayerContext.removeInterceptor(mChangeDefinitionInterceptor);
        }
        super.onDetachedFromPlayer();
    }

    @Override
    public boolean isSaveAsDefaultDefinition() {
        // Always asks for the user's selected definition to be saved as the default.
        return true;
    }

    @Subscribe
    public void onRefreshDefinitionToastsEvent(RequestQMTRefreshDefinitionToastsEvent event) {
        // Passes the requested visibility to the plugin, which caches it for the current toasts
        // and for toasts created later.
        mAttachedPlugin.refreshDefinitionTips(event.getTipShowVisibility());
    }

    @Subscribe
    public void onSeamlessSwitchDefnDoneEvent(OnSeamlessSwitchDefinitionSuccessEvent event) {
        mAttachedPlugin.onSeamlessSwitchDefinitionSuccess();
    }

    @Subscribe
    public void onSeamlessSwitchDefnFailEvent(OnSeamlessSwitchDefinitionFailEvent event) {
        mAttachedPlugin.onSeamlessSwitchDefinitionFail();
    }

    @Subscribe
    public void onSeamlessSwitchDefnTriggerEvent(OnSeamlessSwitchDefinitionEvent event) {
        // Passes on whether the switch supports a seamless change. The plugin shows a switching
        // toast only when this is true.
        mAttachedPlugin.onSwitchingDefinitionSeamlessly(event.isSupportSeamlessDefinitionChange());
    }
}
