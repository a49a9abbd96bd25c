/*
 * Stand-in for the XML document root of the bundled UPnP control point library (CyberLink for
 * Java): the root element name and the attributes written into its start tag.
 */
package xml;

import java.io.PrintWriter;

import org.cybergarage.xml.AttributeList;

public class XmlDocument {
    public String xmlNodeName;
    public final AttributeList attributes = new AttributeList();

    public XmlDocument(String xmlNodeName) {
        this.xmlNodeName = xmlNodeName;
    }

    public void writeAttributes(PrintWriter out) {
        for (AttributeEntry attribute : attributes) {
            out.print(" " + attribute.name + "=\"" + attribute.value + "\"");
        }
    }
}
