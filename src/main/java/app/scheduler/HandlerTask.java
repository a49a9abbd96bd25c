/*
 * Wraps a Runnable as the callback of a Handler message and as its Disposable, so disposing
 * removes the pending message.
 */
package app.scheduler;

import android.os.Handler;

import io.reactivex.disposables.Disposable;

import io.reactivex.plugins.RxJavaPlugins;

public final class HandlerTask implements Runnable, Disposable {
  public final Handler handler;
  public final Runnable task;
  public volatile boolean disposed;

  public HandlerTask(Handler handler, Runnable runnable) {
    this.handler = handler;
    task = runnable;
  }

  @Override
  public final void dispose() {
    // Removing callbacks drops the message only while it is still queued; a task that is already
    // running is not interrupted.
    handler.removeCallbacks(this);
    disposed = true;
  }

  @Override
  public final boolean isDisposed() {
    return disposed;
  }

  @Override
  public final void run() {
    // Errors from the task are handed to RxJavaPlugins.onError instead of escaping into the Looper.
    try {
      task.run();
    } catch (Throwable e) {
      RxJavaPlugins.onError(e);
    }
  }
}
