// Stand-in for the casting SDK's error-code table (the SDK is served by no registry): the table's
// texts are not in the tree, so every code reads "Unknown" and callers keep their own message.
package errors;

public final class ErrorMessages {
    public static String messageFor(int code) {
        return "Unknown";
    }
}
