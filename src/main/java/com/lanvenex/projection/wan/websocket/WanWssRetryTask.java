/*
 * Runnable for the manager's reconnect steps, chosen by kind: 0 closes the client while holding
 * the WanWssClientManager class lock, 1 restarts the connection only when the device reports a
 * connected active network, and any other kind just connects.
 */
package com.lanvenex.projection.wan.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import app.dlna.AppUtils;

public final class WanWssRetryTask implements Runnable {

    public final int kind;
    public final WanWssClientManager manager;

    public WanWssRetryTask(WanWssClientManager wanWssClientManager, int kind) {
        this.kind = kind;
        this.manager = wanWssClientManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                synchronized (WanWssClientManager.class) {
                    this.manager.closeClient();
                }
                return;
            case 1:
                Context context = com.tencent.qqlive.utils.AppUtils.getContext();
                NetworkInfo networkInfo = null;
                // Errors from the network lookup are caught and printed, leaving networkInfo null,
                // which counts as no network.
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    }
                } catch (Throwable error) {
                    error.printStackTrace();
                }
                // Without a connected network the restart is dropped and reported as a failure
                // rather than attempting a connection.
                if (networkInfo == null || !networkInfo.isConnected()) {
                    AppUtils.logInfo("WanWssClientManager", "restart,network is not Available, cancel restart ");
                    this.manager.onFailure(this.manager.failCode());
                    return;
                }
                // The client is closed before connect is called; unlike kind 0, this close does
                // not hold the class lock.
                this.manager.closeClient();
                this.manager.connect();
                return;
            default:
                this.manager.connect();
                return;
        }
    }
}
