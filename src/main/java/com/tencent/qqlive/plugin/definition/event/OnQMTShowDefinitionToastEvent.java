/*
 * Event with no payload whose sender is always QMTDefinitionPlugin, so subscribers can tell which
 * plugin raised it when the definition plugin shows a toast.
 */
package com.tencent.qqlive.plugin.definition.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.definition.QMTDefinitionPlugin;

/**
 * QMTDefinitionPlugin弹toast事件
 */
public class OnQMTShowDefinitionToastEvent implements IVMTStateEvent {

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTDefinitionPlugin.class;
    }
}
