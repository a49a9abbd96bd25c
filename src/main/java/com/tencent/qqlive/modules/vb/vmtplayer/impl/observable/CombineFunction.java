/*
 * Chains two functions into one, feeding the first result into the second and returning null as
 * soon as the first yields null.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.observable;

import androidx.annotation.Keep;

/**
 * 将function1和function2合并，(T ==function1==> K) == function2 ==> R
 *
 * @param <T>
 * @param <K>
 * @param <R>
 */
@Keep
public class CombineFunction<T, K, R> implements Function<T, R> {

    private final Function<T, K> function1;
    private final Function<K, R> function2;

    public CombineFunction(Function<T, K> function1, Function<K, R> function2) {
        this.function1 = function1;
        this.function2 = function2;
    }


    @Override
    public R apply(T s) {
        K result = function1.apply(s);
        // A null intermediate result ends the chain here, so function2 never receives null.
        if (result == null) {
            return null;
        }
        return function2.apply(result);
    }
}
