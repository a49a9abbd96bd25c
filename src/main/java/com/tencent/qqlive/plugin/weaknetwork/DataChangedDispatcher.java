/*
 * Adapts a player data observer to the weak-network receiver by casting each change and forwarding
 * it to one of the receiver's two static dispatch methods, picked by the kind fixed at
 * construction.
 */
package com.tencent.qqlive.plugin.weaknetwork;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

import app.holder.ValueWrapper;

public final class DataChangedDispatcher implements OnDataChangedObserver {
    public final WeakNetworkTipsPluginReceiver receiver;
    // 0 forwards buffering changes, any other value forwards player state changes
    public final int kind;

    public DataChangedDispatcher(WeakNetworkTipsPluginReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onDataChanged(Object oldValue, Object newValue) {
        // The casts rely on kind matching the observed value: kind 0 expects Boolean values, any
        // other kind expects ValueWrapper, and a mismatch throws ClassCastException.
        switch (this.kind) {
            default:
                WeakNetworkTipsPluginReceiver.dispatchPlayerStateChanged(this.receiver, (ValueWrapper) oldValue, (ValueWrapper) newValue);
                return;
            case 0:
                WeakNetworkTipsPluginReceiver.dispatchBufferingChanged(this.receiver, (Boolean) oldValue, (Boolean) newValue);
                return;
        }
    }
}
