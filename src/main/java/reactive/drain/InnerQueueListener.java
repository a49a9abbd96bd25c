package reactive.drain;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

/** Interface between Inner queue and parent */
public interface InnerQueueListener {

    /**
     * @param sq subscriber with queue
     * @param t next value
     */
    void innerNext(InnerQueuedSubscriber sq, Object t);

    /**
     * @param sq subscriber
     * @param t error value
     */
    void innerError(InnerQueuedSubscriber sq, Throwable t);

    /**
     * @param sq subscriber
     */
    void innerComplete(InnerQueuedSubscriber sq);

    /**
     * Called by inner subscribers after queuing a value or reaching a terminal state, so the
     * parent can emit whatever is now ready.
     */
    void drain();
}
