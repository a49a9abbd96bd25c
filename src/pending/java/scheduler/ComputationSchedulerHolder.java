package scheduler;

import io.reactivex.internal.schedulers.i_2;

public abstract class ComputationSchedulerHolder {

    /**
     * Created on first class load; HolderProvider returns it for index 2.
     */
    public static final i_2 COMPUTATION = new i_2();

}
