/*
 * Forwards a coroutine's uncaught throwable to the platform's pre-handler on API 26 and 27 only;
 * on other versions it does nothing.
 */
package app.coroutine;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.s_2;
import kotlinx.coroutines.t_2;

public final class UncaughtExceptionPreHandler extends kotlin.coroutines.a_2 implements t_2 {
    // Holds this object until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtExceptionPreHandler() {
        super(s_2.b);
    }

    @Override
    public final void h(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        // Only versions 26 and 27 run the lookup and forwarding.
        if (26 <= sdkInt && 27 >= sdkInt) {
            Object result = null;
            Object cached = this._preHandler;
            Method method;
            // The reflective lookup runs once, and its result, including null when not found, is
            // cached in _preHandler.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method is accepted, since it is invoked with a null
                    // receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable e) {
                    method = null;
                }
                this._preHandler = method;
            }
            if (method != null) {
                result = method.invoke(null, new Object[0]);
            }
            // Any result that is not an UncaughtExceptionHandler, including null, means nothing is
            // forwarded.
            if (!(result instanceof Thread.UncaughtExceptionHandler)) {
                result = null;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) result;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
