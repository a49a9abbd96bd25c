/*
 * Single-method mapping from an input value to a result.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.observable;

import androidx.annotation.Keep;

@Keep
public interface Function<T, R> {
    R apply(T s);
}
