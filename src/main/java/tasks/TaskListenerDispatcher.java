/*
 * Bridges a finished CompletableTask to a stored callback. dispatch uses the type to decide
 * whether the task's outcome is delivered, and if so hands the executor a DeliveryTask carrying
 * this dispatcher, the task and a numeric code. CompletableTask calls dispatch when a listener is
 * added after completion, or when it notifies queued listeners.
 */
package tasks;

import util.DeliveryTask;

import app.callbacks.MultiModeCallback;

import java.util.concurrent.Executor;

public final class TaskListenerDispatcher {

    public final Object callback;
    public final Object lock;
    public final int type;
    public final Executor executor;

    public TaskListenerDispatcher(final MainThreadExecutor mainThreadExecutor, final OnCompleteListener completionCallback) {
        // This constructor fixes the type at 2, which falls to the default branch, so every
        // outcome is delivered.
        type = 2;
        lock = new Object();
        callback = completionCallback;
        executor = mainThreadExecutor;
    }

    public final void dispatch(final CompletableTask t) {
        switch (type) {
            case 0 -> {
                // Type 0 delivers only tasks that failed or are not yet complete, using code 11.
                if (!t.isSuccessful()) {
                    executor.execute(
                            new DeliveryTask(
                                    this,
                                    t,
                                    11,
                                    false));
                }
            }
            case 1 -> {
                // Type 1 delivers only successful tasks, using code 12.
                if (t.isSuccessful()) {
                    executor.execute(
                            new DeliveryTask(
                                    this,
                                    t,
                                    12,
                                    false));
                }
            }
            default -> executor.execute(
                    new DeliveryTask(
                            this,
                            t,
                            10,
                            false));
        }
    }

    public TaskListenerDispatcher(final MainThreadExecutor mainThreadExecutor, final MultiModeCallback multiModeCallback,
                                  int type) {
        this.type = type;
        // Both branches assign the same fields, so any type value is stored unchanged.
        switch (this.type) {
            case 1:
                this.lock = new Object();
                this.callback = multiModeCallback;
                this.executor = mainThreadExecutor;
                break;
            default:
                this.lock = new Object();
                this.callback = multiModeCallback;
                this.executor = mainThreadExecutor;
                break;
        }
    }
}
