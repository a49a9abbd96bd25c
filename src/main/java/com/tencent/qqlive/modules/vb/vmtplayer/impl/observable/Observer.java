/*
 * Callback interface that receives each observed value of type T.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.observable;

import androidx.annotation.Keep;

@Keep
public interface Observer<T> {
    /** 观察到的数据回调 */
    void onObserved(T value);
}
