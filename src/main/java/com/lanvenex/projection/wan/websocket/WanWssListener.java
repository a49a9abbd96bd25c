/*
 * Receives websocket callbacks for one WanWssClientManager and posts each onto the manager's
 * Handler as a task, so message, error, open and close handling run on that handler's thread in
 * posting order. It also holds the connection's RunState, which those tasks read and update, and
 * the connect-timeout task that the open handler cancels.
 */
package com.lanvenex.projection.wan.websocket;

import ws.WsListener;

public final class WanWssListener implements WsListener {
    public final WanWssClientManager manager;
    public WanWssClientManager.RunState state;
    public final WanWssOpenTask timeoutTask;

    public WanWssListener(WanWssClientManager wanWssClientManager) {
        this.manager = wanWssClientManager;
        this.state = WanWssClientManager.RunState.Invalid;
        this.timeoutTask = new WanWssOpenTask(this, 0);
    }

    @Override // ws.WsListener
    public final void onMessage(String message) {
        this.manager.handler.post(new WanWssEventTask(this, message, 2));
    }

    @Override // ws.WsListener
    public final void onClose(int code, String reason, boolean remote) {
        this.manager.handler.post(new WanWssCloseTask(this, code, reason, remote));
    }

    @Override // ws.WsListener
    public final void onStart() {
    }

    @Override // ws.WsListener
    public final void onError(Exception error) {
        this.manager.handler.post(new WanWssEventTask(this, error, 0));
    }

    @Override // ws.WsListener
    public final void onOpen() {
        this.manager.handler.post(new WanWssOpenTask(this, 1));
    }
}
