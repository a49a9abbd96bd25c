/*
 * Creates named, non-daemon threads whose uncaught exceptions are logged through VMTPlayerLogger.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.thread;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by every factory, so each new factory takes the next pool number; for example, the
     * second factory's third thread is named "VMTPlayer Thread No.2.3".
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;


    public NamedThreadFactory() {
        this.namePrefix = "VMTPlayer Thread No." + poolNumber.getAndIncrement() +".";
    }

    @Override
    public Thread newThread(Runnable r) {
        String threadName = namePrefix + threadNumber.getAndIncrement();
        Thread t = new Thread(null, r, threadName);
        // A new thread inherits daemon status from the thread that creates it, so this forces it
        // back to non-daemon.
        if (t.isDaemon())
            t.setDaemon(false);
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread t, final Throwable e) {
                VMTPlayerLogger.e("Thread", "Running thread<" + t.getName() + "> appeared exception!", e);
            }
        });


        return t ;
    }
}
