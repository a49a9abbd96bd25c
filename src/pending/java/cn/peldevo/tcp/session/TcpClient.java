/*
 * Keeps at most one TcpSession and one application SessionListener. setHandler must be called
 * before connect. connect reuses a live session to the same address; otherwise it drops the old
 * one, opens a socket, wraps it in a TcpSession and starts its reader thread. Every session gets a
 * filtering listener that forwards events only while it is the current session, so late events
 * from a replaced session are dropped. send and sendRequest fill a zero uniqueId from a counter.
 */
package cn.peldevo.tcp.session;

import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicLong;

import cn.peldevo.tcp.log.TcpLogger;
import cn.peldevo.tcp.message.TcpMessage;
import cn.peldevo.tcp.request.PendingResponse;

public class TcpClient {
    /**
     * volatile lets send, sendRequest and the event filter read the current session without taking
     * the lock that connect and disconnect hold.
     */
    volatile TcpSession session;
    private SessionListener handler;
    /**
     * incrementAndGet from 0 means generated ids start at 1, keeping 0 free to mean "unassigned".
     */
    final AtomicLong idGenerator = new AtomicLong();

    // 构造内部 SessionListener，只转发当前会话的事件
    private SessionListener createSessionListener() {
        return new SessionListener() {
            @Override
            public void onMessageReceived(TcpSession m, TcpMessage message) {
                if (!isCurrentSession(m)) {
                    TcpLogger.getInstance().logDebug("TP ignore stale messageReceived");
                    return;
                }
                // The handler is read at event time, so a later setHandler affects the next event.
                SessionListener h = getHandler(TcpClient.this);
                if (h != null) {
                    h.onMessageReceived(m, message);
                }
            }

            @Override
            public void onExceptionCaught(TcpSession m, Throwable e) {
                if (!isCurrentSession(m)) {
                    TcpLogger.getInstance().logDebug("TP ignore stale exceptionCaught");
                    return;
                }
                SessionListener h = getHandler(TcpClient.this);
                if (h != null) {
                    h.onExceptionCaught(m, e);
                }
            }

            @Override
            public void onSessionOpened(TcpSession m) {
                if (!isCurrentSession(m)) {
                    TcpLogger.getInstance().logDebug("TP ignore stale sessionOpened");
                    return;
                }
                SessionListener h = getHandler(TcpClient.this);
                if (h != null) {
                    h.onSessionOpened(m);
                }
            }

            @Override
            public void onSessionClosed(TcpSession m, boolean recon) {
                if (!isCurrentSession(m)) {
                    TcpLogger.getInstance().logDebug("TP ignore stale sessionClosed");
                    return;
                }
                SessionListener h = getHandler(TcpClient.this);
                if (h != null) {
                    h.onSessionClosed(m, recon);
                }
            }
        };
    }

    public synchronized void connect(SocketAddress remoteAddress, boolean keepAlive, boolean tcpNoDelay, int connectTimeout) throws Throwable {
        // check handler
        if (handler == null) {
            throw new IllegalStateException("TcpClient handler not set");
        }

        // close existing session if it points to another remote
        if (session != null) {
            // if already connected to same remote, return
            if (remoteAddress.equals(session.remoteAddress)) {
                if (isConnected()) return;
            } else {
                // The old session closes while it is still current, so its onSessionClosed(false)
                // passes the filter and reaches the handler.
                disconnect();
            }
        }


        // create socket (we open raw Socket then wrap into TcpSession)
        Socket socket = null;
        try {
			// session is assigned before start2 so that onSessionOpened and the first reads pass
			// the current-session check.
			socket = new Socket();
			// set options
			socket.setKeepAlive(keepAlive);
			socket.setTcpNoDelay(tcpNoDelay);
			// connect
			socket.connect(remoteAddress, connectTimeout);
			// create session, pass handler to the internal session listener created by this client
			session = new TcpSession(socket, remoteAddress, createSessionListener());
            // start read thread (readLoop runs until EOF)
            session.start2();
		} catch (Throwable e) {
            // ensure socket closed on failure
            session = null;
            // On any failure the reference is cleared and the socket closed before the original
            // error is rethrown.
            if (socket != null) {try{socket.close();}catch(Throwable throwable){}}
            throw e;
		}
    }

    public boolean send(TcpMessage msg) {
        TcpSession s = session;
        // Returns false without assigning an id when there is no live session.
        if (s == null || !s.connected.get()) {
            return false;
        }
        if (msg.uniqueId==0) {
            msg.uniqueId = idGenerator.incrementAndGet();
        }
        return s.send(msg);
    }

    public boolean isConnected() {
        return session != null && session.connected.get();
    }

	public void setHandler(SessionListener handler) {
		this.handler = handler;
	}


    public synchronized void disconnect() {
        if (session != null) {
            // close(false) reports the close to listeners as not wanting a reconnect.
            session.close(false);
            session = null;
        }
    }

    public static SessionListener getHandler(TcpClient outter) {
        return outter.handler;
    }

    public boolean isCurrentSession(TcpSession m) {
        // Reference comparison; after disconnect sets session to null, every later event from the
        // old session fails this test.
        return session == m;
    }

    public PendingResponse sendRequest(TcpMessage msg) {

        TcpSession s = session;
        if (s == null || !s.connected.get()) {
            return null;
        }

        if (msg.uniqueId==0) {
            msg.uniqueId = idGenerator.incrementAndGet();
        }

        // Null when not connected; otherwise the session registers the request under its id before
        // writing.
        return s.sendRequest(msg);
    }
}
