package app.projection;

import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * Process-wide cast state: whether the last cast device is remembered, and that device once read
 * from the preferences.
 */
public abstract class ProjectionState {
    /**
     * Starts true, so the last device is remembered unless this is switched off.
     */
    public static boolean lastDeviceEnabled = true;
    public static DeviceWrapper lastDevice;
}
