package ws;

import com.lanvenex.java_websocket.exceptions.WebsocketNotConnectedException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A websocket client (OkHttp underneath) that reports to a WsListener; connection tells whether it
 * is open.
 */
public final class WsClient {
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final Connection connection = new Connection();
    public final String url;
    private final WsListener listener;
    private WebSocket socket;

    public WsClient(String url, WsListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void connect() {
        listener.onStart();
        socket = HTTP.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                connection.open = true;
                listener.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                listener.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Echoing the peer's code and reason completes the close handshake, after which
                // OkHttp calls onClosed.
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // A close is reported only while still open, so a close() already reported, or a
                // failure, brings no second onClose.
                if (connection.open) {
                    connection.open = false;
                    listener.onClose(code, reason, true);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                connection.open = false;
                listener.onError(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    public void send(String text) {
        // Sending before onOpen, or after a close or failure, throws instead of queueing.
        if (!connection.isOpen()) {
            throw new WebsocketNotConnectedException();
        }
        socket.send(text);
    }

    public void close() {
        if (socket != null) {
            socket.close(1000, null);
        }
        if (connection.open) {
            connection.open = false;
            listener.onClose(1000, "", false);
        }
    }

    @Override
    public String toString() {
        return "WsClient{" + url + "}";
    }

    public static final class Connection {
        /**
         * Written from OkHttp's callback threads and read by callers of send, hence volatile.
         */
        volatile boolean open;

        public boolean isOpen() {
            return open;
        }
    }
}
