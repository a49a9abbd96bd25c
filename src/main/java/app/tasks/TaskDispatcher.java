/*
 * Schedules a delivery task for a completed task on the given executor, passing code 27 for kind 0
 * and 28 for any other kind, with this dispatcher as its target. The success, failure and cancel
 * callbacks settle the stored completion source, and cancellation is reported as a
 * CancellationException.
 */
package app.tasks;

import util.DeliveryTask;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class TaskDispatcher implements TaskCompletionListener, OnSuccessListener, FailureListener, CancelListener {

  public final int kind;

  public final Executor executor;
  public final TaskContinuation continuation;
  public final TaskCompletionSource taskState;

  @Override
  public final void onTaskComplete(Task task) {
    Runnable call;

    switch (kind) {
      case 0:
        call = new DeliveryTask(this, task, 27, false);
        break;
      default:
        call = new DeliveryTask(this, task, 28, false);
        break;
    }

    executor.execute(call);
  }

  @Override
  public void onCanceled() {
    // Unlike setException below, trySetException does not throw when the source is already
    // settled.
    taskState.trySetException(new java.util.concurrent.CancellationException());
  }

  @Override
  public void onFailure(Exception exception) {
    taskState.setException(exception);
  }

  @Override
  public void onSuccess(Object result) {
    taskState.setResult(result);
  }

  public TaskDispatcher(Executor executor, TaskContinuation continuation, TaskCompletionSource task,
      int kind) {
    this.kind=kind;
    this.executor = executor;
    this.continuation = continuation;
    taskState = task;
  }

}
