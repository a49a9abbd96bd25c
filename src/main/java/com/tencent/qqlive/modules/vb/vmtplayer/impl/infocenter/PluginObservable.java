/*
 * Lets owners subscribe to data observables found inside the current plugin info, and keeps those
 * subscriptions across info changes. observe registers an OwnerObserver and binds it at once if
 * info is present. setCurrentInfo clears the old info's subscribers, rebinds every registered
 * observer to the new info, and feeds the new info to unowned function observers. observedSets
 * records, for each data observable, which owners are subscribed, so one owner cannot watch the
 * same observable twice. The public mutating methods are synchronized on this instance;
 * registerOwner and removeOwnerRecord are not, and within this class they are reached from
 * synchronized callers.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Observer;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 插件可观察对象
 */
public class PluginObservable<T extends VMTBasePluginInfo> {

    /**
     * These survive info changes; they are dropped only by removeObserver, or when
     * dispatchStickyObservers rejects them.
     */
    List<OwnerObserver<T, ?, ?>> dataObservers; // 数据观察者
    List<FunctionObserver<T, ?>> resultObservers; // 结果观察者
    /**
     * Null until setCurrentInfo supplies info, and null again after clearAll.
     */
    T currentInfo;
    VMTObservableData.NotifyProxy notifyProxy;

    // 观察对象 - 持有者集合，用于多重观察情况下的区分
    Map<Object, Set<Object>> observedSets;

    public PluginObservable(VMTObservableData.NotifyProxy notifyProxy) {
        this.notifyProxy = notifyProxy;
    }

    public synchronized <R extends AbsObservableData<D>, D> ObservePluginResult<T> observe(
        Object owner,
        boolean isSticky,
        Function<T, R> function,
        OnDataChangedObserver<D> dataObserver) {
        if (dataObservers == null) {
            dataObservers = new LinkedList<>();
        }
        // With info present, this returns null for a duplicate owner on the same observable, a
        // null owner, or a function that yields null, since registerOwner then returns something
        // other than TRUE. Without info nothing is checked yet; the check runs later in
        // dispatchStickyObservers.
        if (currentInfo != null && registerOwner(function, owner) != Boolean.TRUE) {
            return null;
        }
        OwnerObserver<T, R, D> observer = new OwnerObserver<>(owner, function, dataObserver,
            isSticky);
        dataObservers.add(observer);
        if (currentInfo != null) {
            // Binds at once, subscribing the wrapper to the current data observable.
            observer.onObserved(currentInfo);
        }
        return new ObservePluginResult<>(this, observer);
    }

    public synchronized <R> ObservePluginResult<T> observeUnowned(Function<T, R> function) {
        if (resultObservers == null) {
            resultObservers = new LinkedList<>();
        }
        // No owner tracking here, so the same function may be registered any number of times.
        FunctionObserver<T, R> observer = new FunctionObserver<>(function);
        resultObservers.add(observer);
        if (currentInfo != null) {
            observer.onObserved(currentInfo);
        }
        return new ObservePluginResult<>(this, observer);
    }

    public synchronized void removeObserver(Observer<T> observer) {
        if (observer == null) {
            return;
        }
        if (observer instanceof OwnerObserver) {
            dataObservers.remove(observer);
            if (currentInfo != null) {
                // Owner records exist only while info is present, because clearAll empties them
                // when info is dropped.
                removeOwnerRecord((OwnerObserver) observer);
            }
        } else if (observer instanceof FunctionObserver) {
            resultObservers.remove(observer);
        }
    }

    /**
     * Finds the observable by applying the observer's function to currentInfo, then removes the
     * owner from that observable's set; an owner that has already been collected is left in the
     * set.
     */
    public void removeOwnerRecord(OwnerObserver<T, ?, ?> ownerObserver) {
        if (observedSets != null) {
            Object dataObservable = ownerObserver.function.apply(currentInfo);
            if (dataObservable != null) {
                Set<Object> observers = observedSets.get(dataObservable);
                if (observers != null) {
                    Object owner = ownerObserver.getOwner();
                    if (owner != null) {
                        observers.remove(owner);
                    }
                }
            }
        }
    }

    public synchronized void setCurrentInfo(T info) {
        // Before the new info is stored, clearAll detaches the old info's observables from their
        // subscribers and empties observedSets.
        clearAll();
        currentInfo = info;
        if (info == null) {
            return;
        }
        if (dataObservers != null) {
            // Rebinds each registered observer to the new info and drops those whose registration
            // fails.
            dispatchStickyObservers();
        }
        if (resultObservers != null) {
            for (FunctionObserver<T, ?> observer : resultObservers) {
                observer.onObserved(currentInfo);
            }
        }
    }

    /**
     * Example: owners A and B each have one observer on observable X; both get TRUE and are bound.
     * If A has a second observer on X, that one gets FALSE, is logged and removed. Observers whose
     * owner has been collected, or whose function returns null, get null and are removed without a
     * log.
     */
    private void dispatchStickyObservers() {
        Iterator<OwnerObserver<T, ?, ?>> iterator = dataObservers.iterator();
        while (iterator.hasNext()) {
            OwnerObserver<T, ?, ?> observer = iterator.next();
            Object owner = observer.getOwner();
            Boolean result = registerOwner(observer.function,
                owner);
            if (result == Boolean.TRUE) {
                observer.onObserved(currentInfo);
                continue;
            } else if (result == Boolean.FALSE && owner != null) {
                VMTPlayerLogger.e("PluginObservable",
                    owner.getClass() + " 重复监听同一数据！不支持重复监听，请自行排查，避免逻辑异常！");
            }
            // Reached on FALSE or null: the observer is dropped for good, not just for this info.
            iterator.remove();
        }
    }

    /**
     * Does nothing without info. Otherwise it calls removeAllObservers on each observable that a
     * registered function reaches, then forgets the owner records and the info itself.
     */
    public synchronized void clearAll() {
        if (currentInfo == null) {
            return;
        }
        if (dataObservers != null) {
            for (OwnerObserver<T, ?, ?> observer : dataObservers) {
                Object dataObservable = observer.function.apply(currentInfo);
                if (dataObservable != null) {
                    AbsObservableData<?> absDataObservable = (AbsObservableData<?>) dataObservable;
                    absDataObservable.removeAllObservers();
                }
            }
        }
        if (observedSets != null) {
            observedSets.clear();
        }
        currentInfo = null;
    }

    public T getCurrentInfo() {
        return currentInfo;
    }

    /**
     * Returns TRUE when the owner is newly recorded for the observable, FALSE when it is already
     * recorded, and null when the owner is null or the function yields no observable. It applies
     * the function to currentInfo, so callers need info to be set.
     */
    public <R extends AbsObservableData<?>> Boolean registerOwner(Function<T, R> function, Object owner) {
        if (owner == null) {
            return null;
        }
        Object dataObservableObject = function.apply(currentInfo);
        if (dataObservableObject == null) {
            return null;
        }
        Set<Object> ownerSet = observedSets == null
                               ? null
                               : observedSets.get(dataObservableObject);
        if (ownerSet == null) {
            if (observedSets == null) {
                observedSets = new HashMap<>();
            }
            ownerSet = new HashSet<>();
            // 这里进行一层观察对象和对应观察者集合的绑定，以存取替换消息分发代理器
            observedSets.put(dataObservableObject, ownerSet);
            AbsObservableData<?> dataObservable = (AbsObservableData<?>) dataObservableObject;
            // Runs only the first time an observable is seen, and observedSets is emptied on each
            // info change, so each observable gets the proxy once per info.
            if (notifyProxy != null) {
                dataObservable.setNotifyProxy(notifyProxy);
            }
            ownerSet.add(owner);
            return Boolean.TRUE;
        }
        if (!ownerSet.contains(owner)) {
            ownerSet.add(owner);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

}
