/*
 * Completes a single TaskState. The try methods mark the state complete under its lock, ignore
 * every call after the first completion, and then flush its listeners outside the lock.
 */
package app.tasks;

import parcel.ArgumentChecks;

public final class TaskCompleter {
  public final TaskState task = new TaskState();

  public final void setResult(Object result) {
    this.task.setResult(result);
  }

  public final boolean trySetException(Exception exception) {
    TaskState state = this.task;
    // A null exception is rejected before the lock is taken.
    ArgumentChecks.checkNotNull(exception, "Exception must not be null");
    Object lock = state.lock;
    synchronized (lock) {
      if (state.complete) {
        return false;
      }
      state.complete = true;
      state.exception = exception;
    }

    // Listeners are flushed after the lock is released, so their callbacks do not run while the
    // state is locked.
    state.listeners.flush(state);
    return true;
  }

  public final void trySetResult(Object result) {
    TaskState state = this.task;
    Object lock = state.lock;
    synchronized (lock) {
      if (state.complete) {
        // Already complete: the call is ignored silently, where trySetException returns false.
        return;
      }
      state.complete = true;
      state.result = result;
    }

    state.listeners.flush(state);
  }
}
