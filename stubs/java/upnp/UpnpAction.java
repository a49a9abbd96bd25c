/*
 * Stand-in for the UPnP action of the bundled control point library (CyberLink for Java): the
 * argument values set on it are sent as a SOAP request to the service's control URL, and the
 * values of the response are read back as its out arguments.
 */
package upnp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import didl.DidlNode;
import xml.XmlNode;

public class UpnpAction {
    public final UpnpService service;
    public final Info actionInfo;

    public UpnpAction(UpnpService service, XmlNode actionNode) {
        this.service = service;
        this.actionInfo = new Info(actionNode);
    }

    public String getName() {
        return actionInfo.actionNode.getNodeValue("name");
    }

    public ActionArgument getArgument(String name) {
        XmlNode list = actionInfo.actionNode.getNode("argumentList");
        if (list != null) {
            for (XmlNode node : list.children) {
                if (name.equals(node.getNodeValue("name"))) {
                    return new ActionArgument(node);
                }
            }
        }
        return null;
    }

    public void setArgument(String name, String value) {
        ActionArgument argument = getArgument(name);
        if (argument != null) {
            argument.setValue(value);
        }
    }

    public String getOutArgument(String name) {
        ActionArgument argument = getArgument(name);
        return argument != null ? argument.getValueHolder().value : null;
    }

    /** Sends the action; true when the renderer answered 200 and its out values were read. */
    public boolean execute() {
        String serviceType = service.getServiceType();
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">")
                .append("<s:Body><u:").append(getName()).append(" xmlns:u=\"").append(serviceType).append("\">");
        XmlNode list = actionInfo.actionNode.getNode("argumentList");
        if (list != null) {
            for (XmlNode node : list.children) {
                ActionArgument argument = new ActionArgument(node);
                if (argument.isInDirection()) {
                    body.append('<').append(argument.getName()).append('>').append(DidlNode.escape(argument.getValueHolder().value))
                            .append("</").append(argument.getName()).append('>');
                }
            }
        }
        body.append("</u:").append(getName()).append("></s:Body></s:Envelope>");
        try {
            HttpURLConnection connection = (HttpURLConnection) service.resolve(service.serviceNode.getNodeValue("controlURL")).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + getName() + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            XmlNode envelope;
            try (InputStream in = connection.getInputStream()) {
                envelope = XmlNode.parse(in);
            }
            XmlNode soapBody = envelope.getNode("Body");
            XmlNode response = soapBody != null ? soapBody.getNode(getName() + "Response") : null;
            if (response == null) {
                return false;
            }
            for (XmlNode value : response.children) {
                setArgument(value.name.substring(value.name.indexOf(':') + 1), value.value);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static class Info {
        public final XmlNode actionNode;

        public Info(XmlNode actionNode) {
            this.actionNode = actionNode;
        }
    }
}
