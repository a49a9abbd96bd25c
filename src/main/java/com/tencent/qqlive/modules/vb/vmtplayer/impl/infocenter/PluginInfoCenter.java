/*
 * Keeps the latest plugin info objects, with one observable holder per registered info class, and
 * lets callers read them or observe their changes. updatePluginInfo pushes an info into every
 * holder registered along its class chain, and creates a holder for its concrete class when none
 * exists. Reads fall back to any holder whose current info is an instance of the requested type.
 * Observation results are recorded per owner so that removeObservers can cancel them together.
 * Holder notifications arrive through one shared callback and pass through a per-thread queue, so
 * a notification raised during another delivery waits its turn.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTGetPluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 说明：插件信息中心   用于提供插件信息
 */
public final class PluginInfoCenter implements IVMTGetPluginInfo {


    /**
     * Keyed by the class given to createHolder. A holder stays in this map after clearHolderChain
     * empties it, and only clearHolders drops it.
     */
    private final Map<Class<? extends VMTBasePluginInfo>, PluginObservable<? extends VMTBasePluginInfo>> holders = new HashMap<>();
    /**
     * Per owner, the newest result comes first. Entries leave this map only through
     * cancelObservers.
     */
    private final Map<Object, List<ObservePluginResult<?>>> observersByOwner = new HashMap<>();

    /**
     * One callback shared by every holder created here; it routes their notification tasks into
     * runOrQueue.
     */
    private final VMTObservableData.NotifyProxy observableCallback = new InfoCenterCallback(this);


    public PluginInfoCenter() {}

    // 同一线程内的通知依次排队执行，避免嵌套分发
    private void runOrQueue(final VMTObservableData.Task task) {
        // The state is per thread, so its flag and queue need no lock. Example: task A runs and
        // posts task B on the same thread; B is appended, this nested call returns at once, and
        // the outer loop runs B after A finishes.
        DispatchState state = this.dispatchState.get();
        List<VMTObservableData.Task> list = state.queue;
        list.add(task);
        if (!state.running) {
            state.running = true;
            try {
                while (!list.isEmpty()) {
                    list.remove(0).execute();
                }
            } finally {
                // The flag is reset in finally, so a throwing task does not block later dispatch
                // on this thread. Tasks still queued at that moment run on this thread's next
                // call.
                state.running = false;
            }
        }
    }

    private final ThreadLocal<DispatchState> dispatchState = new ThreadLocal<DispatchState>() {
        @Override
        public DispatchState initialValue() {
            return new DispatchState();
        }
    };

    public static final class DispatchState {
        boolean running;
        final List<VMTObservableData.Task> queue = new LinkedList<>();
    }

    /**
     * The cast is unchecked; it holds only because each holder is stored under the class of the
     * info it carries.
     */
    private synchronized <T extends VMTBasePluginInfo> PluginObservable<T> getHolder(Class<T> clazz) {
        return (PluginObservable) this.holders.get(clazz);
    }

    /**
     * Example: for info C, where C extends B and B extends VMTBasePluginInfo, with holders
     * registered for both C and B, both holders receive the info. If neither holder exists, only a
     * holder for C is created.
     */
    public synchronized <T extends VMTBasePluginInfo> void updatePluginInfo(T pluginInfo) {
        if (pluginInfo == null) {
            return;
        }
        boolean hasExistingHolder = false;
        Class<?> clazz = pluginInfo.getClass();
        // The walk stops before VMTBasePluginInfo, so no holder keyed by the base class is ever
        // updated here.
        while (clazz != null && clazz != VMTBasePluginInfo.class) {
            PluginObservable holder = this.getHolder((Class) clazz);
            if (holder != null) {
                hasExistingHolder = true;
                holder.setCurrentInfo(pluginInfo);
            }
            clazz = clazz.getSuperclass();
        }
        if (!hasExistingHolder) {
            // A holder registered later for a superclass still finds this info, through the
            // instance fallback in getPluginInfo that createHolder calls.
            this.createHolder((Class) pluginInfo.getClass(), pluginInfo);
        }
    }

    @Override
    public <T extends VMTBasePluginInfo, R> R getPluginData(Class<T> clazz, Function<T, R> function) {
        T info = this.getPluginInfo(clazz);
        if (info != null) {
            return function.apply(info);
        }
        return null;
    }

    @Override
    public synchronized <T> T getPluginInfo(Class<T> clazz) {
        PluginObservable observable;
        Collection<PluginObservable<? extends VMTBasePluginInfo>> observableCollection;
        try {
            observable = this.holders.get(clazz);
            if (observable != null) {
                return (T) observable.getCurrentInfo();
            }
            observableCollection =this.holders.values();

            // HashMap iteration order is unspecified, so when several holders match, which one is
            // returned is not fixed.
            for (PluginObservable<? extends VMTBasePluginInfo> item : observableCollection) {
                T data = (T) item.getCurrentInfo();
                if (clazz.isInstance(data)) {
                    return data;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public <T extends VMTBasePluginInfo> PluginObservableWrapper<T> observable(Object owner, Class<T> clazz) {

        PluginObservable<T> holder = this.getOrCreateHolder(clazz);
        InfoCenterCallback callback;
        callback = new InfoCenterCallback(this);

        return new PluginObservableWrapper(owner, holder, callback);
    }

    @Override
    public <T extends VMTBasePluginInfo, R extends AbsObservableData<D>, D> ObservePluginResult<T> observe(Object owner, Class<T> clazz, boolean isSticky, Function<T, R> function, OnDataChangedObserver<D> observer) {
        ObservePluginResult<T> result = this.getOrCreateHolder(clazz).observe(owner, isSticky, (Function) function, (OnDataChangedObserver) observer);
        if (result != null) {
            this.registerObserver(owner, result);
            return result;
        } else {
            return ObservePluginResult.NONE;
        }
    }

    @Override
    public synchronized void removeObservers(Object observer){
        cancelObservers(observer);

    }

    @Override
    public <T extends VMTBasePluginInfo, R> ObservePluginResult<T> observe(Object observer, Class<T> clazz, Function<T, R> function) {
        ObservePluginResult<T> result = getOrCreateHolder(clazz).observeUnowned(function);
        registerObserver(observer, result);
        return result;
    }

    /**
     * Empties each holder along the info's class chain; the holders themselves stay registered.
     */
    public synchronized void invalidatePluginInfo(VMTBasePluginInfo info) {
        if (info == null) {
            return;
        }
        clearHolderChain(info);
    }


    /**
     * Only the holders are dropped; results recorded per owner stay until removeObservers is
     * called.
     */
    public synchronized void clearHolders() {
        this.holders.clear();
    }


    private synchronized <T extends VMTBasePluginInfo> void registerObserver(Object owner, ObservePluginResult<T> result) {
        if (result == ObservePluginResult.NONE) {
            return;
        }
        List<ObservePluginResult<?>> list = this.observersByOwner.get(owner);
        if (list == null) {
            list = new LinkedList<>();
            this.observersByOwner.put(owner, list);
        }
        // Inserting at the head makes cancelObservers cancel the most recent registration first.
        list.add(0, result);
    }



    private synchronized <T extends VMTBasePluginInfo> PluginObservable<T> createHolder(Class<T> clazz, T initialInfo) {
        // With no initial info, the holder is seeded from any existing info that is an instance of
        // clazz.
        T info = initialInfo != null ? initialInfo : this.getPluginInfo(clazz);
        PluginObservable<T> holder = new PluginObservable<>(this.observableCallback);
        // The holder is stored before its info is set, so the new holder is already in the map
        // when setCurrentInfo runs.
        this.holders.put(clazz, holder);
        holder.setCurrentInfo(info);
        return holder;
    }

    private synchronized <T extends VMTBasePluginInfo> PluginObservable<T> getOrCreateHolder(Class<T> clazz) {
        PluginObservable<T> holder = (PluginObservable) this.holders.get(clazz);
        return holder == null ? this.createHolder(clazz, null) : holder;
    }

    private void clearHolderChain(VMTBasePluginInfo info) {
        Class<?> clazz = info.getClass();
        while (clazz != null && clazz != VMTBasePluginInfo.class) {
            PluginObservable<? super VMTBasePluginInfo> holder = this.getHolder((Class) clazz);
            if (holder != null) {
                holder.clearAll();
            }
            clazz = clazz.getSuperclass();
        }
    }

    private void cancelObservers(Object owner) {
        // The entry is removed before cancelling, so a second call for the same owner finds
        // nothing to cancel.
        List<ObservePluginResult<?>> results = this.observersByOwner.remove(owner);
        if (results != null) {
            Iterator iterator = results.iterator();

            while (iterator.hasNext()) {
                ObservePluginResult<?> result = (ObservePluginResult) iterator.next();
                result.cancelObserve();
            }
        }
    }

    /**
     * Static entry point used by InfoCenterCallback to reach the private queue.
     */
    public static void runQueued(PluginInfoCenter center, VMTObservableData.Task task) {
        center.runOrQueue(task);
    }

    /**
     * Static entry point used by InfoCenterCallback to record a wrapper's observe result.
     */
    public static void registerObserverFor(PluginInfoCenter center, Object owner, ObservePluginResult result) {
        center.registerObserver(owner, result);
    }
}
