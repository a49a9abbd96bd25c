/*
 * Combines a fusion-capable queue with an RxJava Disposable in one type.
 */
package queue;

import io.reactivex.disposables.Disposable;

public interface ConditionalSubscriberQueue extends FusionQueue, Disposable
{
}
