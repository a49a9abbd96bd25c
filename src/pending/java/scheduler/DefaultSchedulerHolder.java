package scheduler;

import io.reactivex.internal.schedulers.d_2;

public abstract class DefaultSchedulerHolder {

    /**
     * Created on first class load; HolderProvider returns it for index 0.
     */
    public static final d_2 DEFAULT = new d_2();

}
