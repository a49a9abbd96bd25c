package scheduler;

import java.util.ArrayDeque;

/**
 * Runs queued tasks one at a time: each posted step (androidx.activity.PostedTask kind 6) runs the next.
 */
public final class TaskScheduler {
    /**
     * Only the poll holds the lock; the task runs outside it, so it may queue more.
     */
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    /** Takes the oldest queued task and runs it; nothing happens when the queue is empty. */
    public static void runNext(TaskScheduler scheduler) {
        Runnable next;
        synchronized (scheduler.tasks) {
            next = scheduler.tasks.poll();
        }
        if (next != null) {
            next.run();
        }
    }
}
