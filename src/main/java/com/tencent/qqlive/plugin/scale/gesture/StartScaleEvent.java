/*
 * State event that ScaleController posts when a second finger touches down, marking the start of a
 * pinch; getSender reports ScalePlugin whichever plugin posts the event.
 */
package com.tencent.qqlive.plugin.scale.gesture;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.scale.ScalePlugin;

public class StartScaleEvent implements IVMTStateEvent {

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return ScalePlugin.class;
    }
}
