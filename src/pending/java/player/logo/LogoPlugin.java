/*
 * Filters player events and forwards the relevant ones as messages to a SwitchHandler running on
 * the shared TVKThreadPool thread. onEvent translates each event id through the static messageMap
 * into a message id. handlerMap pairs each message id with a PluginEntry action number. The
 * LogoStrategy that LogoStrategyFactory picks for the host and view gates most of the traffic:
 * while it is inactive, only events 10201, 12001, 16550 and 11000 get through. Message 1003 comes
 * from sendRefresh rather than from a player event.
 */
package player.logo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import handler.SwitchHandler;
import logging.Logger;
import logofactory.LogoStrategyFactory;
import logostrategy.LogoStrategy;
import playercontext.FeatureContext;
import app.player.PlayerEventListener;
import plugin.PlayerPlugin;
import util.PluginState;
import videoview.LogoContainerView;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadPool;

import java.util.HashMap;

public final class LogoPlugin implements PlayerEventListener, PlayerPlugin {
    // Player event ids mapped to the message ids sent to the plugin handler.
    public static final HashMap messageMap;
    public PluginState pluginState;
    public final Logger logger;
    public final HandlerThread handlerThread;
    public final SwitchHandler handler;
    public ViewGroup logoView = null;
    public final FeatureContext host;
    public LogoStrategy strategy;
    // Message ids mapped to the action run for them.
    public final HashMap handlerMap = new HashMap();
    public int flickerState = 0;
    public int lastState = 0;
    public int mode = 0;
    public final com.google.android.material.bottomappbar.a_2 layoutListener = new com.google.android.material.bottomappbar.a_2(this, 2);
    public boolean enabled = true;
    public boolean visible = true;

    static {
        HashMap hashMap = new HashMap();
        messageMap = hashMap;
        hashMap.put(10201, 1001);
        messageMap.put(10103, 1002);
        messageMap.put(12001, 1004);
        messageMap.put(13001, 1005);
        messageMap.put(11000, 1012);
        messageMap.put(13002, 1008);
        messageMap.put(16550, 1009);
        messageMap.put(13003, 1006);
        messageMap.put(10802, 1010);
        messageMap.put(16000, 1011);
    }

    public LogoPlugin(FeatureContext host, ViewGroup viewGroup) {
        this.host = host;
        this.logger = new Logger(4, host, "TVKLogoPlugin");
        // The handler runs on the shared TVKThreadPool thread.
        HandlerThread thread = TVKThreadPool.getInstance().f();
        this.handlerThread = thread;
        // The handler's looper is the TVKThreadPool thread, so every message sent by onEvent or
        // sendRefresh is handled there in send order, not on the caller's thread.
        this.handler = new SwitchHandler(this, thread.getLooper(), 1);
        this.strategy = LogoStrategyFactory.create(host, viewGroup);
        // Only a LogoContainerView supplies a logo view; for any other view group, logoView is
        // null and no layout listener is attached.
        if (viewGroup instanceof LogoContainerView) {
            this.logoView = ((LogoContainerView) viewGroup).getInnerLogoView();
        } else {
            this.logoView = null;
        }
        View view = this.logoView;
        if (view != null) {
            view.addOnLayoutChangeListener(this.layoutListener);
        }
        this.handlerMap.put(1001, new PluginEntry(this, 3));
        this.handlerMap.put(1002, new PluginEntry(this, 4));
        this.handlerMap.put(1004, new PluginEntry(this, 5));
        this.handlerMap.put(1005, new PluginEntry(this, 6));
        this.handlerMap.put(1008, new PluginEntry(this, 7));
        this.handlerMap.put(1009, new PluginEntry(this, 8));
        this.handlerMap.put(1006, new PluginEntry(this, 9));
        this.handlerMap.put(1007, new PluginEntry(this, 10));
        this.handlerMap.put(1003, new PluginEntry(this, 11));
        this.handlerMap.put(1010, new PluginEntry(this, 0));
        this.handlerMap.put(1012, new PluginEntry(this, 1));
        this.handlerMap.put(1011, new PluginEntry(this, 2));
    }

    /**
     * Removing any queued 1003 before sending collapses repeated refresh requests: three calls
     * made before the handler runs leave a single 1003 message in the queue.
     */
    public final void sendRefresh() {
        Handler refreshHandler = this.handler;
        refreshHandler.removeMessages(1003);
        refreshHandler.sendEmptyMessage(1003);
    }

    @Override // plugin.PlayerPlugin
    public final void registerListener() {
        this.host.getEventSender().addListener(this);
    }

    @Override // plugin.PlayerPlugin
    public final void unregisterListener() {
        this.host.getEventSender().removeListener(this);
    }

    @Override // app.player.PlayerEventListener
    public final void onEvent(int i, int arg1, int arg2, String str, Object obj) {
        // The ids listed here pass even while the strategy is inactive; any other event needs
        // strategy.isActive() to be true.
        if (i != 10201 && i != 12001 && i != 16550 && i != 11000 && !this.strategy.isActive()) {
            return;
        }
        HashMap hashMap = messageMap;
        Integer eventId = Integer.valueOf(i);
        // Ids missing from messageMap are dropped, so an event that passes the strategy check can
        // still be ignored here.
        if (!hashMap.containsKey(eventId)) {
            return;
        }
        // Message.obtain reuses a pooled message; the event's string argument is not carried over.
        Message message = Message.obtain();
        message.what = ((Integer) hashMap.get(eventId)).intValue();
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        SwitchHandler pluginHandler = this.handler;
        if (pluginHandler != null) {
            pluginHandler.sendMessage(message);
        }
    }
}
