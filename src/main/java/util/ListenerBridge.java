package util;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;

import java.util.concurrent.ConcurrentHashMap;

import connection.LanConnectListener;
import connection.LanMessageListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The LAN link to the receivers: one websocket per TV at ws://ip:port. Replies go to listener,
 * connects and drops to callback.
 */
public final class ListenerBridge {
    public final int kind;
    public LanMessageListener listener;
    public LanConnectListener callback;
    public final ConcurrentHashMap<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final OkHttpClient client = new OkHttpClient();

    public ListenerBridge(int kind) {
        this.kind = kind;
    }

    /**
     * Connects to the TV the info names; the result arrives through callback.onConnectResult.
     */
    public void onDeviceInfo(DeviceInfo info) {
        // Sockets are keyed by ip:port, and send must build the same key to find the socket.
        String key = info.ipAddr + ":" + info.port;
        Request request = new Request.Builder().url("ws://" + key).build();
        // listener and callback must be set before connecting, because they are called without
        // null checks. The callbacks arrive on OkHttp's threads, not the main thread.
        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Only an opened socket is stored, so send cannot find a socket that never opened.
                sockets.put(key, webSocket);
                // A null error means the connect worked.
                callback.onConnectResult(info, null);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                listener.onMessage(info, TmReplyMessage.build(text), null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // The two-argument remove takes out only this very socket, so a newer socket for
                // the same TV stays in the map.
                sockets.remove(key, webSocket);
                callback.onDisconnected(info);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // A stored socket had opened, so its failure counts as a drop. A socket that was
                // never stored failed while connecting and is reported as a failed connect.
                if (sockets.remove(key, webSocket)) {
                    callback.onDisconnected(info);
                } else {
                    // String.valueOf turns a null message into the text "null".
                    callback.onConnectResult(info, new TransmissionException(String.valueOf(t.getMessage())));
                }
            }
        });
    }

    /**
     * Sends the message on the TV's open socket; a sent message is reported through
     * listener.onSendResult.
     */
    public void send(DeviceInfo info, TmMessage message) {
        WebSocket socket = sockets.get(info.ipAddr + ":" + info.port);
        // OkHttp's send returns false when the socket is closing or its outgoing queue is full. No
        // result is reported then, nor when no socket is open for the TV.
        if (socket != null && socket.send(message.toString())) {
            listener.onSendResult(LanWssSendStatus.SUCCESS, info, message);
        }
    }
}
