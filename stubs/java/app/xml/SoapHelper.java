/*
 * Stand-in for the XML parser of the UPnP control point library the casting SDK bundled (CyberLink
 * for Java, not served), under the name the tree gives it: it parses a SOAP or description body.
 */
package app.xml;

import java.io.InputStream;

import xml.XmlNode;

public class SoapHelper {
    public XmlNode parse(InputStream in) throws Exception {
        return XmlNode.parse(in);
    }
}
