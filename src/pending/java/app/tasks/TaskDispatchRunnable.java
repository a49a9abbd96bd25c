package app.tasks;

import util.DeliveryTask;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Dispatches one callback type chosen by the constructor, with kinds 0 to 3 for cancel, complete,
 * failure and success and 4 for continuations.
 */
public final class TaskDispatchRunnable implements TaskCompletionListener, SuccessListener, FailureListener, CancelListener {
  public final int kind;

  public final Executor executor;

  public final Object lock;

  public final Object listener;

  public TaskDispatchRunnable(Executor executor, ResultContinuation continuation, TaskState task) {
    kind = 4;
    this.executor = executor;
    this.lock = continuation;
    listener = task;
  }

  @Override
  public final void onTaskComplete(Task task) {
    Runnable call = null;

    switch (kind) {
      case 0:
        // Kind 0 only fires for cancelled tasks.
        if (((TaskState) task).canceled) {
          // empty block: the lock is only acquired and released
          synchronized (lock) {

          }

          call = new androidx.activity.l_2(this, 29);
        }
        break;
      case 1:
        synchronized (lock) {

        }

        call = new DeliveryTask(this, task, 29, false);
        break;
      case 2:
        // Failure is dispatched only when i() is false and the task was not cancelled; success in
        // kind 3 only when i() is true.
        if (!task.i() && !((TaskState) task).canceled) {
          synchronized (lock) {

          }

          call = new TaskRunnable(0, this, task);
        }
        break;
      case 3:
        if (task.i()) {
          synchronized (lock) {

          }

          call = new TaskRunnable(1, this, task);
        }
        break;
      default:
        // Kind 4 always dispatches, whatever the task's outcome.
        call = new TaskRunnable(2, this, task);
        break;
    }

    // When the outcome does not match the kind, nothing is run.
    if (call != null) {
      executor.execute(call);
    }
  }

  @Override
  public void onCanceled() {
    ((TaskState) listener).setCanceled();
  }

  @Override
  public void onFailure(Exception exception) {
    ((TaskState) this.listener).setException(exception);
  }

  @Override
  public void onSuccess(Object result) {
    ((TaskState) listener).setResult(result);
  }

  public TaskDispatchRunnable(Executor executor, CancelListener listener) {
    kind = 0;
    lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  public TaskDispatchRunnable(Executor executor, TaskCompleteListener listener) {
    kind = 1;
    lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  public TaskDispatchRunnable(Executor executor, FailureListener listener) {
    kind = 2;
    lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  public TaskDispatchRunnable(Executor executor, SuccessListener listener) {
    kind = 3;
    lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }
}
