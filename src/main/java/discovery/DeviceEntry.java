/*
 * Pairs a discovered device with a count of scan loops since its last resolve.
 */
package discovery;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

public final class DeviceEntry {
    public int foundCount;
    public DeviceInfo device;

    public DeviceEntry() {
    }
}
