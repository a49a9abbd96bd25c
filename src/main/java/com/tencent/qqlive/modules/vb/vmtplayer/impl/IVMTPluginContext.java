/*
 * Combines the player context, intent interceptor management and event sending into one interface,
 * and adds observation of the player's VMTPlayerInfo scoped to a lifecycle owner.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.ObservePluginResult;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.PluginObservableWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor.IVMTIntentInterceptorManager;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

@Keep
public interface IVMTPluginContext extends IVMTPlayerContext, IVMTIntentInterceptorManager, IVMTEventSender {

    <T extends AbsObservableData<D>, D> ObservePluginResult<VMTPlayerInfo> observePlayerInfoData(
            final Object scopeLifecycleOwner,
            boolean isOnlyChanged,
            Function<VMTPlayerInfo, T> observableMapFunction,
            OnDataChangedObserver<D> onDataChangedObserver);

    /**
     * Returns a wrapper over VMTPlayerInfo bound to the given scope owner, the player-info
     * counterpart of observable in IVMTGetPluginInfo.
     */
    PluginObservableWrapper<VMTPlayerInfo> playerInfoObservable(Object scopeLifecycleOwner);

}
