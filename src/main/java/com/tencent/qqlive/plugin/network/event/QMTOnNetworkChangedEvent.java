/*
 * Carries a network state change from the network plugin to subscribers: the new state, which is
 * never null, and the previous state, which may be null.
 */
package com.tencent.qqlive.plugin.network.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.plugin.network.QMTNetworkState;

public class QMTOnNetworkChangedEvent implements IVMTStateEvent {
    @NonNull
    private final QMTNetworkState mNetworkState;

    /**
     * A null previous state makes NetworkInterruptPluginReceiver fall back to the state the
     * interrupt plugin last recorded.
     */
    @Nullable
    private final QMTNetworkState mPreviousState;

    public QMTOnNetworkChangedEvent(@NonNull QMTNetworkState networkState, @Nullable QMTNetworkState previousState) {
        mNetworkState = networkState;
        mPreviousState = previousState;
    }

    @NonNull
    public QMTNetworkState getNetworkState() {
        return mNetworkState;
    }

    @Nullable
    public QMTNetworkState getPreviousState() {
        return mPreviousState;
    }

    @NonNull
    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        // Always reports QMTNetworkPlugin as the sender, whoever builds the event.
        return QMTNetworkPlugin.class;
    }
}
