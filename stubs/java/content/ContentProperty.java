/*
 * Stand-in for a DIDL-Lite item property (dc:title, res, upnp:class, ...) of the bundled UPnP
 * control point library (CyberLink for Java): name, value and attributes.
 */
package content;

import org.cybergarage.xml.AttributeList;

public class ContentProperty {
    public final String name;
    public String value;
    public final AttributeList attributes = new AttributeList();

    public ContentProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
