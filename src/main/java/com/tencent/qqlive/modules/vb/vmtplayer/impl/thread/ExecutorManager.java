/*
 * Holds one process-wide Executor behind a lazily loaded holder class and runs tasks on it. A
 * caller may install its own executor with setExecutor; otherwise the first execute call creates a
 * cached thread pool whose threads come from NamedThreadFactory.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorManager {

    private Executor executor;

    public static class ExecutorInstanceHolder {
        private static ExecutorManager instance = new ExecutorManager();

        public static ExecutorManager getInstance() {
            return instance;
        }
    }

    private ExecutorManager() {
    }

    public static void setExecutor(Executor executor) {
        getInstance().executor = executor;
    }

    private static ExecutorManager getInstance() {
        return ExecutorInstanceHolder.getInstance();
    }

    public static void execute(Runnable runnable) {
        if (getInstance().executor == null) {
            // Only reached while no executor is set, including after setExecutor(null), so a
            // custom executor must be installed before the first task to take effect.
            getInstance().executor = Executors.newCachedThreadPool(new NamedThreadFactory());
        }
        getInstance().executor.execute(runnable);
    }
}
