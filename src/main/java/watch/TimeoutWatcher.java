package watch;

import android.util.Log;

import tracking.TrackedItem;

/**
 * Watches one tracked piece of work for a stall; DeliveryTask kind 17 runs the check.
 */
public final class TimeoutWatcher {
    public final TrackedItem target;
    public final long timeoutNanos;

    public TimeoutWatcher(TrackedItem target, long timeoutNanos) {
        this.target = target;
        this.timeoutNanos = timeoutNanos;
    }

    /**
     * Marks the item as timed out, once, when it is running and started before deadline.
     */
    public static void checkTimeout(TimeoutWatcher watcher, TrackedItem item, long deadline) {
        long start = item.startNanos;
        // A start of 0 means the item is not running; the timedOut flag makes the warning fire at
        // most once per item.
        if (start != 0 && start < deadline && !item.timedOut) {
            item.timedOut = true;
            // The logged figure is 1.5 times the timeout in milliseconds: a timeout of
            // 2,000,000,000 ns logs 3000 ms.
            Log.w("TimeoutWatcher", item.name + " has run for more than " + (long) (watcher.timeoutNanos * 1.5 / 1000000L) + " ms");
        }
    }
}
