/*
 * Subscriber and Subscription in one object for a buffering backpressure operator. It keeps the
 * upstream subscription and uses its own AtomicInteger value as a counter that cancel and
 * onComplete increment. onSubscribe stores an upstream only after SubscriptionHelper.validate
 * accepts it. request acts only on counts that pass validation, and errors are handed to t_2.B.
 */
package io.reactivex.internal.operators.flowable;

import android.support.v4.media.session.CastSdkHelper;

import app.rx.Observer;
import app.rx.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.reflect.t_2;

final class FlowableOnBackpressureBufferStrategy$OnBackpressureBufferStrategySubscriber<T> extends AtomicInteger implements Observer<T>, Subscription {
    /**
     * AtomicInteger is Serializable, which is why the class carries a fixed id.
     */
    private static final long serialVersionUID = 3240706908776709697L;
    public Subscription upstream;

    @Override
    public void cancel() {
        // Upstream is cancelled before the counter changes.
        this.upstream.cancel();
        // Only the call that moves the counter off zero continues; concurrent or later callers see
        // a nonzero value and return.
        if (getAndIncrement() == 0) {
            throw null;
        }
    }

    @Override
    public void onComplete() {
        if (getAndIncrement() == 0) {
            throw null;
        }
    }

    @Override
    public void onError(Throwable th) {
        t_2.B(th);
    }

    @Override
    public void onNext(T item) {
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            throw null;
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            CastSdkHelper.k(null, n);
            throw null;
        }
    }
}
