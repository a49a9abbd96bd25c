/*
 * Wraps a requested repeat-play state in an intent event whose receiver is the repeat-play plugin
 * class, so posting it routes the request to that plugin.
 */
package com.tencent.qqlive.plugin.repeatplay.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.repeatplay.QMTRepeatPlayPlugin;

public class RequestRepeatPlayEvent implements IVMTIntentEvent {
    /**
     * Set once in the constructor and read back through isRepeat.
     */
    private final boolean mIsRepeat;

    public RequestRepeatPlayEvent(boolean isRepeat) {
        mIsRepeat = isRepeat;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTRepeatPlayPlugin.class;
    }

    public boolean isRepeat() {
        return mIsRepeat;
    }
}
