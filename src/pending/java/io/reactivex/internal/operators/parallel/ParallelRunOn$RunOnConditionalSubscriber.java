/*
 * Conditional variant of the base run-on subscriber, overriding only how upstream is accepted and
 * the run step.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import app.rx.Subscription;

final class ParallelRunOn$RunOnConditionalSubscriber<T> extends ParallelRunOn$BaseRunOnSubscriber<T> {
    private static final long serialVersionUID = 1075119423897941642L;

    @Override
    public void onSubscribe(Subscription subscription) {
        // The inherited upstream field is set only when validate accepts the new subscription.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            throw null;
        }
    }

    @Override
    public void run() {
        throw null;
    }
}
