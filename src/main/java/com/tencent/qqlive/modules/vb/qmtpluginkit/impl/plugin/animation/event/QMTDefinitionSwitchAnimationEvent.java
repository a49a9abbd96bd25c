/*
 * An intent event that asks DefinitionSwitchAnimationPlugin, the receiver named by getReceiver, to
 * animate a switch to targetDefinition.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.event;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.DefinitionSwitchAnimationPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class QMTDefinitionSwitchAnimationEvent implements IVMTIntentEvent{
    public VMTDefinition targetDefinition;

    public boolean showStartAnimation;

    public boolean switchSuccess;

    /**
     * Both flags start true, so a caller that wants to report a failed switch or skip the start
     * animation must clear them after construction.
     */
    public QMTDefinitionSwitchAnimationEvent(VMTDefinition targetDefinition) {
        this.showStartAnimation = true;
        this.switchSuccess = true;
        this.targetDefinition = targetDefinition;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return DefinitionSwitchAnimationPlugin.class;
    }
}
