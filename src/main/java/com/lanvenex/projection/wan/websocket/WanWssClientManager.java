package com.lanvenex.projection.wan.websocket;

import android.os.Handler;

import androidx.activity.PostedTask;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.wan.websocket.entity.Config;

import java.util.concurrent.ConcurrentHashMap;

import app.dlna.AppUtils;
import app.projection.WanPlayerManager;
import ws.WsClient;

/**
 * The websocket to the WAN casting service, through which a TV bound over the internet is
 * reached: bind on open, heartbeats, the TV's reports to the message listeners. Every state change
 * runs on the manager's handler thread. The service address is the setting "zett.cast.wss" (a
 * system property).
 */
public final class WanWssClientManager {
    private static WanWssClientManager instance;

    /**
     * One looper thread, so work posted here runs in order.
     */
    public final Handler handler = new Handler(ThreadPoolUtils.getAsyncWorkThread().getLooper());
    /** WAN players that asked for this connection, each keyed by itself. */
    public final ConcurrentHashMap connectListeners = new ConcurrentHashMap();
    /** Listeners of the TV's messages, each keyed by itself. */
    public final ConcurrentHashMap playerListeners = new ConcurrentHashMap();
    public DeviceWrapper device;
    public WsClient client;
    public WanWssListener listener;
    public final Config config = new Config();
    public long sequence;
    public int bindRetries;
    public int heartbeatFailCount;
    /**
     * Beats every config.heartbeat.period; once failNum beats went unanswered on an open socket,
     * the connection fails.
     */
    public final Runnable heartbeatTask = new PostedTask(this, 10);
    /** Reconnects after a failure, once a network is there. */
    public final WanWssRetryTask retryTask = new WanWssRetryTask(this, 1);

    /**
     * synchronized, so two first callers cannot create two managers.
     */
    public static synchronized WanWssClientManager getInstance() {
        if (instance == null) {
            instance = new WanWssClientManager();
        }
        return instance;
    }

    public void connect() {
        // One socket at a time: a connect while one is opening or open does nothing.
        if (client != null && listener != null && (listener.state == RunState.Connecting
                || listener.state == RunState.Connected)) {
            return;
        }
        String url = System.getProperty("zett.cast.wss", "wss://localhost/cast/wss");
        AppUtils.logInfo("WanWssClientManager", "connect " + url + " device:" + device);
        // A fresh listener for each socket carries that socket's state.
        listener = new WanWssListener(this);
        listener.state = RunState.Connecting;
        client = new WsClient(url, listener);
        // If the socket is not open within 10 s, the listener's timeout task runs.
        handler.postDelayed(listener.timeoutTask, 10000L);
        client.connect();
    }

    public void closeClient() {
        if (client != null) {
            if (listener != null) {
                // Closing is neither Connecting nor Connected, so a following connect() opens a
                // new socket.
                listener.state = RunState.Closing;
            }
            client.close();
            // From here on failCode() answers -1.
            client = null;
        }
    }

    /**
     * -1: no socket was ever opened; -2: the socket broke.
     */
    public int failCode() {
        return client == null ? -1 : -2;
    }

    public static void resetState(WanWssClientManager manager) {
        // Clears both counters, so later binds and beats count from zero.
        manager.bindRetries = 0;
        manager.heartbeatFailCount = 0;
    }

    /** Tells the players' connect listeners that the link to the TV is up. */
    public void notifyOpen(TransmissionException error) {
        // ConcurrentHashMap's key set tolerates players being added or removed during the loop.
        for (Object player : connectListeners.keySet()) {
            WanPlayerManager manager = (WanPlayerManager) player;
            // A player without a state listener is skipped.
            if (manager.stateListener != null) {
                manager.stateListener.onConnect(device, error);
            }
        }
    }

    public void onFailure(int code) {
        AppUtils.logError("WanWssClientManager", "connect fail, code:" + code + " device:" + device);
        // Heartbeats stop before the close, so none is sent on a closed socket. The players then
        // get the code as a TransmissionException.
        handler.removeCallbacks(heartbeatTask);
        closeClient();
        notifyOpen(new TransmissionException(code));
    }

    /**
     * WebSocket connection states. The state value is only a numeric label and is separate from
     * ordinal().
     */
    enum RunState {

        //无效
        Invalid(-1),

        //连接中
        Connecting(0),

        //已经连接成功
        Connected(1),

        //关闭中...
        Closing(2),

        //已关闭
        Closed(3),

        //error
        Error(4);

        public int state;

        RunState(int state) {
            this.state = state;
        }
    }
}
