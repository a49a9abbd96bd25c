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

import transmission.ConnectionListener;
import transmission.SendStatusListener;

/**
 * Handler on its own thread; every callback is posted here, so listener and device work runs on
 * that thread instead of the caller's.
 */
public final class TransportClient
        extends Handler
        implements SendStatusListener, ConnectionListener
{
    public static volatile TransportClient instance;
    public final ListenerBridge messageQueue;
    public final ConcurrentHashMap pendingRequests;
    public final ConcurrentHashMap devices;
    /** Connection listeners, each keyed by itself. */
    public final ConcurrentHashMap connectionListeners = new ConcurrentHashMap();

    @Override
    public final void onDeviceEvent(DeviceInfo deviceInfo) {
        // Tasks are selected by their last argument: 2 means a device event here and 1 an error.
        post(new DeviceEventTask(this, deviceInfo, null, 2));
    }

    @Override
    public final void onSendStatus(LanWssSendStatus lanWssSendStatus, DeviceInfo deviceInfo, TmMessage msg) {
        post(new TaskRunnable(this, lanWssSendStatus, deviceInfo, msg, 0));
    }

    @Override
    public final void onReply(DeviceInfo deviceInfo, TmReplyMessage reply, TransmissionException ex) {
        post(new DispatchTask(this, deviceInfo, reply, 3));
    }

    @Override
    public final void onError(DeviceInfo deviceInfo, TransmissionException ex) {
        post(new DeviceEventTask(this, deviceInfo, ex, 1));
    }

    public static TransportClient getInstance() {
        // Double-checked locking, made safe by the volatile field; the thread is created at most
        // once and is never quit.
        if (instance == null) {
            synchronized (TransportClient.class) {
                if (instance == null) {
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
        pendingRequests = new ConcurrentHashMap();
        devices = new ConcurrentHashMap();
        // The bridge sends both its listener and its callback events back into this client.
        messageQueue = new ListenerBridge(9);
        messageQueue.listener = this;
        messageQueue.callback = this;
    }
}
