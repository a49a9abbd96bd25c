/*
 * Process-wide facade for the TCP push layer that builds and owns the client, message cache, push
 * server, status notifier and suid holder. It forwards almost every public call to one of these
 * objects. Connection state and credentials go to MessageCache, listener registration and message
 * storage to PushServer, and status listeners to StatusNotifier. The device suid goes to
 * SuidHolder.
 */
package cn.peldevo.tcp.session;

import android.os.Handler;
import android.os.Message;

import cn.peldevo.mcl.BusinessCallBack;
import cn.peldevo.mcl.BusinessMessageListener;
import cn.peldevo.mcl.TcpStatus;
import cn.peldevo.mcl.TcpStatusListener;
import cn.peldevo.mgs.OnIdChangeListener;
import cn.peldevo.tcp.log.TcpLogger;
import cn.peldevo.tools.utils.UIHandler;

public class TcpManager {
    private static volatile TcpManager instance;
    private SessionEventHandler eventHandler;
    private PushServer pushServer;
    private TcpClient tcpClient;
    private MessageCache messageCache;
    private SuidHolder suidHolder;
    private StatusNotifier statusNotifier;

    /**
     * Construction follows dependencies: the client comes first because MessageCache and
     * PushServer take it. The event handler, which needs both, is attached to the client last.
     */
    private TcpManager() {
        TcpLogger.getInstance().logDebug("TP tcpService init");
        tcpClient = new TcpClient();
        statusNotifier = new StatusNotifier();
        suidHolder = new SuidHolder();
        messageCache = new MessageCache(tcpClient);
        pushServer = new PushServer(tcpClient, messageCache);
        eventHandler = new SessionEventHandler(messageCache, pushServer);
        tcpClient.setHandler(eventHandler);
    }

    /**
     * Double-checked locking on the volatile field creates the single instance once, even when
     * several threads make the first call together.
     */
    public static TcpManager getInstance() {
        if(instance == null) {
            synchronized (TcpManager.class) {
                if(instance == null) {
                    instance = new TcpManager();
                }
            }
        }
        return instance;
    }

    public void reconnect() {
        messageCache.reconnect();
    }

    public void checkConnectedAsync(final BusinessCallBack<Boolean> callBack) {
        // The connection state is read now, on the caller's thread; the callback only reports that
        // snapshot later through UIHandler, and any exception it throws is logged.
        final boolean isConnected = isConnected();
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                try {
                    if(callBack != null) {
                        callBack.callback(isConnected);
                    }
                } catch (Throwable t) {
                    TcpLogger.getInstance().logException(t);
                }
                return false;
            }
        });
    }

    public boolean isTokenSent() {
        return messageCache.isTokenSent();
    }

    public void closeConnection() {
        messageCache.closeConnection();
    }

    public String getSuid() {
        return suidHolder.getSuid();
    }

    public void removeStatusListener(TcpStatusListener listener) {
        statusNotifier.removeListener(listener);
    }

    /**
     * The suid is passed as the id to PushServer.storeMessage.
     */
    public void clearCachedMessage(String suid) {
        pushServer.storeMessage(suid);
    }

    public void addBusinessListener(int bisType, BusinessMessageListener listener) {
        pushServer.addListener(bisType, listener);
    }

    public boolean isConnected() {
        return messageCache.isConnected();
    }

    public boolean isReady() {
        return messageCache.isReady();
    }

    /**
     * The push server's store is started only after the new credentials have been applied.
     */
    public void updateCredentials(String suid, String token) {
        messageCache.updateCredentials(suid, token);
        pushServer.start();
    }

    public boolean checkAckStatus(int pcfId, int ackSatus) {
        return messageCache.checkAckStatus(pcfId, ackSatus);
    }

    public boolean hasPendingMessage() {
        return messageCache.hasPendingMessage();
    }

    public TcpStatus getStatusByType(int type) {
        return messageCache.getStatusByType(type);
    }

    public void addStatusListener(TcpStatusListener listener) {
        statusNotifier.addListener(listener);
    }

    public void notifyStatus(TcpStatus status) {
        statusNotifier.notifyStatus(status);
    }

    public int getStatusCode() {
        return messageCache.getStatusCode();
    }

    /**
     * The listener is set before ensureSuid, so an id that ensureSuid has to load or create is
     * reported to it. If an id is already held, nothing is reported.
     */
    public void setIdChangeListener(OnIdChangeListener onSUIDLoadListener) {
        suidHolder.setIdListener(onSUIDLoadListener);
        suidHolder.ensureSuid();
    }

    /**
     * May create and persist a new suid if none is held yet.
     */
    public long getSuidTime() {
        return suidHolder.getCreateTime();
    }

    public String getCurrentId() {
        return messageCache.getCurrentId();
    }

    public String getLastId() {
        return messageCache.getLastId();
    }
}
