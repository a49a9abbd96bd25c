/*
 * Subscriber and Subscription in one object for a seeded scan operator. It keeps the upstream
 * subscription, forwards cancellation to it, and uses its own AtomicInteger value as a counter
 * stepped on cancel. onSubscribe keeps only a subscription accepted by
 * SubscriptionHelper.validate. request passes counts that pass validation to CastSdkHelper.k along
 * with null, and errors are handed to t_2.B.
 */
package io.reactivex.internal.operators.flowable;

import android.support.v4.media.session.CastSdkHelper;

import app.rx.Observer;
import app.rx.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.reflect.t_2;

final class FlowableScanSeed$ScanSeedSubscriber<T, R> extends AtomicInteger implements Observer<T>, Subscription {
    private static final long serialVersionUID = -1776795561228106469L;
    public Subscription upstream;

    @Override
    public void cancel() {
        this.upstream.cancel();
        if (getAndIncrement() == 0) {
            throw null;
        }
    }

    @Override
    public void onComplete() {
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
        // validate accepts only a first, non-null subscription, so this field is written at most
        // once.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            throw null;
        }
    }

    @Override
    public void request(long n) {
        // Only positive request counts pass this check.
        if (SubscriptionHelper.validate(n)) {
            CastSdkHelper.k(null, n);
            throw null;
        }
    }
}
