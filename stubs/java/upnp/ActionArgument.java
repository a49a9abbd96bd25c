/*
 * Stand-in for the UPnP action argument of the bundled control point library (CyberLink for
 * Java): its description node (name, direction) and its value, kept with the node so that every
 * view of one argument shares it.
 */
package upnp;

import java.util.HashMap;
import java.util.Map;

import xml.XmlNode;

public class ActionArgument {
    public final XmlNode node;
    /** The description fields; each one put is written into the node. */
    public final Map<String, String> fields = new HashMap<String, String>() {
        @Override
        public String put(String key, String value) {
            node.setNode(key, value);
            return super.put(key, value);
        }
    };

    public ActionArgument() {
        this(new XmlNode("argument"));
    }

    public ActionArgument(XmlNode node) {
        this.node = node;
        if (node.userData == null) {
            node.userData = new Value();
        }
    }

    public String getName() {
        return node.getNodeValue("name");
    }

    public boolean isInDirection() {
        return "in".equalsIgnoreCase(node.getNodeValue("direction"));
    }

    public Value getValueHolder() {
        return (Value) node.userData;
    }

    public void setValue(String value) {
        getValueHolder().value = value;
    }

    public static class Value {
        public String value = "";
    }
}
