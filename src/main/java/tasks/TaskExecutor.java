/*
 * Builds a process-wide singleton from ExecutorConfig: a pool sized by its core and max settings,
 * plus its shared main-thread executor.
 */
package tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Holds the background thread pool and the main-thread executor used by tasks. */
public final class TaskExecutor {
    public static final TaskExecutor instance = new TaskExecutor();
    public final ThreadPoolExecutor executor;
    public final MainThreadExecutor mainExecutor;
    public TaskExecutor() {
        int corePoolSize = ExecutorConfig.corePoolSize;
        int maxPoolSize = ExecutorConfig.maxPoolSize;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        TimeUnit unit = TimeUnit.SECONDS;
        // The queue is unbounded, so work waits in the queue instead of starting threads beyond
        // corePoolSize. Idle threads are kept for 1 second.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, unit, queue);
        // Core threads also time out, so a pool left idle for a second drops to zero threads.
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
        this.mainExecutor = ExecutorConfig.instance.mainThreadExecutor;
    }
}
