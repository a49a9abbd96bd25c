/*
 * Maps an integer index to one of four shared scheduler singletons when called.
 */
package scheduler;

import java.util.concurrent.Callable;

public final class HolderProvider implements Callable<Object> {
    public final int index;

    public HolderProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        return switch (index) {
            case 0 -> DefaultSchedulerHolder.DEFAULT;
            case 1 -> SingleSchedulerHolder.SINGLE;
            case 2 -> ComputationSchedulerHolder.COMPUTATION;
            // Any index other than 0, 1 or 2, including negatives, yields the IO scheduler.
            default -> IoSchedulerHolder.IO;
        };
    }
}
