/*
 * View model for the HDR+ switch animation. Besides narrowing targets to HDR_PLUS, it turns each
 * animation request into writes on the base class's prepare, switch and success fields, which the
 * HDR+ views read.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.plus;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.BaseDefinitionAnimationVM;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.QMTDefinitionAnimationInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class HDRPlusAnimationVM extends BaseDefinitionAnimationVM {

    public HDRPlusAnimationVM(VMTBasePlugin<?, ?, ?> plugin,
                              QMTDefinitionAnimationInfo animationInfo) {
        super(plugin, animationInfo);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return HDRPlusAnimationView.class;
    }

    @Override
    public boolean isTargetDefinition(VMTDefinition targetDefinition) {
        return super.isTargetDefinition(targetDefinition) && VMTDefinition.HDR_PLUS.equals(targetDefinition);
    }

    /**
     * Requests for other definitions return before any field is written. The success flag is
     * written first, so it already holds this request's result by the time the definition field
     * changes; HDRPlusAudioAnimationView reads that flag for its finish text.
     */
    public void onRequestDefinitionAnimation(VMTDefinition targetDefinition, boolean isSwitch, boolean authSuccess) {
        if (!isTargetDefinition(targetDefinition)) {
            return;
        }
        if (authSuccess) {
            videoPrepareDefinitionSuccessField.set(true);
        } else {
            videoPrepareDefinitionSuccessField.set(false);
        }

        // isSwitch picks the switch field for an active switch and the prepare field otherwise, so
        // each call writes only one of the two.
        if (isSwitch) {
            videoSwitchDefinitionField.set(targetDefinition);
        } else {
            videoPrepareDefinitionField.set(targetDefinition);
        }
    }

}
