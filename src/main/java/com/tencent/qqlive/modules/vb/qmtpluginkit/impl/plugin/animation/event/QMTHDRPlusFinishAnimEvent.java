/*
 * A state event with no payload, sent by DefinitionSwitchAnimationPlugin; HDRPlusAnimationView
 * posts it when its HDR+ finish animation ends or is cancelled.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.DefinitionSwitchAnimationPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class QMTHDRPlusFinishAnimEvent implements IVMTStateEvent {

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return DefinitionSwitchAnimationPlugin.class;
    }
}
