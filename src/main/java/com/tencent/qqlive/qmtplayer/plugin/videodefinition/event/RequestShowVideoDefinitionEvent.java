/*
 * Carries no data; posting it requests the definition panel from QMTDefinitionPlugin, the receiver
 * named by getReceiver.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.definition.QMTDefinitionPlugin;

public class RequestShowVideoDefinitionEvent implements IVMTIntentEvent {

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTDefinitionPlugin.class;
    }

}
