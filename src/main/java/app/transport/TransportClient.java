/*
 * Runs LAN transport callbacks on one dedicated background thread: a single shared instance wraps
 * a HandlerThread's looper. The message queue bridge has this object as its listener and callback.
 * Each callback posts its work to the handler instead of running on the caller's thread. Connect
 * and disconnect events go to the connect listeners and then to the connection listeners. Send
 * results go through TaskRunnable kind 0 and incoming replies through DispatchTask kind 3.
 */
package app.transport;

import util.ListenerBridge;

import app.network.DispatchTask;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;

import java.util.concurrent.ConcurrentHashMap;

import connection.ConnectionListener;
import connection.LanConnectListener;
import connection.LanMessageListener;

public final class TransportClient
        extends Handler
        implements LanMessageListener, LanConnectListener
{
    /**
     * volatile is needed by the double-checked locking in getInstance so other threads never see a
     * half-built instance.
     */
    public static volatile TransportClient instance;
    public final ListenerBridge messageQueue;
    public final ConcurrentHashMap connectListeners;
    /**
     * Read only through values(); the keys play no part in dispatch here.
     */
    public final ConcurrentHashMap messageListeners;
    /** Connection listeners, each keyed by itself. */
    public final ConcurrentHashMap connectionListeners = new ConcurrentHashMap();

    @Override
    public final void onDisconnected(DeviceInfo deviceInfo) {
        // A dropped link is handed to every connect listener on this thread.
        post(() -> {
            for (Object listener : connectListeners.values()) {
                ((LanConnectListener) listener).onDisconnected(deviceInfo);
            }
            for (Object listener : connectionListeners.values()) {
                ((ConnectionListener) listener).onDisconnected(deviceInfo);
            }
        });
    }

    @Override
    public final void onSendResult(LanWssSendStatus lanWssSendStatus, DeviceInfo deviceInfo, TmMessage msg) {
        // Posting keeps listener calls on the handler thread, in the order the callbacks were
        // posted.
        post(new TaskRunnable(this, lanWssSendStatus, deviceInfo, msg, 0));
    }

    @Override
    public final void onMessage(DeviceInfo deviceInfo, TmReplyMessage reply, TransmissionException ex) {
        // The exception argument is not passed to DispatchTask.
        post(new DispatchTask(this, deviceInfo, reply, 3));
    }

    @Override
    public final void onConnectResult(DeviceInfo deviceInfo, TransmissionException ex) {
        // The connect result (ex null on success) goes to every connect listener.
        post(() -> {
            for (Object listener : connectListeners.values()) {
                ((LanConnectListener) listener).onConnectResult(deviceInfo, ex);
            }
            for (Object listener : connectionListeners.values()) {
                ((ConnectionListener) listener).onConnected(deviceInfo, ex);
            }
        });
    }

    public static TransportClient getInstance() {
        if (instance == null) {
            synchronized (TransportClient.class) {
                if (instance == null) {
                    // getLooper() waits until the started thread has prepared its looper, so the
                    // handler is never built on a null looper.
                    HandlerThread thread = new HandlerThread("TransportClient_thread");
                    thread.start();
                    instance = new TransportClient(thread.getLooper());
                }
            }
        }
        return instance;
    }

    public TransportClient(Looper looper) {
        super(looper);
        connectListeners = new ConcurrentHashMap();
        messageListeners = new ConcurrentHashMap();
        // The bridge delivers its callbacks back to this object.
        messageQueue = new ListenerBridge(9);
        messageQueue.listener = this;
        messageQueue.callback = this;
    }
}
