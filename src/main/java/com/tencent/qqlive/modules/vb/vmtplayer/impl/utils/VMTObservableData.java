/*
 * Holds one value and notifies registered observers when set replaces it with a value the
 * comparator reports as different. Notifications are wrapped in Task objects and handed to a
 * NotifyProxy, which by default runs them inline on the calling thread; a replacement proxy can
 * move them elsewhere. Observers are kept in a ScreenShotSettings registry created on the first
 * addObserver, and sticky observers receive the current non-null value right after registering.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;

import java.util.Comparator;
import java.util.Objects;

import listener.ScreenShotSettings;

/**
 * 一个通用的数据状态同步管理类。管理数据，并在数据变更是进行回调，支持粘性广播。
 */
@Keep
public class VMTObservableData<T> extends AbsObservableData<T> {

    public interface Task {
        void execute();
    }

    public interface NotifyProxy {
        void post(Task task);
    }

    private T mData;
    private ScreenShotSettings mListeners;
    /**
     * Reports every set as a change, even when the value is the same.
     */
    public static final Comparator COMPARATOR_NULL = new SwitchComparator(0);
    /**
     * The default: a change only when Objects.equals is false, so setting "a" over "a", or null
     * over null, notifies nobody.
     */
    public static final Comparator COMPARATOR_EQUALS = new SwitchComparator(1);

    private Comparator<T> mComparator = COMPARATOR_EQUALS;

    public static void notifyObserver(Object oldData, Object newData, OnDataChangedObserver observer) {
        observer.onDataChanged(oldData, newData);
    }

    /**
     * Runs each task immediately on the thread that posts it.
     */
    public static final NotifyProxy DEFAULT_NOTIFYPROXY = Task::execute;

    private NotifyProxy mNotifyProxy = DEFAULT_NOTIFYPROXY;

    public VMTObservableData() {
    }

    public VMTObservableData(T initData) {
        this.mData = initData;
    }

    public VMTObservableData(T initData, Comparator<T> comparator) {
        this.mData = initData;
        // A null comparator keeps the equality default.
        if (comparator != null) {
            mComparator = comparator;
        }
    }

    /**
     * 添加一个观察者
     */
    @Override
    public void addObserver(OnDataChangedObserver<T> observer) {
        if (observer == null) {
            return;
        }
        if (mListeners == null) {
            mListeners = new ScreenShotSettings();
        }
        mListeners.register(observer);
        if (mData != null) {
            // 加入已有数据
            if (observer.isSticky()) {
                // The lambda reads mData when the proxy runs it, so a proxy that defers tasks
                // delivers whatever value is current at that moment; oldData is always null here.
                mNotifyProxy.post(() -> {
                    observer.onDataChanged(null, mData);
                });
            }
        }
    }

    /**
     * 获取状态
     */
    @Override
    public T get() {
        return mData;
    }

    /**
     * 删除所有观察者
     */
    @Override
    public void removeAllObservers() {
        if (mListeners != null) {
            synchronized (mListeners.listeners) {
                mListeners.listeners.clear();
            }
        }
    }

    /**
     * 删除一个观察者
     */
    @Override
    public void removeObserver(OnDataChangedObserver<T> observer) {
        if (mListeners == null) {
            return;
        }
        mListeners.unregister(observer);
    }

    /**
     * 设置状态
     */
    public void set(T data) {
        // Only a nonzero result from the comparator replaces the stored value and notifies.
        if (mComparator.compare(this.mData, data) != 0) {
            T oldStatus = this.mData;
            this.mData = data;
            if (mListeners != null) {
                // oldStatus and data are captured now, so each queued notification keeps its own
                // pair even if set is called again before it runs; nothing is posted before the
                // first observer is added.
                mNotifyProxy.post(() -> {
                    mListeners.startNotify(new DispatchingCallback(0, oldStatus, data));
                });
            }
        }
    }

    /**
     * 设置通知事件分发器
     */
    @Override
    public final void setNotifyProxy(NotifyProxy notifyProxy) {
        this.mNotifyProxy = notifyProxy;
    }

    /**
     * Ignores both arguments and always returns 1.
     */
    public static int compareNull(Object o1, Object o2) {
        return 1;
    }

    /**
     * Returns only 1 or 0, so it tells difference, not order.
     */
    public static int compareUnequal(Object o1, Object o2) {
        return !Objects.equals(o1, o2) ? 1 : 0;
    }
}
