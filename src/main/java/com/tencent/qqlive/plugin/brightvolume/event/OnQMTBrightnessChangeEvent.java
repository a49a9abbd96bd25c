/*
 * Immutable state event that carries one brightness value, fixed at construction, and reports the
 * bright-volume plugin class as its sender.
 */
package com.tencent.qqlive.plugin.brightvolume.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.brightvolume.QMTPlayerBrightVolumePlugin;

public class OnQMTBrightnessChangeEvent implements IVMTStateEvent {

    /**
     * The value is stored exactly as passed; no range check or clamping happens here.
     */
    private final int mCurrentBrightness;

    public OnQMTBrightnessChangeEvent(int brightness) {
        mCurrentBrightness = brightness;
    }

    public int getCurrentBrightness() {
        return mCurrentBrightness;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerBrightVolumePlugin.class;
    }
}
