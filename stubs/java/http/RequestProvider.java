// Stand-in for the casting SDK's request sender (the SDK is served by no registry): the host app
// installs one in HttpRequest.provider; until then the SDK sends nothing.
package http;

import request.ResponseCallback;

public interface RequestProvider {
    void enqueue(HttpRequest request, ResponseCallback callback);
}
