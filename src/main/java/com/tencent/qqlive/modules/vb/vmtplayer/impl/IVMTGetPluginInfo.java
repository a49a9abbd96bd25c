/*
 * Declares how callers read plugin info objects by class, map them to observable data, and
 * subscribe to changes scoped to a lifecycle owner object. getPluginInfo and getPluginData read
 * once, while observable and the two observe methods register against a scope owner, and
 * removeObservers takes that same owner.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.ObservePluginResult;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.PluginObservableWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

@Keep
public interface IVMTGetPluginInfo {
    <T> T getPluginInfo(Class<T> pluginInfoClass);

    /**
     * 监听同类型，Scope内只会存在单例PluginInfo。
     */
    <T extends VMTBasePluginInfo> PluginObservableWrapper<T> observable(Object scopeLifecycleOwner , Class<T> clazz);

    <T extends VMTBasePluginInfo, R extends AbsObservableData<D>, D> ObservePluginResult<T> observe(
            final Object scopeLifecycleOwner,
            final Class<T> pluginInfoClass,
            boolean isOnlyChanged,
            Function<T, R> observableMapFunction,
            OnDataChangedObserver<D> onDataChangedObserver);

    <T extends VMTBasePluginInfo, R> R getPluginData(final Class<T> pluginInfoClass, Function<T, R> observableMapFunction);
    <T extends VMTBasePluginInfo, R> ObservePluginResult<T> observe(
            final Object scopeLifecycleOwner,
            final Class<T> pluginInfoClass,
            Function<T, R> observableMapFunction);

    /**
     * Pass the same scope owner object that was given when observing, so that observers registered
     * under it can be dropped together.
     */
    void removeObservers(Object scopeLifecycleOwner);
}
