/*
 * Adapts data-change callbacks to static QMTLockScreenPluginReceiver handlers, picking one by the
 * kind code given at construction and casting both values to the type that handler takes.
 */
package com.tencent.qqlive.plugin.lockscreen;

import app.holder.ValueWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

public final class ReceiverDataObserver implements OnDataChangedObserver {
    public final int kind;
    public final QMTLockScreenPluginReceiver receiver;

    public ReceiverDataObserver(QMTLockScreenPluginReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onDataChanged(Object oldData, Object newData) {
        switch (kind) {
            case 0:
                // Kind 0 expects Integer values; any other non-null type throws ClassCastException
                // here, while null passes the cast.
                Integer oldMode = (Integer) oldData;
                Integer newMode = (Integer) newData;

                QMTLockScreenPluginReceiver.invokeLockIconUpdate(receiver, oldMode, newMode);
                break;

            default:
                // Every kind other than 0 expects ValueWrapper values, cast the same way.
                ValueWrapper oldState = (ValueWrapper) oldData;
                ValueWrapper newState = (ValueWrapper) newData;

                QMTLockScreenPluginReceiver.invokePlayerStateChange(receiver, oldState, newState);
                break;
        }
    }
}
