/*
 * Runs background work on one shared scheduled pool and on two lazily started looper threads, one
 * for general work and one for reporting. Delayed work goes through schedule, which records each
 * returned future under its runnable in sScheduledMap. cancel looks the runnable up, cancels every
 * recorded future and drops the entry. The ThreadPoolUtils class lock guards both the map and lazy
 * thread creation. The volatile fields let later callers skip the lock once a thread or handler
 * exists.
 */
package com.lanvenex.icsdk.common.threadpool;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;

import app.dlna.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


@Keep
public class ThreadPoolUtils {
    private static final String TAG = "IC-ThreadPoolUtils";
    public static final ScheduledExecutorService DEFAULT_EXECUTOR;

    static {
        // Five core threads. With DiscardPolicy, a task that the pool rejects, for example after
        // shutdown, is dropped and no exception reaches the caller.
        DEFAULT_EXECUTOR = new ScheduledThreadPoolExecutor(5,
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * 每个runnable对应的已调度任务
     */
    public static HashMap<Runnable, List<ScheduledFuture<?>>> sScheduledMap = new HashMap<>();


    /**
     * Immediate work is not recorded in sScheduledMap, so cancel cannot stop it.
     */
    public static void execute(Runnable runnable) {
        DEFAULT_EXECUTOR.execute(runnable);
    }

    public static void schedule(Runnable runnable, long delay) {
        schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * A null runnable is ignored, and a delay of zero or less runs it at once through execute,
     * untracked. Otherwise the runnable is wrapped in a ScheduledTask and the future is appended
     * to its list. Scheduling the same runnable twice with 100 ms therefore leaves two futures,
     * and one cancel stops both. Any failure while scheduling is logged, not thrown.
     */
    public static void schedule(Runnable runnable, long delay, TimeUnit unit) {
        if (runnable == null) return;
        if (delay <= 0) {
            execute(runnable);
            return;
        }

        try {
            ScheduledTask task = new ScheduledTask();
            task.runnable = runnable;
            ScheduledFuture<?> future = DEFAULT_EXECUTOR.schedule(task, delay, unit);
            // The map is a plain HashMap, so every read and write of it stays inside this class
            // lock.
            synchronized (ThreadPoolUtils.class) {
                List<ScheduledFuture<?>> futureList = sScheduledMap.get(runnable);
                if (futureList == null) {
                    futureList = new ArrayList<>();
                    sScheduledMap.put(runnable, futureList);
                }
                futureList.add(future);
            }
        } catch (Throwable e) {
            AppUtils.logError(TAG, "execute " + runnable + " with something wrong :" + e);
        }
    }

    public static void cancel(Runnable runnable) {
        cancel(runnable, false);
    }

    /**
     * The whole list is removed first, so a later schedule of the same runnable starts a fresh
     * list. Futures that already ran just return false from cancel.
     */
    public static void cancel(Runnable runnable, boolean mayInterruptIfRunning) {
        if (runnable == null) return;
        synchronized (ThreadPoolUtils.class) {
            List<ScheduledFuture<?>> futureList = sScheduledMap.remove(runnable);
            if (futureList != null && !futureList.isEmpty()) {
                for (ScheduledFuture<?> scheduledFuture : futureList) {
                    scheduledFuture.cancel(mayInterruptIfRunning);
                }
                futureList.clear();
            }
        }
    }

    private static volatile HandlerThread sAsyncWorkThread = null;
    private static volatile Handler sAsyncWorkThreadPublicHandler = null;
    /**
     * 异步上报线程
     */
    private static volatile HandlerThread sAsyncReportThread = null;
    private static volatile Handler sAsyncReportThreadPublicHandler = null;

    /**
     * Double-checked: the volatile read returns an existing thread without locking, and only early
     * callers enter the locked creation path.
     */
    public static HandlerThread getAsyncWorkThread() {
        HandlerThread ret = sAsyncWorkThread;
        if (ret != null) {
            return ret;
        }
        synchronized (ThreadPoolUtils.class) {
            ret = getAsyncWorkThreadLocked();
        }
        return ret;
    }

    /**
     * The caller must hold the ThreadPoolUtils class lock; otherwise two callers could each start
     * a HandlerThread.
     */
    private static HandlerThread getAsyncWorkThreadLocked() {
        if (sAsyncWorkThread != null) {
            return sAsyncWorkThread;
        }
        HandlerThread thread = new HandlerThread("IC-ThreadPoolUtils_AsyncWorkThread");
        thread.start();
        sAsyncWorkThread = thread;
        return thread;
    }

    public static Handler getAsyncWorkThreadPublicHandler() {
        Handler ret = sAsyncWorkThreadPublicHandler;
        if (ret != null) {
            return ret;
        }
        // The field is read again under the lock because another thread may have created the
        // handler between the first check and taking the lock.
        synchronized (ThreadPoolUtils.class) {
            ret = sAsyncWorkThreadPublicHandler;
            if (ret == null) {
                HandlerThread handlerThread = getAsyncWorkThreadLocked();
                sAsyncWorkThreadPublicHandler = new Handler(handlerThread.getLooper());
                ret = sAsyncWorkThreadPublicHandler;
            }
        }
        return ret;
    }

    private static HandlerThread getAsyncReportThreadLocked() {
        if (sAsyncReportThread != null) {
            return sAsyncReportThread;
        }
        HandlerThread thread = new HandlerThread("IC-ThreadPoolUtils_AsyncReportThread");
        thread.start();
        sAsyncReportThread = thread;
        return thread;
    }

    public static Handler getAsyncReportThreadPublicHandler() {
        Handler ret = sAsyncReportThreadPublicHandler;
        if (ret != null) {
            return ret;
        }
        synchronized (ThreadPoolUtils.class) {
            ret = sAsyncReportThreadPublicHandler;
            if (ret == null) {
                HandlerThread handlerThread = getAsyncReportThreadLocked();
                sAsyncReportThreadPublicHandler = new Handler(handlerThread.getLooper());
                ret = sAsyncReportThreadPublicHandler;
            }
        }
        return ret;
    }
}
