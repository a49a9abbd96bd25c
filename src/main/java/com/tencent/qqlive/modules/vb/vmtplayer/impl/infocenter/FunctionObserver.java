/*
 * Adapts a function to the Observer interface: each observed value, including the null sent on
 * cancellation, is passed to the function, and its result is discarded.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Observer;

class FunctionObserver<T, R> implements Observer<T> {

    private final Function<T, R> function;

    public FunctionObserver(Function<T, R> function) {
        this.function = function;
    }

    @Override
    public void onObserved(T value) {
        function.apply(value);
    }
}
