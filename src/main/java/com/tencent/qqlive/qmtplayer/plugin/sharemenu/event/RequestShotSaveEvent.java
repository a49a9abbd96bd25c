/*
 * State event with no payload whose getSender names QMTDokiShareMenuPlugin as the plugin that
 * posts it.
 */
package com.tencent.qqlive.qmtplayer.plugin.sharemenu.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.qmtplayer.plugin.sharemenu.QMTDokiShareMenuPlugin;

public class RequestShotSaveEvent implements IVMTStateEvent {
    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTDokiShareMenuPlugin.class;
    }
}
