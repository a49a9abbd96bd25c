/*
 * Provides static helpers for tasks. submit runs a Callable on the shared pool and hands back the
 * CompletableTask of a fresh completion source. await2 blocks a background thread until a task is
 * complete. It first reads the completion flag under the task's lock. If the task is not done, it
 * registers two TaskListenerDispatchers on the main executor around a MultiModeCallback, then
 * waits on that callback's CountDownLatch. A failed task surfaces as an ExecutionException that is
 * rethrown unchecked.
 */
package tasks;

import android.os.Looper;

import app.callbacks.ErrorLogger;
import app.callbacks.MultiModeCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import util.DeliveryTask;

public abstract class Tasks {

    public static Object await2(TaskResult result) {
        try {
            // Blocking is allowed only off the main looper; on the UI thread the call goes to
            // throwIllegalState instead.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                CompletableTask task = (CompletableTask) result;
                boolean complete;
                // The flag is read under the same lock TaskCompletionSource writes it under, so a
                // completion made on another thread is seen.
                synchronized (task.lock) {
                    complete = task.complete;
                }
                if (complete) {
                    if (!result.isSuccessful()) {
                        // This ExecutionException is caught by the outer catch and rethrown
                        // through sneakyThrow, so callers get a checked exception that is not
                        // declared.
                        throw new ExecutionException(result.getException());
                    }
                    return result.getResult();
                }
                MultiModeCallback latch = new MultiModeCallback(14);
                TaskExecutor taskExecutor = TaskExecutor.instance;
                MainThreadExecutor executor = taskExecutor.mainExecutor;
                task.addListener(new TaskListenerDispatcher(executor, latch, 1));
                task.addListener(new TaskListenerDispatcher(taskExecutor.mainExecutor, latch, 0));
                ((CountDownLatch) latch.target).await();
                if (!result.isSuccessful()) {
                    throw new ExecutionException(result.getException());
                }
                return result.getResult();
            }
            ErrorLogger.throwIllegalState("await must not be called on the UI thread");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }



    public static CompletableTask submit(Callable callable) {
        ThreadPoolExecutor executor = TaskExecutor.instance.executor;
        TaskCompletionSource task = new TaskCompletionSource();
        // If execute throws, for example on rejection by the pool, the returned task is already
        // failed with that exception instead of the exception propagating.
        try {
            executor.execute(new DeliveryTask(13, task, callable));
        } catch (Exception e) {
            task.setException(e);
        }
        return task.task;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so the throwable is thrown unchanged while the
        // compiler treats it as T.
        throw (T) thrown;
    }
}
