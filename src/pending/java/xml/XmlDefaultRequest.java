/*
 * HTTP request carrying XML, with a UTF-8 text/xml content type.
 */
package xml;

import http.HttpRequestBase;
import app.push.VolumeUtils;
import xmldoc.XmlDocument;

public class XmlDefaultRequest extends HttpRequestBase {
    public XmlDocument document;

    public XmlDefaultRequest() {
        // Only this constructor builds a document; the copying constructor leaves document null.
        document = VolumeUtils.buildSoapEnvelope();
        setContentType("text/xml; charset=\"utf-8\"");
    }

    public XmlDefaultRequest(HttpRequestBase request) {
        super(request);
    }


}
