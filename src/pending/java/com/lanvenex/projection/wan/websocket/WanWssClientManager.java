package com.lanvenex.projection.wan.websocket;

import android.os.Handler;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.DeviceWrapper;

import java.util.concurrent.ConcurrentHashMap;

import app.dlna.AppUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The websocket to the WAN casting service, through which a TV bound over the internet is
 * reached. Every state change runs on the manager's handler thread. The service address is the
 * setting "zett.cast.wss" (a system property).
 */
public final class WanWssClientManager {
    private static WanWssClientManager instance;

    public final Handler handler = new Handler(ThreadPoolUtils.getAsyncWorkThread().getLooper());
    /** Players that asked for this connection, each keyed by itself. */
    public final ConcurrentHashMap connectListeners = new ConcurrentHashMap();
    /** Listeners of the TV's player events, each keyed by itself. */
    public final ConcurrentHashMap playerListeners = new ConcurrentHashMap();
    public DeviceWrapper device;
    public WebSocket client;
    public volatile boolean open;

    public static synchronized WanWssClientManager getInstance() {
        if (instance == null) {
            instance = new WanWssClientManager();
        }
        return instance;
    }

    public void connect() {
        String url = System.getProperty("zett.cast.wss", "wss://localhost/cast/wss");
        AppUtils.logInfo("WanWssClientManager", "connect " + url + " device:" + device);
        Request request = new Request.Builder().url(url).build();
        client = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                handler.post(() -> open = true);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                handler.post(() -> open = false);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                handler.post(() -> {
                    open = false;
                    WanWssClientManager.this.onFailure(failCode());
                });
            }
        });
    }

    public void closeClient() {
        if (client != null) {
            client.close(1000, null);
            client = null;
        }
        open = false;
    }

    /**
     * -1: no socket was ever opened; -2: the socket broke.
     */
    public int failCode() {
        return client == null ? -1 : -2;
    }

    public void onFailure(int code) {
        AppUtils.logError("WanWssClientManager", "connect fail, code:" + code + " device:" + device);
        closeClient();
    }
}
