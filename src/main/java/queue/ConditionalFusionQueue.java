/*
 * Combines a fusion-capable queue with a Reactive Streams Subscription in one type.
 */
package queue;

import org.reactivestreams.Subscription;

public interface ConditionalFusionQueue extends FusionQueue, Subscription
{
}
