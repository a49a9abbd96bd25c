/*
 * Application-level listener for a TCP session. It routes each received message to PushServer and
 * logs errors and openings. On close it resets MessageCache and then passes the reconnect flag to
 * TcpManager.
 */
package cn.peldevo.tcp.session;

import cn.peldevo.tcp.TcpManager;
import cn.peldevo.tcp.log.TcpLogger;
import cn.peldevo.tcp.message.TcpMessage;

public class SessionEventHandler implements SessionListener {

    private final MessageCache messageCache;
    private final PushServer pushServer;

    public SessionEventHandler(MessageCache messageCache, PushServer pushServer) {
        this.messageCache = messageCache;
        this.pushServer = pushServer;
    }

    @Override
    public void onMessageReceived(TcpSession session, TcpMessage message) {
        pushServer.routeMessage(session, message);
    }

    @Override
    public void onExceptionCaught(TcpSession session, Throwable cause) {
        // cause may be null, in which case an empty text is logged.
        TcpLogger.getInstance().logDebug("TP exceptionCaught : " + (cause != null ? cause.getMessage() : ""));
    }

    @Override
    public void onSessionOpened(TcpSession session) {
        TcpLogger.getInstance().logDebug("TP sessionOpened");
    }

    @Override
    public void onSessionClosed(TcpSession session, boolean reconnect) {
        TcpLogger.getInstance().logDebug("TP sessionClosed, recon: " + reconnect);
        // reconnect is true when TcpSession closed itself after a read or write failure or on EOF.
        // It is false when TcpClient.disconnect closed it.
        messageCache.onDisconnected();
        TcpManager.getInstance().onSessionClosed(reconnect);
    }

}
