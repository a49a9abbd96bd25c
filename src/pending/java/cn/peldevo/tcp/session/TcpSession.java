/*
 * Wraps one connected socket. Writes go through a lock so that frames from concurrent senders do
 * not interleave. A daemon reader thread collects bytes, skips to the frame marker, parses every
 * complete frame, hands them to MessageDispatcher and keeps any partial frame for the next read.
 * pendingRequests maps uniqueId to PendingResponse and is shared with the dispatcher. close runs
 * its work only once: it cancels all pending requests and then reports the close.
 */
package cn.peldevo.tcp.session;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.peldevo.tcp.log.TcpLogger;
import cn.peldevo.tcp.message.MessageDispatcher;
import cn.peldevo.tcp.message.TcpMessage;
import cn.peldevo.tcp.request.PendingResponse;

public class TcpSession {

    final Socket socket;
	public SocketAddress remoteAddress;
    public final SessionListener handler;
    public final AtomicBoolean connected = new AtomicBoolean(false);

    private final MessageDispatcher dispatcher;
    private final Object lock = new Object();
    /**
     * Entries leave through the PendingResponse callback, on a failed write, or all at once on
     * close.
     */
    final ConcurrentMap<Long, PendingResponse> pendingRequests = new ConcurrentHashMap<Long, PendingResponse>();

    public TcpSession(Socket socket, SocketAddress address, SessionListener handler) {
        this.socket = socket;
		this.remoteAddress = address;
        this.handler = handler;
        this.dispatcher = new MessageDispatcher(handler, pendingRequests);
        // The session counts as connected from construction, before the reader thread starts.
        connected.getAndSet(true);
    }

    public PendingResponse sendRequest(TcpMessage msg) {
		final long id = msg.uniqueId;

        // The callback handed to PendingResponse removes this request's entry from the map.
        PendingResponse pr = new PendingResponse(new Runnable() {
            public void run() {
                pendingRequests.remove(id);
            }
        });

        // The entry is registered before writing, so a reply that comes back quickly still finds
        // it.
        pendingRequests.put(id, pr);

        try {
            synchronized (lock) {
                OutputStream out = socket.getOutputStream();
                out.write(msg.toBytes());
                out.flush();
            }
            return pr;
        } catch (Throwable e) {
            pendingRequests.remove(id);
            handler.onExceptionCaught(this, e);
            // A failed write closes the session with reconnect=true, and the caller gets null.
            close(true);
            return null;
        }
    }
    public void readLoop() {
        try {
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] tmp = new byte[8096];
			
			
			
            while (true) {
                int read = in.read(tmp);
				
                if (-1 == read) {
                    break;
                }

                buffer.write(tmp, 0, read);
                buffer.flush();

				// The whole accumulated buffer is copied, so leftovers from earlier reads are
				// parsed together with the new bytes.
				byte[] bytes = buffer.toByteArray();
                ByteBuffer buf = ByteBuffer.wrap(bytes);
				
                int startIndex = 0;
                // get() also consumes the marker byte, so the position is reset to startIndex
                // below. Example: bytes x, y, marker give startIndex 2. With no marker, startIndex
                // equals the length and everything is discarded.
                while(buf.hasRemaining() && buf.get() != TcpMessage.HEAD){
					startIndex++;
				}
				
				// A bad length or type makes parseAll throw; the catch below then closes the
				// session with reconnect=true.
				List<TcpMessage> messages = TcpMessage.parseAll((ByteBuffer) ((Buffer) buf).position(startIndex));
                int processIndex = startIndex;
                for (TcpMessage message : messages) {
                    // Example: startIndex 2 with frames of 17 and 22 bytes gives processIndex 41,
                    // and bytes from 41 onward are kept.
                    processIndex += message.totalLength();
                }
                dispatchMessages(messages);
				
                // The buffer is cleared and refilled with only the unparsed tail, so the next read
                // appends to a partial frame.
                buffer.reset();

                
                int rem = bytes.length - processIndex;
                if (rem > 0) {
                    buffer.write(bytes, processIndex, rem);
                }
            }
			
			TcpLogger.getInstance().logDebug("TP socket EOF, remote closed");
        } catch (Throwable e) {
            try {
                handler.onExceptionCaught(this, e);
            } finally {
                close(true);
            }
			return;
        }
		// EOF also closes with reconnect=true.
		close(true);
    }

    public void start2() {
        handler.onSessionOpened(this);
        // Daemon thread, so an open reader does not keep the JVM alive.
        ReaderThread thread = new ReaderThread("mlp-worker");
        thread.start();
    }

    public void dispatchMessages(List<TcpMessage> messages) {
        dispatcher.dispatch(this, messages);
    }

    public void close(boolean reconnect) {
        // getAndSet makes only the first caller run the close; the reader thread and senders may
        // both try.
        if (connected.getAndSet(false)) {
            try {
                socket.close();
            } catch (Throwable ignore) {
            }
            connected.getAndSet(false);
			try{
				cancelAllPending();
			}catch(Throwable ignore){
			}
			try{
                // Handler failures are swallowed so that close always finishes.
                handler.onSessionClosed(this, reconnect);
			}catch(Throwable throwable){
				
			}
        }
    }

    private void cancelAllPending() {
        try {
            for (PendingResponse pr : pendingRequests.values()) {
                if (pr != null) {
                    try {
                        pr.cancel(false);
                    } catch (Throwable ignore) {
                    }
                }
            }
        } finally {
            // Cleared in finally, so the map is emptied even if iteration throws.
            pendingRequests.clear();
        }
    }

    public class ReaderThread extends Thread {
        public ReaderThread(String name) {
            super(name);
            setDaemon(true);
        }

        public void run() {
            readLoop();
        }
    }

    /**
     * Unlike sendRequest, nothing is registered; a write failure closes the session with
     * reconnect=true and returns false.
     */
    public boolean send(TcpMessage msg) {
        try {
            synchronized (lock) {
                OutputStream out = socket.getOutputStream();
                out.write(msg.toBytes());
                out.flush();
            }
            return true;
        } catch (Throwable e) {
            handler.onExceptionCaught(this, e);
            close(true);
            return false;
        }
    }
}
