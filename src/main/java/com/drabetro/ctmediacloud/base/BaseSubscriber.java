/*
 * Adapts the RxJava Subscriber so subclasses receive each item through onSuccess and each error
 * through onFailure. onNext and onError are final, and onCompleted does nothing unless a subclass
 * overrides it.
 */
package com.drabetro.ctmediacloud.base;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onFailure(Throwable e);

    public abstract void onSuccess(T t);

}
