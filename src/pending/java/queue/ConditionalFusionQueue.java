package queue;

import reactive.Subscription;

/**
 * A fusion queue that also acts as a reactive Subscription.
 */
public interface ConditionalFusionQueue extends FusionQueue, Subscription
{
}
