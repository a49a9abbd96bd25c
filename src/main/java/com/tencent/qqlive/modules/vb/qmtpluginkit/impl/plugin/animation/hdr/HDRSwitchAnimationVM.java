/*
 * View model for the HDR10 switch animation. It reuses the base definition-animation logic and
 * changes only which view is created and which definitions count as targets.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.hdr;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.BaseDefinitionAnimationVM;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.QMTDefinitionAnimationInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class HDRSwitchAnimationVM extends BaseDefinitionAnimationVM {
    public HDRSwitchAnimationVM(VMTBasePlugin<?, ?, ?> plugin,
                                QMTDefinitionAnimationInfo animationInfo) {
        super(plugin, animationInfo);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return HDRSwitchAnimationView.class;
    }

    /**
     * A target needs both the base check and an HDR10 match, so any other definition is ignored by
     * this animation, even one the base class would accept.
     */
    @Override
    public boolean isTargetDefinition(VMTDefinition targetDefinition) {
        return super.isTargetDefinition(targetDefinition) && VMTDefinition.HDR10.equals(targetDefinition);
    }

}
