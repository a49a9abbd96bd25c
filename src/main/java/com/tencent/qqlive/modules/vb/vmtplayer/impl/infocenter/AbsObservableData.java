/*
 * Abstract observable value a plugin exposes: subscribers register OnDataChangedObserver
 * callbacks, read the cached value with get, and can have notifications routed through a
 * NotifyProxy.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;

/**
 * 用于 Plugin 持有方对外发送数据
 * @param <T> 需要发送的数据类型
 */
@Keep
public abstract class AbsObservableData<T> {

    public abstract void addObserver(OnDataChangedObserver<T> dataObserver);

    public abstract void removeObserver(OnDataChangedObserver<T> dataObserver);

    /**
     * PluginObservable.clearAll calls this when the current info is dropped.
     */
    public abstract void removeAllObservers();

    /**
     * 获取当前缓存的 value
     */
    public abstract T get();

    /**
     * 设置一个消息通知代理器
     * @param proxy 若设置后，则用于代理分发通知消息
     */
    public abstract void setNotifyProxy(VMTObservableData.NotifyProxy proxy);

}
