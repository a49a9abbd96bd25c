/*
 * Handle returned from a subscription and used to undo it later. It keeps both the observable and
 * the observer only through weak references, so holding the handle never keeps either of them
 * alive.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Observer;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

import java.lang.ref.WeakReference;

/**
 * 插件监听结果
 */
@Keep
public class ObservePluginResult<T extends VMTBasePluginInfo> {

    /**
     * Shared placeholder for a failed subscription; its references hold null, so cancelling it
     * removes and notifies nothing.
     */
    public static final ObservePluginResult NONE = new ObservePluginResult(null, null);

    WeakReference<PluginObservable<T>> mWeakObservable;
    WeakReference<Observer<T>> mWeakObserver;

    public ObservePluginResult(PluginObservable<T> observable, Observer<T> observer) {
        mWeakObservable = new WeakReference<>(observable);
        mWeakObserver = new WeakReference<>(observer);
    }

    public void cancelObserve() {
        if (mWeakObservable != null && mWeakObserver != null) {
            PluginObservable<T> observable = mWeakObservable.get();
            Observer<T> observer = mWeakObserver.get();
            if (observable != null) {
                observable.removeObserver(observer);
            }
            // 通知观察者：取消了关联的观察者关系
            if (observer != null) {
                // Null makes an OwnerObserver unbind from the data it was watching, and makes a
                // FunctionObserver call its function with null.
                observer.onObserved(null);
            }
        }
        // With the references cleared, a second cancel does nothing.
        mWeakObservable = null;
        mWeakObserver = null;
    }

    /**
     * Unlike cancelObserve, this leaves the observer registered, so setCurrentInfo can bind it
     * again to the next info.
     */
    public void resetObserver() {
        if (mWeakObserver != null) {
            Observer<T> observer = mWeakObserver.get();
            // 通知观察者：取消了关联的观察者关系
            if (observer != null) {
                observer.onObserved(null);
            }
        }
    }
}
