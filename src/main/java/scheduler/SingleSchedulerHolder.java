/*
 * Holds one shared RxJava single-thread scheduler, created at class initialization.
 */
package scheduler;

import io.reactivex.internal.schedulers.SingleScheduler;

public abstract class SingleSchedulerHolder {

    public static final SingleScheduler SINGLE = new SingleScheduler();

}
