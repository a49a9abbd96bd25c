/*
 * Routes one data-change callback to one of two static handlers on the tips receiver, picked by
 * the kind fixed at construction. Kind 0 passes Boolean buffering values; every other kind passes
 * ValueWrapper player-state values.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

import app.holder.ValueWrapper;

public final class ReceiverDataObserver implements OnDataChangedObserver {

    private final int kind;

    private final QMTTipsManagerPluginReceiver receiver;

    public ReceiverDataObserver(@NonNull final QMTTipsManagerPluginReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }


    @Override
    public final void onDataChanged(Object preValue, Object newValue) {
        // The casts assume the observed values match the kind; other value types throw
        // ClassCastException.
        switch (kind) {
            case 0: {
                QMTTipsManagerPluginReceiver.handleBufferingChange(receiver, (Boolean) preValue, (Boolean) newValue);
            }
            break;
            default: {
                QMTTipsManagerPluginReceiver.handlePlayerStateChange(receiver, (ValueWrapper) preValue, (ValueWrapper) newValue);
            }
        }
    }
}
