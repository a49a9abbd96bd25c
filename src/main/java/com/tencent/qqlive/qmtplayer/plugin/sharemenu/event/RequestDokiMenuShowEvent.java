/*
 * Intent event that carries one show flag, set at construction, and names QMTDokiShareMenuPlugin
 * through getReceiver as the plugin it is addressed to.
 */
package com.tencent.qqlive.qmtplayer.plugin.sharemenu.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.qmtplayer.plugin.sharemenu.QMTDokiShareMenuPlugin;

public class RequestDokiMenuShowEvent implements IVMTIntentEvent {
    public final boolean show;

    public RequestDokiMenuShowEvent(boolean show) {
        this.show = show;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTDokiShareMenuPlugin.class;
    }
}
