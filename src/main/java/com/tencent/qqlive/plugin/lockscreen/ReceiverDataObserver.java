package com.tencent.qqlive.plugin.lockscreen;

import app.holder.ValueWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

/**
 * Shared observer for two data sources; kind selects how values are cast and dispatched.
 */
public final class ReceiverDataObserver implements OnDataChangedObserver {
    public final int kind;
    public final QMTLockScreenPluginReceiver receiver;

    public ReceiverDataObserver(QMTLockScreenPluginReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onDataChanged(Object old, Object n) {
        // Kind 0 expects Integer values and updates the lock icon; any other kind expects
        // ValueWrapper player state. A wrong kind fails with ClassCastException here.
        switch (kind) {
            case 0:
                Integer integer = (Integer) old;
                Integer num = (Integer) n;

                QMTLockScreenPluginReceiver.invokeLockIconUpdate(receiver, integer, num);
                break;

            default:
                ValueWrapper valuewrapper = (ValueWrapper) old;
                ValueWrapper valuewrapper1 = (ValueWrapper) n;

                QMTLockScreenPluginReceiver.invokePlayerStateChange(receiver, valuewrapper, valuewrapper1);
                break;
        }
    }
}
