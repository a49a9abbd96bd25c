/*
 * HTTP POST request whose body is XML. parseDocument turns the body bytes into an XmlDocument
 * once, and getRootNode reads the first child from that. setXmlBody serialises a document behind
 * an XML declaration.
 */
package xml;

import com.umeng.analytics.pro.a0_2;

import java.io.ByteArrayInputStream;

import app.push.VolumeUtils;
import http.HttpRequest;
import xmldoc.XmlDocument;

public abstract class XmlRequest extends HttpRequest {
    public XmlDocument document;

    public XmlRequest() {
        setContentType("text/xml; charset=\"utf-8\"");
        super.method = "POST";
    }

    public final XmlDocument getRootNode() {
        XmlDocument doc = parseDocument();
        if (doc != null && doc.hasChildren()) {
            // Returns the first child of the parsed document; returns null when the body cannot be
            // parsed or has no children.
            return doc.children.getNode(0);
        }
        return null;
    }

    /**
     * Synchronized, so concurrent callers parse only once. A failed parse, including a null body,
     * leaves document null, so the next call tries again.
     */
    public final synchronized XmlDocument parseDocument() {
        if (document == null) {
            try {
                ByteArrayInputStream istream = new ByteArrayInputStream(this.body);
                document = VolumeUtils.soapHelper.parse(istream);
            } catch (Exception e) {
            }
        }
        return this.document;
    }

    public final void setXmlBody(XmlDocument document) {
        // The body is the declaration, a newline, then the document's toString text, encoded with
        // getBytes().
        setBody(a0_2.j("<?xml version=" + "\"" + "1.0" + "\"" + " encoding=" + "\"" + "utf-8" + "\"" + "?>" + "\n").append(document.toString()).toString().getBytes(), true);
    }
}
