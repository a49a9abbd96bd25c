/*
 * Handles the mDNS side of device discovery. As the jmdns service listener, it turns resolved
 * services into DeviceInfo objects, stores them in devices keyed by name, and reports found and
 * lost devices to DiscoveryManager. DiscoveryTask ages each entry's foundCount and serviceResolved
 * resets it, so entries that stop resolving time out. closeDnsService is the shared teardown, used
 * by the stop task and when the countdown runs out.
 */
package discovery;

import android.text.TextUtils;

import app.dlna.AppUtils;

import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import javax.jmdns.impl.util.ByteWrangler;

import mdns.ServiceListener;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.ServiceEvent;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;

import org.json.JSONArray;
import org.json.JSONObject;

//Mdns Discovery
public final class KtcpmDnsDiscovery implements ServiceListener {
    /**
     * Points at this object; it is what gets added to and removed from jmdns as the listener.
     */
    public KtcpmDnsDiscovery instance;
    public DiscoveryManager listener;
    /**
     * Keyed by device name and shared with DiscoveryTask, which ages entries and times them out.
     */
    public ConcurrentHashMap<String, DeviceEntry> devices;
    public JmDNSImpl jmdns;
    /**
     * Remaining loop passes before the scan ends; -1 means no limit.
     */
    public int scanCountdown;
    public DiscoveryTask loopTask;
    public String name;

    public KtcpmDnsDiscovery() {
    }

    /**
     * Counters are reset to 0 so entries kept across a restart are not timed out on the first
     * pass. jmdns is set to null even when close throws, so a later loop pass logs an error
     * instead of reusing the instance.
     */
    public static void closeDnsService(KtcpmDnsDiscovery discovery) {
        if (discovery.jmdns != null) {
            discovery.jmdns.removeServiceListener("_ktcp-remote._tcp.local.", discovery.instance);
            for (DeviceEntry deviceEntry : discovery.devices.values()) {
                deviceEntry.foundCount = 0;
            }
            try {
                discovery.jmdns.close();
            }
            catch (Exception e) {
                AppUtils.logWarn("KtcpmDnsDiscovery", "close Exception:" + e.getMessage());
            }
        }
        discovery.jmdns = null;
    }

    @Override
    public final void serviceAdded(ServiceEvent serviceEvent) {
        if (this.jmdns != null) {
            // Asks jmdns for the service info with a 6000 ms timeout. It then waits in steps of
            // 200 ms, at most 30 times (about 6 s), until the info has data; an interrupt is
            // ignored and counts as one step.
            ServiceInfoImpl serviceInfo = (ServiceInfoImpl) this.jmdns.getServiceInfo(serviceEvent.getType(), serviceEvent.getName(), false, 6000L);
            if (serviceInfo == null) return;
            synchronized (serviceInfo) {
                long attempt = 0L;
                while (attempt < 30L) {
                    if (serviceInfo.hasData()) break;
                    try {
                        serviceInfo.wait(200L);
                    }
                    catch (InterruptedException e) {}
                    ++attempt;
                }
            }
        }
    }

    @Override
    public final void serviceRemoved(ServiceEvent serviceEvent) {
        // Matches the event's name against each stored device's name by linear scan; an empty name
        // is ignored, and an unknown name reports nothing.
        boolean nameEmpty = TextUtils.isEmpty(serviceEvent.getName());
        DeviceInfo deviceInfo = null;
        if (!nameEmpty) {
            String serviceName = serviceEvent.getName();
            for (DeviceEntry deviceEntry : this.devices.values()) {
                if (!TextUtils.equals(serviceName, deviceEntry.device.name)) {
                    continue;
                }
                deviceInfo = deviceEntry.device;
                break;
            }
            if (deviceInfo != null) {
                this.devices.remove(deviceInfo.getName());
                this.listener.deviceLost(deviceInfo);
            }
        }
    }

    @Override
    public final void serviceResolved(ServiceEvent serviceEvent) {
        ConcurrentHashMap<String, DeviceEntry> knownDevices = this.devices;
        AppUtils.logInfo("KtcpmDnsDiscovery", "serviceResolved " + serviceEvent.toString());
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.isInstallApp = true;
        deviceInfo.name = serviceEvent.getName();
        if (serviceEvent.getInfo() != null) {
            // Uses the first address from getInfo().getInet4Addresses() when there is one.
            if (serviceEvent.getInfo().getInet4Addresses() != null && serviceEvent.getInfo().getInet4Addresses().length > 0) {
                deviceInfo.ipAddr = serviceEvent.getInfo().getInet4Addresses()[0].getHostAddress();
            } else {
                // The fallback collects all addresses, IPv4 first and IPv6 wrapped in brackets,
                // and takes the first. An IPv6-only host therefore gets its first address in
                // brackets, and a host with no address gets an empty string.
                ServiceInfoImpl serviceInfo = (ServiceInfoImpl) serviceEvent.getInfo();
                Inet4Address[] inet4Addresses = serviceInfo.getInet4Addresses();
                Inet6Address[] inet6Addresses = serviceInfo.getInet6Addresses();
                String[] iPAddresses = new String[inet4Addresses.length + inet6Addresses.length];
                for (int i = 0; i < inet4Addresses.length; ++i) {
                    iPAddresses[i] = inet4Addresses[i].getHostAddress();
                }
                for (int i = 0; i < inet6Addresses.length; ++i) {
                    iPAddresses[inet4Addresses.length + i] = "[" + inet6Addresses[i].getHostAddress() + "]";
                }
                deviceInfo.ipAddr = iPAddresses.length > 0 ? iPAddresses[0] : "";
            }
            deviceInfo.port = ((ServiceInfoImpl) serviceEvent.getInfo()).getPort();
            serviceEvent.getInfo().getTextBytes();
            HashMap<String, byte[]> properties = new HashMap();
            try
            {
                // TXT records are parsed into key-to-bytes pairs, and each known key is decoded as
                // text. An exception, such as bad JSON or a non-numeric port, stops the remaining
                // keys but keeps fields already set, and the device still reaches the port check.
                ByteWrangler.readProperties(properties, serviceEvent.getInfo().getTextBytes());
                for (Map.Entry<String, byte[]> entry : properties.entrySet()) {
                    byte[] value;
                    if (TextUtils.equals("guid", entry.getKey())) {
                        value = entry.getValue();
                        deviceInfo.guid = ByteWrangler.readUTF(value, 0, value.length);
                        continue;
                    }
                    if (TextUtils.equals("uuid", entry.getKey())) {
                        value = entry.getValue();
                        deviceInfo.uuid = ByteWrangler.readUTF(value, 0, value.length);
                        continue;
                    }
                    if (TextUtils.equals("bu", entry.getKey())) {
                        byte[] businessBytes = entry.getValue();
                        // The bu value is JSON holding an i_business array. Each object becomes a
                        // Business keyed by its i_type, so a repeated type keeps the last one.
                        JSONArray jsonArray = new JSONObject(ByteWrangler.readUTF(businessBytes, 0, businessBytes.length)).getJSONArray("i_business");
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject == null) continue;
                            Business business = new Business();
                            business.type = jsonObject.optString("i_type");
                            business.version = jsonObject.optInt("i_v");
                            deviceInfo.businesses.put(business.type, business);
                        }
                        continue;
                    }
                    // The TXT port is used only when the service record gave no positive port.
                    if (TextUtils.equals("port", entry.getKey()) && deviceInfo.port <= 0) {
                        byte[] portBytes = entry.getValue();
                        deviceInfo.port = Integer.valueOf(ByteWrangler.readUTF(portBytes, 0, portBytes.length));
                        continue;
                    }
                    if (TextUtils.equals("ver", entry.getKey())) {
                        byte[] verBytes = entry.getValue();
                        deviceInfo.ver = Integer.valueOf(ByteWrangler.readUTF(verBytes, 0, verBytes.length));
                        continue;
                    }
                    if (!TextUtils.equals("si", entry.getKey())) continue;
                    byte[] siBytes = entry.getValue();
                    deviceInfo.si = ByteWrangler.readUTF(siBytes, 0, siBytes.length);
                }
            }
            catch (Exception e)
            {
                AppUtils.logError("KtcpmDnsDiscovery", "eventToDevice fail:" + e.getMessage());
            }
        }
        // Devices reporting port 19261 are rejected and only logged.
        if (deviceInfo.port != 19261) {
            DeviceEntry deviceEntry = knownDevices.get(deviceInfo.name);
            // A new name adds an entry; a known name updates the stored DeviceInfo in place, so
            // the listener always receives the stored object.
            if (deviceEntry == null) {
                deviceEntry = new DeviceEntry();
                deviceEntry.device = deviceInfo;
                knownDevices.put(deviceInfo.getName(), deviceEntry);
            } else {
                deviceEntry.device.updateDeviceFromLan(deviceInfo);
            }
            this.listener.deviceFound(deviceEntry.device);
            // Resetting the counter marks the device as seen, so the next loop pass does not time
            // it out.
            deviceEntry.foundCount = 0;
            return;
        }
        AppUtils.logError("KtcpmDnsDiscovery", "serviceResolved validityCheck:" + deviceInfo);
    }

}
