/*
 * Splits results into onSuccess and onFailure like BaseSubscriber, but extends Subscriber directly
 * and adds an abstract onLoading(total, current) progress callback. Nothing in this class calls
 * onLoading; only outside code invokes it.
 */
package com.drabetro.ctmediacloud.base;

import rx.Subscriber;

public abstract class UploadSubscriber<T> extends Subscriber<T> {


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onCompleted() {
    }

    public abstract void onLoading(long total, long current);

    public abstract void onFailure(Throwable e);

    public abstract void onSuccess(T t);

}
