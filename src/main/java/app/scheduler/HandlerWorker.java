/*
 * Scheduler worker that posts each task to one Handler as a message tagged with the worker, so
 * dispose can drop all of its pending tasks in one call. After dispose, schedule posts nothing and
 * returns an empty disposable.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler.Worker;

import app.callbacks.ErrorLogger;

public final class HandlerWorker extends Worker {
  public final Handler handler;
  public volatile boolean disposed;

  public HandlerWorker(Handler handler) {
    this.handler = handler;
  }

  @Override
  public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
    if (unit != null) {
      if (disposed)
        return EmptyDisposable.INSTANCE;
      HandlerTask task = new HandlerTask(handler, runnable);
      Message message = Message.obtain(handler, task);
      // Using the worker as the message token lets removeCallbacksAndMessages(this) find this
      // message later.
      message.obj = this;
      // the delay is taken in the given unit and posted in milliseconds
      handler.sendMessageDelayed(message, unit.toMillis(delay));
      // Checks disposed again after posting, because a dispose that ran before the message was
      // queued would have missed it; the task is removed here in that case.
      if (disposed) {
        handler.removeCallbacks(task);
        return EmptyDisposable.INSTANCE;
      }
      return task;
    }
    ErrorLogger.throwNullPointer("unit == null");
    return null;
  }

  @Override
  public final void dispose() {
    // The flag is set before removal so a concurrent schedule either sees it or has its message
    // removed.
    disposed = true;
    handler.removeCallbacksAndMessages(this);
  }

  @Override
  public final boolean isDisposed() {
    return disposed;
  }
}
