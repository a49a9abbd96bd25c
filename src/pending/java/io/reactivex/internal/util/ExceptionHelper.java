/*
 * Helpers that collect errors into a shared AtomicThrowable and turn any throwable into something
 * the caller can throw unchecked. The TERMINATED sentinel marks a holder that accepts no more
 * errors, and method a refuses to add once it sees it.
 */
package io.reactivex.internal.util;

import io.reactivex.exceptions.CompositeException;

public abstract class ExceptionHelper {
    public static final Throwable TERMINATED = new ExceptionHelper$Termination("No further exceptions");

    public static boolean a(AtomicThrowable atomicThrowable, Throwable th) {
        Throwable compositeException;
        // Retry until the CAS succeeds or the holder has been terminated.
        while (true) {
            Throwable current = atomicThrowable.get();
            if (current == TERMINATED) {
                return false;
            }
            // The first error is stored as is, and each later one is combined with the current
            // value. For example, A then B gives CompositeException(A, B).
            if (current == null) {
                compositeException = th;
            } else {
                compositeException = new CompositeException(current, th);
            }
            // The inner loop retries only while the value is unchanged. If another thread changed
            // it, the outer loop rebuilds the combination from the new value.
            do {
                if (atomicThrowable.compareAndSet(current, compositeException)) {
                    return true;
                }
            } while (atomicThrowable.get() == current);
        }
    }

    /**
     * Errors are thrown at once, runtime exceptions are returned as they are, and checked
     * throwables are wrapped, so the caller can always throw the result.
     */
    public static RuntimeException wrapOrThrow(Throwable th) {
        if (th instanceof Error) {
            throw ((Error) th);
        }
        if (th instanceof RuntimeException) {
            return (RuntimeException) th;
        }
        return new RuntimeException(th);
    }
}
