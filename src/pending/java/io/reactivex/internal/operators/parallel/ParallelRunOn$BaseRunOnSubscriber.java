/*
 * Abstract subscriber base that is also a Runnable and an AtomicInteger; its final signal and
 * request methods are fixed here, so subclasses differ only in onSubscribe. Errors go to t_2.B,
 * and request passes only positive amounts on to CastSdkHelper.k.
 */
package io.reactivex.internal.operators.parallel;

import android.support.v4.media.session.CastSdkHelper;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicInteger;

import app.rx.Observer;
import app.rx.Subscription;

import kotlin.reflect.t_2;

/**
 * Base of the run-on subscribers. cancel, onComplete and onNext do nothing, and each subclass
 * supplies onSubscribe.
 */
abstract class ParallelRunOn$BaseRunOnSubscriber<T> extends AtomicInteger implements Observer<T>, Subscription, Runnable {
    private static final long serialVersionUID = 9222303586456402150L;
    /**
     * No method in this class reads or writes upstream.
     */
    public Subscription upstream;

    @Override
    public final void cancel() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        // Errors are neither stored nor counted; they are handed straight to t_2.B.
        t_2.B(th);
    }

    @Override
    public final void onNext(T item) {
    }

    @Override
    public abstract void onSubscribe(Subscription subscription);

    @Override
    public final void request(long n) {
        // validate rejects n <= 0.
        if (SubscriptionHelper.validate(n)) {
            // k gets null as its first argument, so n is the only value this subscriber passes.
            CastSdkHelper.k(null, n);
            throw null;
        }
    }
}
