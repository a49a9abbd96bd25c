package network;

/**
 * Why a casting-service request failed: the url it went to, the kind of failure (1: no answer,
 * 2: HTTP status, 3: unreadable body), the HTTP status and a message.
 */
public class RequestError {
    /**
     * The fields are typed Object, but the only constructor stores Strings, so source and message
     * can be cast back to String.
     */
    public final Object source;
    public final int type;
    public final int code;
    public final Object message;

    public RequestError(String source, int type, int code, String message) {
        this.source = source;
        this.type = type;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "RequestError{source=" + source + ", type=" + type + ", code=" + code + ", message=" + message + "}";
    }
}
