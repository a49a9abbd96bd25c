package app.httpbase;

/**
 * One request to the casting service: where it goes, GET (0) or POST (1), and the JSON body.
 */
public abstract class HttpRequest {
    /**
     * Any value other than 1 goes out as GET in ContentOpener.
     */
    public final int method;
    public final String url;
    public String body;
    /**
     * Headers are sent as they are; putting a key again replaces its value.
     */
    public final java.util.HashMap<String, String> headers = new java.util.HashMap<>();

    protected HttpRequest(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    /**
     * Turns the answer's body into what the callback gets; the body as it came by default.
     */
    public Object parse(String body) throws Exception {
        // An override may throw, and the client reports that as a failure.
        return body;
    }
}
