/*
 * Holds one shared RxJava computation scheduler, created at class initialization.
 */
package scheduler;

import io.reactivex.internal.schedulers.ComputationScheduler;

public abstract class ComputationSchedulerHolder {

    public static final ComputationScheduler COMPUTATION = new ComputationScheduler();

}
