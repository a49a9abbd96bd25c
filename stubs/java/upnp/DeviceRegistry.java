/*
 * Stand-in for the control point of the bundled UPnP library (CyberLink for Java): the devices
 * it knows.
 */
package upnp;

import org.cybergarage.upnp.DeviceList;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceRegistry {
    public final DeviceList devices = new DeviceList();
    /** Told when a device joins; and the description locations being fetched. */
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public final Set<String> pendingLocations = ConcurrentHashMap.newKeySet();
    /** Seconds between two sweeps for expired devices. */
    public int checkIntervalSeconds = 60;

    public DeviceList getDevices() {
        synchronized (devices) {
            DeviceList copy = new DeviceList();
            copy.addAll(devices);
            return copy;
        }
    }

    public void removeDevice(UpnpDevice device) {
        synchronized (devices) {
            devices.remove(device);
        }
    }
}
