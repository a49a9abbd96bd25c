/*
 * Stand-in for the control point of the bundled UPnP library (CyberLink for Java): the devices
 * it knows.
 */
package upnp;

import org.cybergarage.upnp.DeviceList;

public class DeviceRegistry {
    public final DeviceList devices = new DeviceList();

    public DeviceList getDevices() {
        synchronized (devices) {
            DeviceList copy = new DeviceList();
            copy.addAll(devices);
            return copy;
        }
    }
}
