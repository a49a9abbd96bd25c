/*
 * Holds one shared RxJava new-thread scheduler, created at class initialization.
 */
package scheduler;

import io.reactivex.internal.schedulers.NewThreadScheduler;

public abstract class DefaultSchedulerHolder {

    public static final NewThreadScheduler DEFAULT = new NewThreadScheduler();

}
