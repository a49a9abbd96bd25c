/*
 * Holds a task's outcome, a result or an exception, with every read and every change to the
 * listener list guarded by one lock object. Listeners added before completion are queued and later
 * run in order by notifyListeners. Listeners added after completion are dispatched at once.
 */
package tasks;

import java.util.ArrayList;

public final class CompletableTask extends TaskResult {

    public boolean complete;
    public Exception exception;
    public final Object lock = new Object();
    public ArrayList<TaskListenerDispatcher> listeners = new ArrayList<>();
    public Object result;

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                // A stored failure is rethrown wrapped, so callers check isSuccessful or
                // getException first.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final void addListener(TaskListenerDispatcher taskListenerDispatcher) {
        boolean complete;
        synchronized (lock) {
            synchronized (lock) {
                complete = this.complete;
            }
            if (!complete) {
                listeners.add(taskListenerDispatcher);
            }
        }
        // For an already complete task, dispatch happens on the calling thread after the lock is
        // released.
        if (complete) {
            taskListenerDispatcher.dispatch(this);
        }
    }

    public final void notifyListeners() {
        synchronized (lock) {
            ArrayList<TaskListenerDispatcher> listeners = this.listeners;
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                TaskListenerDispatcher listener = listeners.get(i);
                try {
                    listener.dispatch(this);
                } catch (RuntimeException runtimeException) {
                    // A throwing listener stops the loop, which leaves later listeners
                    // undispatched and the list still set. Checked exceptions are wrapped before
                    // rethrow.
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            this.listeners = null;
        }
    }
}
