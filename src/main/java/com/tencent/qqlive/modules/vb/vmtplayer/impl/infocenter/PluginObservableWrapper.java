/*
 * Fluent front end over a PluginObservable for one owner. Each observe call subscribes, hands the
 * result to the ResultListener, and records it, so observeResult reports the outcome of the last
 * call. Calls can be chained to watch several observables of the same info.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

/**
 * 插件监听包装器
 */
@Keep
public class PluginObservableWrapper<T extends VMTBasePluginInfo> {

    Object mOwner;
    PluginObservable<T> mObservable;
    ResultListener<T> mListener;
    /**
     * Starts as NONE, so observeResult called before any observe reports no subscription.
     */
    ObservePluginResult<T> mResult = ObservePluginResult.NONE;

    public PluginObservableWrapper(Object owner, PluginObservable<T> observable, ResultListener<T> listener) {
        mOwner = owner;
        mObservable = observable;
        mListener = listener;
    }

    /**
     * 监听对应的插件数据类型 {@link AbsObservableData}
     * @param function 用于实现获取对应数据类型的监听对象
     * @param dataObserver 数据对象的订阅者
     * @param <R> 插件数据类型
     * @param <D> 插件数据类型
     * @return 监听包装器，用于连续以订阅其他的数据类型
     */
    public <R extends AbsObservableData<D>, D> PluginObservableWrapper<T> observe(Function<T, R> function, OnDataChangedObserver<D> dataObserver) {
        // Sticky by default; observeNonsticky passes false instead.
        return observe(function, dataObserver, true);
    }

    /**
     * 监听对应的插件数据类型 {@link AbsObservableData}
     * @param function 用于实现获取对应数据类型的监听对象
     * @param dataObserver 数据对象的订阅者
     * @param <R> 插件数据类型
     * @param <D> 插件数据类型
     * @return 监听包装器，用于连续以订阅其他的数据类型
     */
    public <R extends AbsObservableData<D>, D> PluginObservableWrapper<T> observeNonsticky(Function<T, R> function, OnDataChangedObserver<D> dataObserver) {
        return observe(function, dataObserver, false);
    }

    /**
     * 直接获取插件数据
     * @param function 用于实现获取对应数据类型的非绑定观察者
     * @param <R> 插件数据类型
     * @return 监听包装器，用于连续以订阅其他的数据类型
     */
    public <R> PluginObservableWrapper<T> observe(Function<T, R> function) {
        // observeUnowned always returns a handle, so the listener is always told on this path.
        ObservePluginResult<T> result = mObservable.observeUnowned(function);
        mListener.onResult(mOwner, result);
        mResult = result;
        return this;
    }

    private <R extends AbsObservableData<D>, D> PluginObservableWrapper<T> observe(Function<T, R> function, OnDataChangedObserver<D> dataObserver, boolean isSticky) {
        ObservePluginResult<T> result = mObservable.observe(mOwner, isSticky, function, dataObserver);
        // A null result means PluginObservable refused the subscription, for example because this
        // owner already watches the same observable; the listener is not told, and observeResult
        // becomes NONE.
        if (result != null) {
            mListener.onResult(mOwner, result);
            mResult = result;
        } else {
            mResult = ObservePluginResult.NONE;
        }
        return this;
    }

    /**
     * 订阅结果获取
     * @return 订阅的结果，若为 {@link ObservePluginResult#NONE}，则表示订阅未成功
     */
    public ObservePluginResult<T> observeResult() {
        return mResult;
    }

    public interface ResultListener<T extends VMTBasePluginInfo> {
        void onResult(Object owner, ObservePluginResult<T> result);
    }
}
