/*
 * Stand-in for an internal of the TVK player engine (not served): its thread helper, which runs a
 * task that the app hands over with an int; the engine stand-in keeps no worker threads of its own,
 * so the task runs on the calling thread. Its scheduler (getInstance().getScheduler(), which the
 * logo flicker uses) is one daemon thread, started on first use.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class TVKThreadPool {
    private static final TVKThreadPool INSTANCE = new TVKThreadPool();
    private ScheduledExecutorService scheduler;

    public static void runTask(int arg, Runnable runnable) {
        runnable.run();
    }

    public static TVKThreadPool getInstance() {
        return INSTANCE;
    }

    public synchronized ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "TVK-scheduler");
                thread.setDaemon(true);
                return thread;
            });
        }
        return scheduler;
    }
}
