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
     * Listener registered with jmdns; the holder sets it to this same object.
     */
    public KtcpmDnsDiscovery instance;
    public DiscoveryManager listener;
    /**
     * Keyed by service name, which is also DeviceInfo.name.
     */
    public ConcurrentHashMap<String, DeviceEntry> devices;
    public JmDNSImpl jmdns;
    public int scanCountdown;
    public DiscoveryTask loopTask;
    public String name;

    public KtcpmDnsDiscovery() {
    }

    /**
     * Resets counters so devices are not reported lost by a later loop; jmdns is cleared even if
     * close fails.
     */
    public static void closeDnsService(KtcpmDnsDiscovery it) {
        if (it.jmdns != null) {
            it.jmdns.removeServiceListener("_ktcp-remote._tcp.local.", (ServiceListener)it.instance);
            for (DeviceEntry deviceEntry : it.devices.values()) {
                deviceEntry.foundCount = 0;
            }
            try {
                it.jmdns.close();
            }
            catch (Exception throwable4) {
                AppUtils.logWarn("KtcpmDnsDiscovery", "close Exception:" + throwable4.getMessage());
            }
        }
        it.jmdns = null;
    }

    @Override
    public final void serviceAdded(ServiceEvent serviceEvent) {
        if (this.jmdns != null) {
            ServiceInfoImpl m_22 = (ServiceInfoImpl) this.jmdns.getServiceInfo(serviceEvent.getType(), serviceEvent.getName(), false, 6000L);
            if (m_22 == null) return;
            synchronized (m_22) {
                long l = 0L;
                while (l < 30L) {
                    if (m_22.hasData()) break;
                    try {
                        m_22.wait(200L);
                    }
                    catch (InterruptedException var5_4) {}
                    ++l;
                }
            }
        }
    }

    @Override
    public final void serviceRemoved(ServiceEvent serviceEvent) {
        // Finds the device by name and reports it lost only if it was known.
        boolean bl = TextUtils.isEmpty((CharSequence)serviceEvent.getName());
        DeviceInfo deviceInfo = null;
        if (!bl) {
            String string = serviceEvent.getName();
            for (DeviceEntry deviceEntry : this.devices.values()) {
                if (!TextUtils.equals((CharSequence)string, (CharSequence)deviceEntry.device.name)) {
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
        ConcurrentHashMap<String, DeviceEntry> concurrentHashMap = this.devices;
        AppUtils.logInfo("KtcpmDnsDiscovery", "serviceResolved " + serviceEvent.toString());
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.isInstallApp = true;
        deviceInfo.name = serviceEvent.getName();
        if (serviceEvent.getInfo() != null) {
            // Uses the first address from getInfo().getInet4Addresses() when there is one.
            if (serviceEvent.getInfo().getInet4Addresses() != null && serviceEvent.getInfo().getInet4Addresses().length > 0) {
                deviceInfo.ipAddr = serviceEvent.getInfo().getInet4Addresses()[0].getHostAddress();
            } else {
                // Fallback: IPv4 first, then bracketed IPv6, e.g. "[fe80::1]"; empty when there
                // are no addresses.
                ServiceInfoImpl m_22 = (ServiceInfoImpl) serviceEvent.getInfo();
                Inet4Address[] arrinet4Address = m_22.getInet4Addresses();
                Inet6Address[] arrinet6Address = m_22.getInet6Addresses();
                String[] iPAddresses = new String[arrinet4Address.length + arrinet6Address.length];
                for (int i2 = 0; i2 < arrinet4Address.length; ++i2) {
                    iPAddresses[i2] = arrinet4Address[i2].getHostAddress();
                }
                for (int i3 = 0; i3 < arrinet6Address.length; ++i3) {
                    iPAddresses[arrinet4Address.length + i3] = "[" + arrinet6Address[i3].getHostAddress() + "]";
                }
                deviceInfo.ipAddr = iPAddresses.length > 0 ? iPAddresses[0] : "";
            }
            // Service port wins; the TXT "port" key is used only when this is 0 or below.
            deviceInfo.port = ((ServiceInfoImpl) serviceEvent.getInfo()).getPort();
            serviceEvent.getInfo().getTextBytes();
            HashMap<String, byte[]> hashMap = new HashMap();
            try
            {
                // A parse error stops reading later TXT keys but keeps the fields already set.
                ByteWrangler.readProperties(hashMap, serviceEvent.getInfo().getTextBytes());
                for (Map.Entry<String, byte[]> entry : hashMap.entrySet()) {
                    byte[] arrby;
                    if (TextUtils.equals((CharSequence)"guid", (CharSequence)entry.getKey())) {
                        arrby = entry.getValue();
                        deviceInfo.guid = ByteWrangler.readUTF(arrby, 0, arrby.length);
                        continue;
                    }
                    if (TextUtils.equals((CharSequence)"uuid", (CharSequence)entry.getKey())) {
                        arrby = entry.getValue();
                        deviceInfo.uuid = ByteWrangler.readUTF(arrby, 0, arrby.length);
                        continue;
                    }
                    if (TextUtils.equals((CharSequence)"bu", (CharSequence)entry.getKey())) {
                        byte[] arrby2 = entry.getValue();
                        JSONArray jsonArray = new JSONObject(ByteWrangler.readUTF(arrby2, 0, arrby2.length)).getJSONArray("i_business");
                        for (int i2 = 0; i2 < jsonArray.length(); ++i2) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i2);
                            if (jsonObject == null) continue;
                            Business business = new Business();
                            business.type = jsonObject.optString("i_type");
                            business.version = jsonObject.optInt("i_v");
                            deviceInfo.businesses.put(business.type, business);
                        }
                        continue;
                    }
                    if (TextUtils.equals((CharSequence)"port", (CharSequence)entry.getKey()) && deviceInfo.port <= 0) {
                        byte[] arrby3 = entry.getValue();
                        // A non numeric value throws and ends parsing of the remaining keys.
                        deviceInfo.port = Integer.valueOf(ByteWrangler.readUTF(arrby3, 0, arrby3.length));
                        continue;
                    }
                    if (TextUtils.equals((CharSequence)"ver", (CharSequence)entry.getKey())) {
                        byte[] arrby4 = entry.getValue();
                        deviceInfo.ver = Integer.valueOf(ByteWrangler.readUTF(arrby4, 0, arrby4.length));
                        continue;
                    }
                    if (!TextUtils.equals((CharSequence)"si", (CharSequence)entry.getKey())) continue;
                    byte[] arrby5 = entry.getValue();
                    deviceInfo.si = ByteWrangler.readUTF(arrby5, 0, arrby5.length);
                }
            }
            catch (Exception throwable)
            {
                AppUtils.logError("KtcpmDnsDiscovery", "eventToDevice fail:" + throwable.getMessage());
            }
        }
        // Devices announcing port 19261 are logged and ignored.
        if (deviceInfo.port != 19261) {
            DeviceEntry deviceEntry = concurrentHashMap.get(deviceInfo.name);
            if (deviceEntry == null) {
                deviceEntry = new DeviceEntry();
                deviceEntry.device = deviceInfo;
                concurrentHashMap.put(deviceInfo.getName(), deviceEntry);
            } else {
                // Existing entry keeps its DeviceInfo object and is updated in place, so listeners
                // hold a stable reference.
                deviceEntry.device.updateDeviceFromLan(deviceInfo);
            }
            this.listener.deviceFound(deviceEntry.device);
            // Marks the device as seen for the loop's lost check.
            deviceEntry.foundCount = 0;
            return;
        }
        AppUtils.logError("KtcpmDnsDiscovery", "serviceResolved validityCheck:" + deviceInfo);
    }

}
