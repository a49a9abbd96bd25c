/*
 * Wraps a ThreadPoolExecutor as an ExecutorService usable in try-with-resources. Every
 * ExecutorService method forwards straight to the wrapped pool, and close shuts the pool down and
 * then blocks until it terminates. The pool and executor fields refer to the same object; both are
 * set once in the constructor. Because close waits in one-day slices, it returns only after the
 * pool has finished. The first interrupt during that wait escalates to shutdownNow, and the
 * thread's interrupt flag is restored before close returns.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService, AutoCloseable {
    public final ThreadPoolExecutor pool;
    public final ThreadPoolExecutor executor;

    public DelegatingExecutorService(final ThreadPoolExecutor executor) {
        this.pool = executor;
        this.executor = pool;
    }

    public final boolean awaitTermination(long timeout,
                                          TimeUnit unit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, unit);
    }

    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            ThreadPoolExecutor executor = this.executor;
            boolean terminated = executor.isTerminated();
            // A pool that has already terminated makes close return at once, with no second
            // shutdown and no waiting.
            if (!terminated) {
                this.shutdown();
                boolean interrupted = false;

                while (!terminated) {
                    try {
                        // A one-day timeout that expires just returns false, and the loop starts
                        // waiting again, so only real termination ends it.
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt calls shutdownNow, which cancels queued tasks
                        // and interrupts running ones. Later interrupts are absorbed and the wait
                        // goes on.
                        if (!interrupted) {
                            this.shutdownNow();
                            interrupted = true;
                        }
                    }
                }

                if (interrupted) {
                    // Restores the interrupt flag that the caught InterruptedException cleared, so
                    // the caller can still see that an interrupt happened.
                    Thread.currentThread().interrupt();
                }
            }
        }

    }

    public final void execute(Runnable command) {
        this.executor.execute(command);
    }

    public final List invokeAll(Collection tasks) throws InterruptedException {
        return this.executor.invokeAll(tasks);
    }

    public final Object invokeAny(Collection tasks) throws InterruptedException,
            ExecutionException {
        return this.executor.invokeAny(tasks);
    }

    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    public final void shutdown() {
        this.executor.shutdown();
    }

    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    public final Future submit(Callable task) {
        return this.executor.submit(task);
    }

    public final List invokeAll(Collection tasks,
                                long timeout,
                                TimeUnit unit) throws InterruptedException {
        return this.executor.invokeAll(tasks, timeout, unit);
    }

    public final Object invokeAny(Collection tasks,
                                  long timeout,
                                  TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.executor.invokeAny(tasks, timeout, unit);
    }

    public final Future submit(Runnable task,
                               Object result) {
        return this.executor.submit(task, result);
    }

    public final Future submit(Runnable task) {
        return this.executor.submit(task);
    }

}
