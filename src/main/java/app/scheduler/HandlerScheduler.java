/*
 * RxJava Scheduler that runs work on a single Android Handler. Workers post delayed tasks through
 * HandlerWorker, while scheduleDirect posts a HandlerTask with no delay. Each posted message
 * carries the HandlerTask as its callback, and that same task is returned as the Disposable.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler.Worker;
import io.reactivex.Scheduler;

import app.callbacks.ErrorLogger;

public final class HandlerScheduler extends Scheduler {
  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override
  public final Worker createWorker() {
    return new HandlerWorker(handler);
  }

  @Override
  public final Disposable scheduleDirect(Runnable runnable) {
    TimeUnit unit = TimeUnit.NANOSECONDS;
    if (unit != null) {
      HandlerTask handlerTask = new HandlerTask(handler, runnable);
      // A zero delay queues the task behind messages already waiting on the handler's looper.
      handler.sendMessageDelayed(Message.obtain(handler, handlerTask), 0L);
      return handlerTask;
    }
    ErrorLogger.throwNullPointer("unit == null");
    return null;
  }
}
