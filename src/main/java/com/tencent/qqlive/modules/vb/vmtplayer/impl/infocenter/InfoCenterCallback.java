/*
 * Bridges callbacks back into the owning PluginInfoCenter: posted notification tasks go into its
 * per-thread dispatch queue, and observe results reported by a wrapper are recorded under their
 * owner so that removeObservers can cancel them later.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;

public final class InfoCenterCallback implements VMTObservableData.NotifyProxy, PluginObservableWrapper.ResultListener {
    public final PluginInfoCenter owner;

    public InfoCenterCallback(PluginInfoCenter center) {
        this.owner = center;
    }

    @Override
    public void post(VMTObservableData.Task task) {
        PluginInfoCenter.runQueued(this.owner, task);
    }

    @Override
    public void onResult(Object owner, ObservePluginResult result) {
        PluginInfoCenter.registerObserverFor(this.owner, owner, result);
    }
}
