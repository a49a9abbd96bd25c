/*
 * Stand-in for the DIDL-Lite content node of the bundled UPnP control point library (CyberLink for
 * Java): an element with a text value, attributes and sub nodes, written as XML into the
 * CurrentURIMetaData of SetAVTransportURI.
 */
package didl;

import java.io.PrintWriter;
import java.util.ArrayList;

import org.cybergarage.xml.AttributeList;

import xml.AttributeEntry;

public class DidlNode {
    public String name;
    public String value;
    public final ArrayList<DidlNode> subNodes = new ArrayList<>();
    public final AttributeList attributes = new AttributeList();

    public void output(PrintWriter out, int indent, boolean hasChildNode) {
        writeElement(out, indent, name, value, attributes, subNodes);
    }

    protected static void writeElement(PrintWriter out, int indent, String name, String value, AttributeList attributes, ArrayList<? extends DidlNode> children) {
        String pad = "\t".repeat(indent);
        out.print(pad + "<" + name);
        for (AttributeEntry attribute : attributes) {
            out.print(" " + attribute.name + "=\"" + escape(attribute.value) + "\"");
        }
        if (children.isEmpty()) {
            out.println(">" + escape(value) + "</" + name + ">");
            return;
        }
        out.println(">");
        for (DidlNode child : children) {
            child.output(out, indent + 1, true);
        }
        out.println(pad + "</" + name + ">");
    }

    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
