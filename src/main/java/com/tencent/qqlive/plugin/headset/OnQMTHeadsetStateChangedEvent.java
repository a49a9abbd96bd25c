/*
 * Event carrying the new plug state, posted by QMTHeadsetPlugin after each wired or Bluetooth
 * headset change it accepts.
 */
package com.tencent.qqlive.plugin.headset;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class OnQMTHeadsetStateChangedEvent implements IVMTStateEvent {

    final boolean mIsPlugged;

    public boolean isPlugged() {
        return mIsPlugged;
    }

    public OnQMTHeadsetStateChangedEvent(boolean isPlugged) {
        mIsPlugged = isPlugged;
    }

    @Override
    public final Class<? extends VMTBasePlugin<?, ?, ?>> getSender() {
        return QMTHeadsetPlugin.class;
    }
}
