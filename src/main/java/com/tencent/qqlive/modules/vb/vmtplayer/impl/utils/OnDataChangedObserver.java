/*
 * Callback for value changes of an observable, which can opt out of receiving the current value on
 * registration.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import androidx.annotation.Keep;

@Keep
public interface OnDataChangedObserver<T> {
    /**
     * 处理状态改变
     */
    void onDataChanged(T oldData, T newData);

    /**
     * 是否为粘性事件
     */
    default boolean isSticky() {
        // Defaults to true, so VMTObservableData replays an existing non-null value to each new
        // observer.
        return true;
    }
}
