/*
 * Routes calls made through a dynamic proxy to a MediaPlayerDelegate. Methods carrying
 * @PostToHandler are queued onto the given HandlerThread and return at once. Every other method
 * runs on the caller's thread, and the delegate's result is passed back.
 */
package playerproxy;

import android.os.Handler;
import android.os.HandlerThread;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class HandlerInvocation implements InvocationHandler {
    public final MediaPlayerDelegate delegate;
    public final HandlerThread handlerThread;

    /**
     * Volatile so that the double-checked creation in invoke publishes a fully built Handler to
     * other threads. It stays null until the first annotated call.
     */
    public volatile Handler handler = null;

    public HandlerInvocation(MediaPlayerDelegate delegate, HandlerThread handlerThread) {
        this.delegate = delegate;
        this.handlerThread = handlerThread;
    }

    @Override
    public final Object invoke(final Object proxy,
                               final Method method,
                               final Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        PostToHandler postToHandler = method.getAnnotation(PostToHandler.class);

        if (postToHandler != null) {
            // Annotated calls run asynchronously on the handler thread, created lazily.
            if (handler == null) {
                synchronized(this) {
                    if (handler == null) {
                        // getLooper only yields a looper once the HandlerThread has been started,
                        // so the thread must be started before any annotated call arrives.
                        handler = new Handler(handlerThread.getLooper());
                    }
                }
            }

            handler.post(() -> {
                try {
                    method.invoke(delegate, args);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Failures inside a posted call stop here and are only printed; the caller has
                    // already received true.
                    e.printStackTrace();
                }
            });
            return true;
        }

        return method.invoke(delegate, args);
    }

}
