/*
 * State event carrying the current seek duration, fixed at construction. It names the generic
 * VMTBasePlugin as its sender.
 */
package com.tencent.qqlive.plugin.common.event.seek;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class OnQMTSeekProgressEvent implements IVMTStateEvent {
    private final long mCurSeekDuration;

    public OnQMTSeekProgressEvent(long duration) {
        mCurSeekDuration = duration;
    }

    public long getCurSeekDuration() {
        return mCurSeekDuration;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return VMTBasePlugin.class;
    }
}
