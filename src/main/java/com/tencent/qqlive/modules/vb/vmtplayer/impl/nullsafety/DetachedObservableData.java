/*
 * Observable data that holds one fixed value for its whole life: get always returns the value
 * given to the constructor, and observer and notify-proxy calls are ignored, so no change is ever
 * reported.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.nullsafety;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;

@Keep
public class DetachedObservableData<T> extends AbsObservableData<T> {
    
    /**
     * May be null; get then returns null.
     */
    private final T mDefaultValue;

    public DetachedObservableData(T value) {
        mDefaultValue = value;
    }

    /**
     * Observers are dropped, so registering here keeps nothing alive.
     */
    @Override
    public void addObserver(OnDataChangedObserver<T> observer) {
        // do nothing
    }

    @Override
    public void removeObserver(OnDataChangedObserver<T> observer) {
        // do nothing
    }

    @Override
    public void removeAllObservers() {
        // do nothing
    }

    @Override
    public T get() {
        return mDefaultValue;
    }

    @Override
    public void setNotifyProxy(VMTObservableData.NotifyProxy proxy) {
        // do nothing
    }
}
