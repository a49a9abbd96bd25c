package app.callbacks;

/**
 * Decides whether playback may start once prepared, and the final skip window bounds.
 */
public interface SkipPolicy {
    boolean canPlayWhenPrepared();
    long getFinalSkipStartMs(long j, long j2);
    long getFinalSkipEndMs(long j, long j2);
}
