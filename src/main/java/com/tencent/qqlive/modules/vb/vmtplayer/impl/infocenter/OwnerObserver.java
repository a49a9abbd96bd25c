/*
 * Links one owner to one data observable inside the plugin info. When given info, it applies the
 * function to reach an AbsObservableData and subscribes a wrapping OnDataChangedObserver; when
 * given null, it unsubscribes. The wrapper forwards changes to the caller's observer only while
 * the owner is still reachable. If the owner implements IVMTObserverOwner, the wrapper also
 * forwards only while the owner reports that it can observe.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Observer;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

import java.lang.ref.WeakReference;

/**
 * 绑定 owner 的观察者
 * @param <T> 持有的数据类型
 */
class OwnerObserver<T extends VMTBasePluginInfo, R extends AbsObservableData<D>, D> implements Observer<T> {

    // 持有者，仅以弱引用持有
    private final WeakReference<Object> ownerRef;
    private final boolean ownerIsObserver;
    final Function<T, R> function;
    private final OnDataChangedObserver<D> dataObserver;
    /**
     * Weak, so a bound observer does not keep old info alive; unbindInfo needs it to find the
     * observable to detach from.
     */
    private WeakReference<T> observedInfoRef;

    public OwnerObserver(Object owner, Function<T, R> function, OnDataChangedObserver<D> dataObserver, boolean isSticky) {
        this.function = function;
        this.ownerRef = new WeakReference<>(owner);
        this.ownerIsObserver = owner instanceof IVMTObserverOwner;
        // One wrapper per OwnerObserver, so the same instance is added and later removed, and the
        // caller's observer is never registered directly.
        this.dataObserver = new OnDataChangedObserver<D>() {

            @Override
            public boolean isSticky() {
                return isSticky;
            }

            @Override
            public void onDataChanged(D oldData, D newData) {
                Object owner = ownerRef.get();
                if (owner == null) {
                    return;
                }
                // owner 如果支持监听控制，则以持有者的监听响应能力为准
                if (!ownerIsObserver || ((IVMTObserverOwner) owner).canObserveDataChangedMessage()) {
                    dataObserver.onDataChanged(oldData, newData);
                }
            }
        };
    }

    @Override
    public void onObserved(T value) {
        if (value != null) {
            bindInfo(value);
        } else {
            unbindInfo();
        }
    }

    public Object getOwner() {
        return ownerRef.get();
    }

    private void bindInfo(T info) {
        // Detaches from any previously bound info first, so rebinding to new info never leaves the
        // wrapper subscribed twice.
        unbindInfo();
        observedInfoRef = new WeakReference<>(info);
        R dataObservable = function.apply(info);
        if (dataObservable != null) {
            dataObservable.addObserver(dataObserver);
        }
    }

    private void unbindInfo() {
        T info = observedInfoRef != null ? observedInfoRef.get() : null;
        if (info != null) {
            // Re-applies the function to the old info; the removal matches only if the function
            // returns the same observable instance it returned when binding.
            R dataObservable = function.apply(info);
            if (dataObservable != null) {
                dataObservable.removeObserver(dataObserver);
            }
        }
        observedInfoRef = null;
    }

}
