// Stand-in for the casting SDK's request error (the SDK is served by no registry): where it came
// from, its type, the server's sub code and the message.
package network;

public class RequestError {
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
