/*
 * Stand-in for the DIDL-Lite document root of the bundled UPnP control point library (CyberLink
 * for Java): the DIDL-Lite element with its namespaces.
 */
package content;

import xml.AttributeEntry;
import xml.XmlDocument;

public class ContentDocument extends XmlDocument {
    public ContentDocument() {
        super("DIDL-Lite");
        attributes.add(new AttributeEntry("xmlns", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/"));
        attributes.add(new AttributeEntry("xmlns:dc", "http://purl.org/dc/elements/1.1/"));
        attributes.add(new AttributeEntry("xmlns:upnp", "urn:schemas-upnp-org:metadata-1-0/upnp/"));
    }
}
