/*
 * Stand-in for the DIDL-Lite item node of the bundled UPnP control point library (CyberLink for
 * Java): its attributes (id, parentID, restricted), its properties in the order added, and the
 * resources; written as an <item> element.
 */
package didl;

import java.io.PrintWriter;
import java.util.ArrayList;

import content.ContentProperty;
import xml.AttributeEntry;

public class DidlItem extends DidlNode {
    public String url;
    public final Resources resources = new Resources();
    public final Properties content = new Properties();

    public DidlItem() {
        name = "item";
    }

    public void addProperty(String propertyName, String propertyValue) {
        content.add(new ContentProperty(propertyName, propertyValue));
    }

    public void addAttribute(String attributeName, String attributeValue) {
        attributes.add(new AttributeEntry(attributeName, attributeValue));
    }

    /** Adds an attribute to the property added last (the protocolInfo of a res). */
    public void addHeader(String attributeName, String attributeValue) {
        content.get(content.size() - 1).attributes.add(new AttributeEntry(attributeName, attributeValue));
    }

    @Override
    public void output(PrintWriter out, int indent, boolean hasChildNode) {
        ArrayList<DidlNode> children = new ArrayList<>(resources);
        for (ContentProperty property : content) {
            DidlNode node = new DidlNode();
            node.name = property.name;
            node.value = property.value;
            node.attributes.addAll(property.attributes);
            children.add(node);
        }
        writeElement(out, indent, name, value, attributes, children);
    }

    public static class Resources extends ArrayList<DidlNode> {
        public DidlNode getResourceNode(int index) {
            return get(index);
        }
    }

    public static class Properties extends ArrayList<ContentProperty> {
        public ContentProperty getContentProperty(String propertyName) {
            for (ContentProperty property : this) {
                if (property.name.equals(propertyName)) {
                    return property;
                }
            }
            return null;
        }
    }
}
