package binder;

import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The binders a bound id service hands over, queued for the thread that waits to talk to it.
 */
public final class BinderConnection {
    /**
     * The queue is unbounded and thread-safe, so a waiting thread can block on take() until a
     * binder arrives.
     */
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
}
