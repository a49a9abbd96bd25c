/*
 * Reuses HDRPlusAnimationVM unchanged, including the HDR_PLUS target check and the field writes in
 * onRequestDefinitionAnimation, and only makes HDRPlusAudioAnimationView the view it creates.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.plus;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.QMTDefinitionAnimationInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class HDRPlusAudioAnimationVM extends HDRPlusAnimationVM {

    public HDRPlusAudioAnimationVM(VMTBasePlugin<?, ?, ?> plugin,
                                   QMTDefinitionAnimationInfo animationInfo) {
        super(plugin, animationInfo);
    }

    /**
     * The view named here reads videoPrepareDefinitionSuccessField from this view model to pick
     * its finish text.
     */
    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return HDRPlusAudioAnimationView.class;
    }
}
