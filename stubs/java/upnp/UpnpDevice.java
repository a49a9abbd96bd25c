/*
 * Stand-in for the UPnP device of the control point library (CyberLink for Java) that the app
 * bundled under renamed packages: the device description's fields, its address, and its services
 * (found in the description's serviceList, embedded devices included).
 */
package upnp;

import java.net.URL;
import java.util.HashMap;

import app.network.SsdpPacket;
import xml.XmlNode;

public class UpnpDevice {
    public XmlNode rootNode;
    public XmlNode deviceNode;
    public final HashMap<String, String> properties = new HashMap<>();
    private final AddressInfo addressInfo = new AddressInfo();
    private final TimeRecord timeRecord = new TimeRecord();
    private final HashMap<String, UpnpService> services = new HashMap<>();
    /** The SSDP packet the device last announced itself with; null until one is handed in. */
    public SsdpPacket ssdpPacket;
    /** Cleared when the control point drops the device as expired. */
    public boolean valid = true;

    public UpnpDevice(XmlNode rootNode, XmlNode deviceNode) {
        this.rootNode = rootNode;
        this.deviceNode = deviceNode;
        if (deviceNode != null) {
            for (XmlNode child : deviceNode.children) {
                if (child.children.isEmpty()) {
                    properties.put(child.name, child.value);
                }
            }
        }
    }

    public SsdpPacket getSsdpPacket() {
        return ssdpPacket;
    }

    /**
     * The lease in seconds: the max-age of the last SSDP packet's CACHE-CONTROL header; 0 with no
     * packet or no max-age.
     */
    public int getLeaseTime() {
        if (ssdpPacket == null || (ssdpPacket.bytes == null && ssdpPacket.packet == null)) {
            return 0;
        }
        String cacheControl = HeaderParser.getHeader("CACHE-CONTROL", ssdpPacket.getBytes());
        if (cacheControl != null) {
            int index = cacheControl.toLowerCase().indexOf("max-age");
            if (index >= 0) {
                int equals = cacheControl.indexOf('=', index);
                if (equals > 0) {
                    try {
                        return Integer.parseInt(cacheControl.substring(equals + 1).trim());
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    public void invalidate() {
        valid = false;
    }

    public XmlNode getDeviceNode() {
        return deviceNode;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public TimeRecord getTimeRecord() {
        return timeRecord;
    }

    public String getFriendlyName() {
        return properties.get("friendlyName");
    }

    public String getDeviceType() {
        return properties.get("deviceType");
    }

    public String getManufacturer() {
        return properties.get("manufacturer");
    }

    public String getModelName() {
        return properties.get("modelName");
    }

    public String getModelNumber() {
        return properties.get("modelNumber");
    }

    public String getUdn() {
        return properties.get("UDN");
    }

    public String getLocation() {
        return addressInfo.location;
    }

    public String getIp() {
        if (addressInfo.ipv4 != null && !addressInfo.ipv4.isEmpty()) {
            return addressInfo.ipv4;
        }
        try {
            return new URL(addressInfo.location).getHost();
        } catch (Exception e) {
            return addressInfo.location;
        }
    }

    /** The URL that relative SCPD and control URLs resolve against: URLBase, else the location. */
    public String getBaseUrl() {
        String base = rootNode != null ? rootNode.getNodeValue("URLBase") : "";
        return base.isEmpty() ? addressInfo.location : base;
    }

    public synchronized UpnpService getService(String serviceType) {
        UpnpService service = services.get(serviceType);
        if (service == null) {
            XmlNode node = findService(deviceNode, serviceType);
            if (node == null) {
                return null;
            }
            service = new UpnpService(this, node);
            services.put(serviceType, service);
        }
        return service;
    }

    private static XmlNode findService(XmlNode device, String serviceType) {
        if (device == null) {
            return null;
        }
        XmlNode list = device.getNode("serviceList");
        if (list != null) {
            for (XmlNode service : list.children) {
                if (serviceType.equals(service.getNodeValue("serviceType"))) {
                    return service;
                }
            }
        }
        XmlNode devices = device.getNode("deviceList");
        if (devices != null) {
            for (XmlNode child : devices.children) {
                XmlNode found = findService(child, serviceType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class AddressInfo {
        public String location;
        public String ipv4;
        public String ipv6;
    }

    public static class TimeRecord {
        public long timeMillis = System.currentTimeMillis();
    }
}
