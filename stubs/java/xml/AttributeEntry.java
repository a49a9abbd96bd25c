/*
 * Stand-in for the XML attribute (name and value) of the bundled UPnP control point library
 * (CyberLink for Java); see XmlNode.java in this folder.
 */
package xml;

public class AttributeEntry {
    public String name;
    public String value;

    public AttributeEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
