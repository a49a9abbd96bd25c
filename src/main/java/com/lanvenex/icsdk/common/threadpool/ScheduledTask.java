package com.lanvenex.icsdk.common.threadpool;

import app.dlna.AppUtils;

/**
 * Wraps a runnable scheduled by ThreadPoolUtils, so a throwing task is logged instead of ending the
 * pool thread's future silently.
 */
public final class ScheduledTask implements Runnable {
    public Runnable runnable;

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable e) {
            AppUtils.logError("IC-ThreadPoolUtils", "run " + runnable + " failed: " + e);
        }
    }
}
