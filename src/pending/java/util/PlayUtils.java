package util;

import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * Play positions as the TV takes them.
 */
public final class PlayUtils {
    /**
     * Positions and durations go to the TV in the unit the phone keeps them in (seconds); the
     * device is given so a TV that wants another unit can be told apart.
     */
    public static long convertTime(DeviceWrapper device, long time) {
        return time;
    }
}
