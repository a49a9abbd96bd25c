package scheduler;

import io.reactivex.internal.schedulers.h_2;

public abstract class SingleSchedulerHolder {

    /**
     * Created on first class load; HolderProvider returns it for index 1.
     */
    public static final h_2 SINGLE = new h_2();

}
