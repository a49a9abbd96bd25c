/*
 * Kotlin Random that fetches the calling thread's ThreadLocalRandom on every call instead of
 * storing a generator. Because of this, one instance can be shared across threads.
 */
package evtavia;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        // The returned generator belongs to the calling thread and should not be handed to another
        // thread.
        return ThreadLocalRandom.current();
    }

    @Override
    public final double nextDouble(double bound) {
        return ThreadLocalRandom.current().nextDouble(bound);
    }

    @Override
    public final int nextInt(int from, int until) {
        // The range is half-open: from is inclusive, until is exclusive, and until must exceed
        // from.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final long nextLong(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }

    @Override
    public final long nextLong(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }

    public ThreadLocalRandomSource() {
        super();
    }
}
