// Stand-in for the casting SDK's request callback (the SDK is served by no registry): a request
// reports its parsed body or its error here.
package request;

import network.RequestError;

public interface ResponseCallback {
    void onRequestFailure(RequestError error);

    void onRequestSuccess(Object body, boolean fromCache);
}
