package scheduler;

import io.reactivex.internal.schedulers.q_2;

import kotlin.reflect.t_2;

import reactive.Scheduler;

public abstract class HolderInitializer {

    /**
     * Set once in the static block below from the index 1 provider and never reassigned.
     */
    public static final Scheduler single;

    // Every holder is passed through t_2.q; only the result for index 1 is kept.
    static {
        t_2.q(new HolderProvider(3));
        t_2.q(new HolderProvider(0));
        single = t_2.q(new HolderProvider(1));
        int index = q_2.b;
        t_2.q(new HolderProvider(2));
    }

}
