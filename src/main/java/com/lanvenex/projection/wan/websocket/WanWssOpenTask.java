package com.lanvenex.projection.wan.websocket;

import android.os.Handler;

import com.lanvenex.projection.wan.websocket.body.request.TVComReq;

import app.dlna.AppUtils;

/**
 * kind 0 is the connect timeout task. Any other kind handles onOpen on the handler thread.
 */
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
                // Reached only when timeoutTask was not removed by onOpen, close or error before
                // it fired.
                AppUtils.logInfo("WanWssClientManager", "connect time out ,runState:" + wanWssListener.state);
                WanWssClientManager wanWssClientManager = wanWssListener.manager;
                wanWssClientManager.onFailure(wanWssClientManager.failCode());
                return;
            default:
                WanWssListener wanWssListener2 = this.listener;
                WanWssClientManager wanWssClientManager2 = wanWssListener2.manager;
                AppUtils.logInfo("WanWssClientManager", wanWssClientManager2.client + " websocket onOpen,runState:" + wanWssListener2.state);
                wanWssListener2.state = WanWssClientManager.RunState.Connected;
                // The sequence restarts at 0 on each new connection. The first bind uses 0.
                wanWssClientManager2.sequence = 0;
                Handler handler = wanWssClientManager2.handler;
                // Removes the timeout first, so a successful open is not reported as a timeout
                // later.
                handler.removeCallbacks(wanWssListener2.timeoutTask);
                String build = new TVComReq().build("bind", wanWssClientManager2.sequence);
                // The bind is posted rather than sent inline, which keeps sends on the handler
                // thread through the kind 1 path.
                handler.post(new WanWssEventTask(wanWssClientManager2, build, 1));
                // The first heartbeat waits one period. The period is in ms after a config
                // message, which multiplies seconds by 1000.
                handler.postDelayed(wanWssClientManager2.heartbeatTask, wanWssClientManager2.config.heartbeat.period);
                wanWssClientManager2.notifyOpen(null);
                return;
        }
    }
}
