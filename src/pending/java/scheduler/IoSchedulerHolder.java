package scheduler;

import io.reactivex.internal.schedulers.p_2;

public abstract class IoSchedulerHolder {

    /**
     * Created on first class load; HolderProvider returns it for any index other than 0, 1 or 2.
     */
    public static final p_2 IO = new p_2();

}
