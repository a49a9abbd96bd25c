/*
 * Routes a finished task to one registered target on a given executor. The constructor used fixes
 * kind: 0 cancel, 1 complete, 2 failure, 3 success, 4 continuation. Kinds 0, 2 and 3 run only for
 * the matching outcome, and kind 1 runs on every outcome. Kind 4 calls the continuation with the
 * task's result, then chains the returned task back into this object, whose success, failure and
 * cancel callbacks settle the wrapped completion source.
 */
package app.tasks;

import util.DeliveryTask;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskDispatchRunnable implements TaskCompletionListener, OnSuccessListener, FailureListener, CancelListener {
  /**
   * Chooses the branch in onTaskComplete; each constructor sets its own fixed value.
   */
  public final int kind;

  public final Executor executor;

  /**
   * A fresh monitor for kinds 0 to 3; for kind 4 it holds the continuation instead.
   */
  public final Object lock;

  /**
   * The listener for kinds 0 to 3, or the completion source that kind 4 settles.
   */
  public final Object listener;

  public TaskDispatchRunnable(Executor executor, ResultContinuation continuation, TaskCompletionSource task) {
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
        if (task.isCanceled()) {
          // empty block: the lock is only acquired and released
          synchronized (lock) {

          }

          call = new androidx.activity.PostedTask(this, 29);
        }
        break;
      case 1:
        synchronized (lock) {

        }

        // Kind 1 fires on every outcome and hands the task to a delivery task.
        call = new DeliveryTask(this, task, 29, false);
        break;
      case 2:
        // Failure means neither successful nor canceled, so a canceled task never reaches the
        // failure listener.
        if (!task.isSuccessful() && !task.isCanceled()) {
          synchronized (lock) {

          }

          call = () -> ((FailureListener) listener).onFailure(task.getException());
        }
        break;
      case 3:
        if (task.isSuccessful()) {
          synchronized (lock) {

          }

          call = () -> ((OnSuccessListener) listener).onSuccess(task.getResult());
        }
        break;
      default:
        call = () -> {
          Task next;
          try {
            // getResult rethrows a failed task's error wrapped in RuntimeExecutionException; its
            // cause is unwrapped so that the completion source sees the original exception.
            next = ((ResultContinuation) lock).continueTask(task.getResult());
          } catch (RuntimeExecutionException e) {
            onFailure(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            return;
          } catch (CancellationException e) {
            onCanceled();
            return;
          } catch (Exception e) {
            onFailure(e);
            return;
          }
          // A null continuation result fails the output instead of chaining.
          if (next == null) {
            onFailure(new NullPointerException("Continuation returned null"));
            return;
          }
          // The next task's outcome comes back on the main thread through the callbacks below,
          // which settle the completion source.
          next.addOnSuccessListener(TaskExecutors.MAIN_THREAD, this);
          next.addOnFailureListener(TaskExecutors.MAIN_THREAD, this);
          next.addOnCanceledListener(TaskExecutors.MAIN_THREAD, this);
        };
        break;
    }

    // A null call means the outcome did not match this kind, so nothing is scheduled.
    if (call != null) {
      executor.execute(call);
    }
  }

  @Override
  public void onCanceled() {
    ((TaskCompletionSource) listener).trySetException(new CancellationException());
  }

  @Override
  public void onFailure(Exception exception) {
    ((TaskCompletionSource) this.listener).setException(exception);
  }

  @Override
  public void onSuccess(Object result) {
    ((TaskCompletionSource) listener).setResult(result);
  }

  /**
   * Kinds 0 to 3 each get a private lock object and the caller's listener.
   */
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

  public TaskDispatchRunnable(Executor executor, OnSuccessListener listener) {
    kind = 3;
    lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }
}
