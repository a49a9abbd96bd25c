/*
 * Declares when a player may start after preparing and how its final skip start and end times are
 * chosen.
 */
package app.callbacks;

public interface SkipPolicy {
    boolean canPlayWhenPrepared();
    long getFinalSkipStartMs(long defaultStartTimeMs, long startTimeMs);
    long getFinalSkipEndMs(long playerEndTime, long suggestEndTime);
}
