/*
 * Runnable for the open side of a WanWssListener: kind 0 is the connect timeout, which reports
 * failure, and any other kind handles a successful open.
 */
package com.lanvenex.projection.wan.websocket;

import android.os.Handler;

import com.lanvenex.projection.wan.websocket.body.request.TVComReq;

import app.dlna.AppUtils;

public final class WanWssOpenTask implements Runnable {

    public final int kind;
    public final WanWssListener listener;

    public WanWssOpenTask(WanWssListener wanWssListener, int kind) {
        this.kind = kind;
        this.listener = wanWssListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WanWssListener wanWssListener = this.listener;
                AppUtils.logInfo("WanWssClientManager", "connect time out ,runState:" + wanWssListener.state);
                WanWssClientManager wanWssClientManager = wanWssListener.manager;
                // The timeout reports failure without changing the listener's state or closing the
                // client here.
                wanWssClientManager.onFailure(wanWssClientManager.failCode());
                return;
            default:
                WanWssClientManager manager = this.listener.manager;
                AppUtils.logInfo("WanWssClientManager", manager.client + " websocket onOpen,runState:" + this.listener.state);
                // The state becomes Connected and the sequence restarts at 0 before the bind
                // message is built, so the first bind carries sequence 0.
                this.listener.state = WanWssClientManager.RunState.Connected;
                manager.sequence = 0;
                Handler handler = manager.handler;
                // Cancels the pending timeout so it cannot report a failure after a successful
                // open.
                handler.removeCallbacks(this.listener.timeoutTask);
                String bindMessage = new TVComReq().build("bind", manager.sequence);
                // The bind is posted as a send task, so it goes out after this task ends; the
                // first heartbeat is scheduled one configured period later, in milliseconds.
                handler.post(new WanWssEventTask(manager, bindMessage, 1));
                handler.postDelayed(manager.heartbeatTask, manager.config.heartbeat.period);
                manager.notifyOpen(null);
                return;
        }
    }
}
