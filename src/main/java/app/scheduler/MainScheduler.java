/*
 * Holds one HandlerScheduler bound to the main thread's looper.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainScheduler {
  public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
