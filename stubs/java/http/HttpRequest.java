// Stand-in for the casting SDK's HTTP request (the SDK is served by no registry): a url, its
// headers, the class the body parses to and a timeout with no retries.
package http;

import java.util.HashMap;

public class HttpRequest {
    public static RequestProvider provider;

    public final String url;
    public final Class responseClass;
    public final HashMap<String, String> headers = new HashMap<>();
    public int timeoutMs = 2500;
    public int maxRetries = 1;

    public HttpRequest(String url, Class responseClass) {
        this.url = url;
        this.responseClass = responseClass;
    }
}
