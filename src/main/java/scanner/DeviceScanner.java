package scanner;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.dlna.AppUtils;
import discovery.ScanListener;
import upnp.UpnpDevice;
import xml.XmlNode;

/**
 * Finds DLNA media renderers: an SSDP M-SEARCH on the LAN, then each new responder's device
 * description. Found devices are kept by their location and handed to the listener.
 */
public final class DeviceScanner {
    /**
     * MX 3 lets renderers wait up to 3 seconds before answering, so the 4 second read timeout
     * outlasts it. The empty line at the end is required to close the request.
     */
    private static final String SEARCH = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\n"
            + "MAN: \"ssdp:discover\"\r\nMX: 3\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n";

    public final ScanListener listener;
    public final ConcurrentHashMap<String, DeviceWrapper> devices = new ConcurrentHashMap<>();

    public DeviceScanner(ScanListener listener) {
        this.listener = listener;
    }

    public void search() {
        ThreadPoolUtils.execute(() -> {
            try (MulticastSocket socket = new MulticastSocket()) {
                // The timeout applies to each receive, so the scan ends only after 4 seconds
                // without a response.
                socket.setSoTimeout(4000);
                byte[] search = SEARCH.getBytes(StandardCharsets.US_ASCII);
                socket.send(new DatagramPacket(search, search.length, InetAddress.getByName("239.255.255.250"), 1900));
                // One buffer is reused for every response; a datagram longer than 2048 bytes is
                // cut short.
                byte[] buffer = new byte[2048];
                while (true) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException end) {
                        break;
                    }
                    // Only the bytes received are decoded, not the whole buffer.
                    String location = header(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), "LOCATION");
                    // A location whose description could not be read is not stored, so a later
                    // response from it tries again.
                    if (location != null && !devices.containsKey(location)) {
                        found(location);
                    }
                }
                // Called on the pool thread. On error below, only onScanError is called and
                // onScanFinished is not.
                listener.onScanFinished(2);
            } catch (Exception e) {
                AppUtils.logError("DeviceScanner", "search fail:" + e);
                listener.onScanError(DiscoveryType.DLNA, -1);
            }
        });
    }

    private void found(String location) {
        // The fetch blocks the receive loop; responses wait in the socket buffer while a slow
        // description loads.
        try (InputStream in = new URL(location).openStream()) {
            XmlNode root = XmlNode.parse(in);
            XmlNode deviceNode = root == null ? null : root.getNode("device");
            // A description with no device element is dropped without notice.
            if (deviceNode == null) {
                return;
            }
            UpnpDevice device = new UpnpDevice(root, deviceNode);
            device.getAddressInfo().location = location;
            DeviceWrapper wrapper = new DeviceWrapper(2, 0, new DlnaDeviceInfo(device));
            devices.put(location, wrapper);
            ArrayList<DeviceWrapper> list = new ArrayList<>();
            list.add(wrapper);
            listener.onDeviceFound(list);
        } catch (Exception e) {
            AppUtils.logWarn("DeviceScanner", "description of " + location + " unreadable:" + e);
        }
    }

    /**
     * Header names match case-insensitively and the first match wins; "location : x" gives "x". A
     * line starting with a colon is skipped.
     */
    private static String header(String response, String name) {
        for (String line : response.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }
}
