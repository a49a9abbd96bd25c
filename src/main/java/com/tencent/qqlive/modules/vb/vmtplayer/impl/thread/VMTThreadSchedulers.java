/*
 * Dispatches Runnables either to the shared background executor or to the main looper through one
 * Handler held by a lazily created singleton. The main-thread helpers run the task inline when
 * already on the main thread; otherwise they post it, and the sync variant blocks the caller on a
 * SyncRunnable until the main thread has run it.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Keep;

@Keep
public class VMTThreadSchedulers {

    public static final class SchedulersHolder {
        private static final VMTThreadSchedulers instance = new VMTThreadSchedulers();

        public static VMTThreadSchedulers getInstance() {
            return instance;
        }
    }

    /**
     * Bound to the main looper, so every task posted through it runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private VMTThreadSchedulers() {
    }

    /**
     * 在一个带缓存的线程池中运行
     */
    public static void runInCachedThread(final Runnable runnable) {
        if (runnable != null) {
            ExecutorManager.execute(runnable);
        }
    }

    /**
     * 异步在主线程运行。
     * 如果在主线程触发，则仍然是同步调用
     */
    public static void runInMainThreadASync(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        SchedulersHolder.getInstance().mHandler.post(runnable);
    }

    /**
     * 同步在主线程运行。
     * 如果在其他线程做了一个等待，直到任务被执行
     */
    public static boolean runInMainThreadSync(final Runnable runnable) {
        if (runnable == null) {
            // A null task counts as done, so callers see success.
            return true;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return true;
        }
        // A timeout of -1 takes the untimed branch of postAndWait, so the caller waits until the
        // task has run or the thread is interrupted.
        return new SyncRunnable(runnable).postAndWait(SchedulersHolder.getInstance().mHandler, -1L);
    }

    /**
     * The delay is in milliseconds; unlike the other main-thread helpers this always posts, even
     * when called on the main thread.
     */
    public static void postDelayed(final Runnable runnable, final int delay) {
        if (runnable != null) {
            SchedulersHolder.getInstance().mHandler.postDelayed(runnable, delay);
        }
    }

    public static final class SyncRunnable implements Runnable {
        private boolean finished;
        private final Runnable task;

        public SyncRunnable(final Runnable task) {
            this.task = task;
        }

        /**
         * Returns false when the handler refuses the post, on timeout or on interrupt, and true
         * only after run has set finished; a timeout of zero or less waits without limit.
         */
        public boolean postAndWait(Handler handler, long timeout) {
            if (!handler.post(this)) {
                return false;
            }
            // finished is read under the same lock that run uses to set it, so a task that
            // completes before this block is entered is seen at once and no notify is lost.
            synchronized (this) {
                if (timeout > 0) {
                    final long expirationTime = SystemClock.uptimeMillis() + timeout;
                    while (!finished) {
                        // Only wait for the time remaining.
                        long delay = expirationTime - SystemClock.uptimeMillis();
                        if (delay <= 0) {
                            return false; // timeout occurred
                        }
                        try {
                            this.wait(delay);
                        } catch (InterruptedException ex) {
                            return false; // interrupted
                        }
                    }
                } else {
                    while (!finished) {
                        try {
                            this.wait();
                        } catch (InterruptedException ex) {
                            return false; // interrupted
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                synchronized (this) {
                    finished = true;
                    this.notifyAll();
                }
            }
        }
    }
}
