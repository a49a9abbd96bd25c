package request;

/**
 * Listener of a casting cloud request sent through ContentOpener: the parsed answer, or the error.
 */
public interface ResponseCallback {
    void onData(Object data, boolean fromCache);

    void onError(Object errorData);
}
