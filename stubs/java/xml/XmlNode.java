/*
 * Stand-in for the XML node of the UPnP control point library (CyberLink for Java) that the app
 * bundled under renamed packages: an element with its text value, attributes and child elements,
 * parsed with the platform DOM parser.
 */
package xml;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cybergarage.xml.AttributeList;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlNode {
    public String name;
    public String value = "";
    public XmlNode parent;
    public final ArrayList<XmlNode> children = new ArrayList<>();
    public final AttributeList attributes = new AttributeList();
    public Object userData;

    public XmlNode(String name) {
        this.name = name;
    }

    /** The first child whose name, or name without its namespace prefix, is the given one. */
    public XmlNode getNode(String childName) {
        for (XmlNode child : children) {
            String n = child.name;
            if (n.equals(childName) || n.substring(n.indexOf(':') + 1).equals(childName)) {
                return child;
            }
        }
        return null;
    }

    public String getNodeValue(String childName) {
        XmlNode child = getNode(childName);
        return child != null ? child.value : "";
    }

    public void setNode(String childName, String childValue) {
        XmlNode child = getNode(childName);
        if (child == null) {
            child = new XmlNode(childName);
            child.parent = this;
            children.add(child);
        }
        child.value = childValue;
    }

    /** Sets an attribute, replacing the value of one of the same name. */
    public void setAttribute(String attrName, String attrValue) {
        for (AttributeEntry attribute : attributes) {
            if (attribute.name.equals(attrName)) {
                attribute.value = attrValue;
                return;
            }
        }
        attributes.add(new AttributeEntry(attrName, attrValue));
    }

    public static XmlNode parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        return convert(factory.newDocumentBuilder().parse(in).getDocumentElement(), null);
    }

    private static XmlNode convert(Element element, XmlNode parent) {
        XmlNode node = new XmlNode(element.getTagName());
        node.parent = parent;
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            node.attributes.add(new AttributeEntry(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue()));
        }
        StringBuilder text = new StringBuilder();
        NodeList list = element.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node child = list.item(i);
            if (child instanceof Element) {
                node.children.add(convert((Element) child, node));
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        node.value = text.toString().trim();
        return node;
    }
}
