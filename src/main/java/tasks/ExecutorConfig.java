/*
 * Supplies a shared executor setup: thread pool sizes derived from the processor count, and an
 * executor that posts to the main thread.
 */
package tasks;

public final class ExecutorConfig {
    public static final int corePoolSize;
    public static final ExecutorConfig instance;
    public static final int maxPoolSize;
    public final MainThreadExecutor mainThreadExecutor;

    static {
        instance = new ExecutorConfig();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // For example, 4 processors give a core size of 5 and a maximum of 9.
        corePoolSize = availableProcessors + 1;
        maxPoolSize = (availableProcessors * 2) + 1;
    }

    public ExecutorConfig() {
        this.mainThreadExecutor = new MainThreadExecutor(0);
    }
}
