/*
 * State event marking the end of a seek. It carries the final seek duration, set once in the
 * constructor, and names VMTBasePlugin as its sender.
 */
package com.tencent.qqlive.plugin.common.event.seek;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class OnQMTStopSeekProgressEvent implements IVMTStateEvent {

    private final long mCurSeekDuration;

    public OnQMTStopSeekProgressEvent(long seekDuration) {
        mCurSeekDuration = seekDuration;
    }

    public long getCurSeekDuration() {
        return mCurSeekDuration;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return VMTBasePlugin.class;
    }
}
