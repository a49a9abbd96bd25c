/*
 * Holds two shared executors, one for background work and one for the main thread, each built with
 * the argument 2.
 */
package app.tasks;

import j5.BackgroundExecutor;
import tasks.MainThreadExecutor;

public abstract class DefaultExecutors {
  public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor(2);
  public static final MainThreadExecutor mainExecutor = new MainThreadExecutor(2);

}
