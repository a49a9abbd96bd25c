/*
 * Immutable state event that holds one volume value, set in the constructor, and names the
 * bright-volume plugin class as its sender.
 */
package com.tencent.qqlive.plugin.brightvolume.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.brightvolume.QMTPlayerBrightVolumePlugin;

public class OnQMTVolumeChangeEvent implements IVMTStateEvent {

    /**
     * Stored as given; no clamping is applied, so its unit and range are whatever the caller
     * passes.
     */
    private final int mCurrentVolume;

    public OnQMTVolumeChangeEvent(int currentVolume) {
        mCurrentVolume = currentVolume;
    }

    public int getCurrentVolume() {
        return mCurrentVolume;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerBrightVolumePlugin.class;
    }
}
