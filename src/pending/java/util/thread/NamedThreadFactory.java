/*
 * Thread factory that wraps each Runnable in a TaskRunnable, builds the thread with the JDK
 * default factory and then gives it the fixed name.
 */
package util.thread;

import parcel.PlayerHost;

import task.TaskRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String name;

    public NamedThreadFactory(String name) {
        this.delegate = Executors.defaultThreadFactory();
        PlayerHost.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        TaskRunnable wrapped = new TaskRunnable(1, r);
        Thread newThread = this.delegate.newThread(wrapped);
        // This replaces the default pool-N-thread-M name, so every thread from this factory
        // carries the same name.
        newThread.setName(this.name);
        return newThread;
    }
}
