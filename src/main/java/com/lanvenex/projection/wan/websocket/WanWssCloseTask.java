/*
 * Handles a websocket close on the manager's Handler thread: it logs the close, cancels the
 * heartbeat, open-timeout and retry tasks, and marks the listener Closed. Failure is reported,
 * after resetState, only when the previous state was Connecting or Connected, so a close that
 * follows an error or an earlier close does not report again.
 */
package com.lanvenex.projection.wan.websocket;

import android.os.Handler;

import app.dlna.AppUtils;

public final class WanWssCloseTask implements Runnable {

    public final WanWssListener listener;
    public final int code;
    public final String reason;
    public final boolean remote;

    public WanWssCloseTask(WanWssListener wanWssListener, int code, String reason, boolean remote) {
        this.listener = wanWssListener;
        this.code = code;
        this.reason = reason;
        this.remote = remote;
    }

    @Override
    public final void run() {
        WanWssListener wanWssListener = this.listener;
        WanWssClientManager wanWssClientManager = wanWssListener.manager;
        String closeInfo = wanWssClientManager.client + " onClose code=" + this.code + ", reason=" + this.reason + ", remote=" + this.remote + " runState:" + wanWssListener.state;
        AppUtils.logInfo("WanWssClientManager", closeInfo);
        Handler handler = wanWssClientManager.handler;
        handler.removeCallbacks(wanWssClientManager.heartbeatTask);
        handler.removeCallbacks(wanWssListener.timeoutTask);
        handler.removeCallbacks(wanWssClientManager.retryTask);
        // The previous state is saved before being overwritten, because the check below depends on
        // it.
        WanWssClientManager.RunState runState = wanWssListener.state;
        wanWssListener.state = WanWssClientManager.RunState.Closed;
        if (runState == WanWssClientManager.RunState.Connecting || runState == WanWssClientManager.RunState.Connected) {
            WanWssClientManager.resetState(wanWssClientManager);
            wanWssClientManager.onFailure(wanWssClientManager.failCode());
        }
    }
}
