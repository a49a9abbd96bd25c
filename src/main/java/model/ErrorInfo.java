package model;

/**
 * Why a casting-service request failed: the request's name and url, a code (the HTTP status, or
 * the kind of network failure) and a message.
 */
public final class ErrorInfo {
    public String requestName;
    public String url;
    public String message;
    /**
     * code holds either an HTTP status or a failure kind, so check which one before comparing it.
     */
    public int code;

    @Override
    public String toString() {
        return "ErrorInfo{requestName=" + requestName + ", url=" + url + ", code=" + code + ", message=" + message + "}";
    }
}
