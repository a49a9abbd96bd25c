/*
 * Stand-in for CyberLink for Java's org.cybergarage.upnp.DeviceList: UPnP devices in order.
 */
package org.cybergarage.upnp;

import java.util.Vector;

import upnp.UpnpDevice;

public class DeviceList extends Vector<UpnpDevice> {
    public UpnpDevice getDevice(int index) {
        return get(index);
    }
}
