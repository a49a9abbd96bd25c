package tracking;

/**
 * One piece of work a TimeoutWatcher watches: when it started (System.nanoTime) and whether it was
 * found to run past its timeout.
 */
public final class TrackedItem {
    public final String name;
    /** 0 while the work is not running. */
    public volatile long startNanos;
    /**
     * This is volatile, like startNanos, so a check made from another thread sees the latest
     * value.
     */
    public volatile boolean timedOut;

    public TrackedItem(String name) {
        this.name = name;
    }
}
