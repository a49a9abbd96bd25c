/*
 * Exposes the main-thread scheduler, checked for null once when the class loads.
 */
package app.scheduler;

import io.reactivex.internal.util.ExceptionHelper;

import app.callbacks.ErrorLogger;

public abstract class SchedulerProvider {
  public static final HandlerScheduler scheduler;

  static {
    HandlerScheduler candidate;
    try {
      candidate = MainScheduler.scheduler;
      if (candidate == null)
        throw new NullPointerException("Scheduler Callable returned null");
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    scheduler = candidate;
  }

  public static HandlerScheduler getScheduler() {
    HandlerScheduler current = scheduler;
    if (current != null)
      return current;
    ErrorLogger.throwNullPointer("scheduler == null");
    return null;
  }
}
