/*
 * Completes one CompletableTask with either a result or an exception. Every write happens under
 * the task's lock.
 */
package tasks;

/**
 * Source used to generate Tasks and assign it a result or exception.
 */
public final class TaskCompletionSource {
    public final CompletableTask task;

    public TaskCompletionSource() {
        task = new CompletableTask();
    }

    public final void setException(Exception exception) {
        CompletableTask task = this.task;
        synchronized (task.lock) {
            // Only the first call to setResult or setException takes effect; later calls find
            // complete already true and change nothing.
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
                // Wakes threads waiting on the lock, then runs the listeners while the lock is
                // still held.
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
    public final void setResult(Object result) {
        CompletableTask task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
