/*
 * Intent event addressed through getReceiver to the bright-volume plugin, asking it to act on a
 * physical volume change; its only data is the direction.
 */
package com.tencent.qqlive.plugin.brightvolume.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.brightvolume.QMTPlayerBrightVolumePlugin;

public class RequestQMTPhysicalVolumeEvent implements IVMTIntentEvent {

    /**
     * true means up; false stands for the other direction, since no neutral state exists.
     */
    private final boolean mVolumeUp;

    public RequestQMTPhysicalVolumeEvent(boolean isVolumeUp) {
        mVolumeUp = isVolumeUp;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTPlayerBrightVolumePlugin.class;
    }

    public boolean isVolumeUp() {
        return mVolumeUp;
    }
}
