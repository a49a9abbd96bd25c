/*
 * Stand-in for the UPnP service of the bundled control point library (CyberLink for Java): its
 * type and URLs from the device description; the actions come from its SCPD, fetched on first use.
 */
package upnp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import xml.XmlNode;

public class UpnpService {
    public final UpnpDevice device;
    public final XmlNode serviceNode;
    private XmlNode scpd;

    public UpnpService(UpnpDevice device, XmlNode serviceNode) {
        this.device = device;
        this.serviceNode = serviceNode;
    }

    public String getServiceType() {
        return serviceNode.getNodeValue("serviceType");
    }

    public URL resolve(String url) throws Exception {
        String base = device.getBaseUrl();
        return base == null || base.isEmpty() ? new URL(url) : new URL(new URL(base), url);
    }

    public synchronized UpnpAction getAction(String actionName) {
        if (scpd == null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) resolve(serviceNode.getNodeValue("SCPDURL")).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    scpd = XmlNode.parse(in);
                }
            } catch (Exception e) {
                return null;
            }
        }
        XmlNode list = scpd.getNode("actionList");
        if (list != null) {
            for (XmlNode action : list.children) {
                if (actionName.equals(action.getNodeValue("name"))) {
                    return new UpnpAction(this, action);
                }
            }
        }
        return null;
    }
}
