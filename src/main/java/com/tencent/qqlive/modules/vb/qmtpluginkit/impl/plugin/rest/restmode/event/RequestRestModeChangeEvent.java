/*
 * Intent event addressed to the rest mode plugin. The sender fills in the public fields restMode,
 * duration and needShowTips; the no-argument constructor leaves them at 0 and false.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.QMTRestModePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class RequestRestModeChangeEvent implements IVMTIntentEvent {
    public RequestRestModeChangeEvent(int restMode) {
        this.restMode = restMode;
    }

    public RequestRestModeChangeEvent() {
    }

    public int  restMode;

    public int     duration;
    public boolean needShowTips;

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTRestModePlugin.class;
    }
}
