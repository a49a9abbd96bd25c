package request;

import network.RequestError;

/**
 * The answer to one casting-service request: the parsed body, or the error.
 */
public interface ResponseCallback {
    /**
     * response is the parsed body as an Object, and the receiver casts it to the expected type.
     */
    void onRequestSuccess(Object response, boolean fromCache);

    void onRequestFailure(RequestError error);
}
