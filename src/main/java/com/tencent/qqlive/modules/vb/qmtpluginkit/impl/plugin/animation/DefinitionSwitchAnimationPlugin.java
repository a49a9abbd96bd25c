/*
 * Player plugin that drives definition-switch animations through three view models (HDR, HDR plus,
 * HDR plus audio), each created only when first needed. All three share one
 * QMTDefinitionAnimationInfo, which is also returned as the plugin's shared info. Its receiver
 * passes on definition changes caught by an interceptor and switch-animation events from the event
 * bus; definition changes go to the HDR and HDR plus models, and switch-animation events go to the
 * audio model. onVideoPrepare gives the first two models the player's current definition.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.event.QMTDefinitionSwitchAnimationEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.hdr.HDRSwitchAnimationVM;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.plus.HDRPlusAnimationVM;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.plus.HDRPlusAudioAnimationVM;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

public class DefinitionSwitchAnimationPlugin
        extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {

    private static final String TAG = "DefinitionSwitchAnimationPlugin";

    /**
     * Created on first access; because every view model and getSharedInfo get this one object,
     * they all work on the same state.
     */
    private QMTDefinitionAnimationInfo mQMTDefinitionAnimationInfo;

    private HDRSwitchAnimationVM mHDRSwitchAnimationVM;
    private HDRPlusAnimationVM mHDRPlusSwitchAnimationVM;
    private HDRPlusAudioAnimationVM mHDRPlusAudioAnimationVM;

    private QMTDefinitionAnimationInfo getAnimationShareInfo() {
        if (null == mQMTDefinitionAnimationInfo) {
            mQMTDefinitionAnimationInfo = new QMTDefinitionAnimationInfo();
        }
        return mQMTDefinitionAnimationInfo;
    }

    /**
     * Creates the model only once; later calls reuse it.
     */
    private void lazyInitHDRVM() {
        if (null == mHDRSwitchAnimationVM) {
            mHDRSwitchAnimationVM = new HDRSwitchAnimationVM(this, getAnimationShareInfo());
        }
    }

    private void lazyInitHDRPlusVM() {
        if (null == mHDRPlusSwitchAnimationVM) {
            mHDRPlusSwitchAnimationVM = new HDRPlusAnimationVM(this, getAnimationShareInfo());
        }
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        // Pairs this plugin with the receiver that holds its interceptor and event subscription.
        return DefinitionSwitchAnimationReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.LOW;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return getAnimationShareInfo();
    }

    public void onDefinitionChange(VMTVideoInfo videoInfo) {
        // Returns early on a null info or definition, before any view model is created.
        if (null == videoInfo || null == videoInfo.definition) {
            return;
        }

        // Both models get the same definition; each decides on its own whether it reacts.
        lazyInitHDRVM();
        mHDRSwitchAnimationVM.onDefinitionChange(videoInfo.definition);

        lazyInitHDRPlusVM();
        mHDRPlusSwitchAnimationVM.onDefinitionChange(videoInfo.definition);
    }

    public void onDefinitionSwitchAnimationEvent(QMTDefinitionSwitchAnimationEvent event) {

        // The audio model is created only here, on the first switch-animation event.
        if (null == mHDRPlusAudioAnimationVM) {
            mHDRPlusAudioAnimationVM = new HDRPlusAudioAnimationVM(this, getAnimationShareInfo());
        }

        // Made visible before the request is forwarded, whatever the event's success flag says.
        mHDRPlusAudioAnimationVM.setVisibility(View.VISIBLE);
        mHDRPlusAudioAnimationVM.onRequestDefinitionAnimation(event.targetDefinition,
                event.showStartAnimation,
                event.switchSuccess);
    }

    public void onVideoPrepare() {
        lazyInitHDRVM();
        // The current definition is read from player info on each call and passed on as is, even
        // if it is null.
        mHDRSwitchAnimationVM.onVideoPrepare(getContext().getPlayerInfo().getDefinition().get());

        lazyInitHDRPlusVM();
        mHDRPlusSwitchAnimationVM.onVideoPrepare(getContext().getPlayerInfo().getDefinition().get());
    }
}
