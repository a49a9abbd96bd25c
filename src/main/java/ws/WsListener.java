package ws;

/**
 * Hears a websocket: opening, each text message, errors and the close.
 */
public interface WsListener {
    void onStart();

    void onOpen();

    void onMessage(String message);

    void onError(Exception error);

    /**
     * remote is true when the close came through the socket, false when close() was called
     * locally.
     */
    void onClose(int code, String reason, boolean remote);
}
