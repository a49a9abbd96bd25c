/*
 * Creates a main-looper Handler whose messages skip vsync barriers. From API 28 it calls
 * Handler.createAsync by reflection. Earlier versions try the hidden Looper/Callback/boolean
 * constructor with async true, and fall back to a plain Handler if that constructor is absent.
 * Other reflection failures are rethrown unchecked.
 */
package app.coroutine;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import kotlin.Result;

public abstract class MainHandlerFactory {
    private static volatile Choreographer choreographer;

    static {
        Object result;
        try {
            // Wrapping creation in a Result means a reflection failure does not abort class
            // initialization.
            result = Result.constructor_impl(new ComponentApi(createMainHandler(Looper.getMainLooper()), false));
        } catch (Throwable e) {
            result = Result.constructor_impl(new Result.Failure(e));
        }
        ComponentApi mainContext = (ComponentApi) (Result.isFailure_impl(result) ? null : result);
    }

    public static final Handler createMainHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Method declaredMethod = Handler.class.getDeclaredMethod("createAsync", new Class[]{Looper.class});
                Object invoke = declaredMethod.invoke(null, new Object[]{looper});
                return (Handler) invoke;
            }
            Constructor declaredConstructor;
            try {
                declaredConstructor = Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE});
            } catch (NoSuchMethodException e) {
                declaredConstructor = null;
            }
            // A null callback and true are passed so the handler is created asynchronous.
            Handler newInstance = declaredConstructor != null ? (Handler) declaredConstructor.newInstance(new Object[]{looper, null, Boolean.valueOf(true)}) : null;
            return newInstance == null ? new Handler(looper) : newInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
