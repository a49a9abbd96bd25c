package plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.playerplugin.impl.MediaPlayerWrapper;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/**
 * Base of the player plugin's handlers. PluginEventDispatcher sets the fields before onInit and
 * calls the on* hooks as the player state changes; each handler overrides the hooks it needs.
 */
public abstract class BasePlugin {
    /**
     * These fields are set by PluginEventDispatcher before onInit. None of them is ready in the
     * constructor.
     */
    public Context context;
    public PlayerCallbacks playerCallbacks;
    public IPluginHost plugin;
    public MediaPlayerWrapper player;
    public VMTPlayerInfoImpl playerInfo;
    /**
     * Bound to the main looper, so post() always runs tasks on the main thread, whichever thread
     * calls it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void onInit() {
    }

    public void onRelease() {
    }

    /** Returns true when the info event is consumed here. */
    public boolean onInfo(int what, Object extra) {
        // The default consumes nothing. Override it to return true only for events handled here.
        return false;
    }

    public void onLoading() {
    }

    public void onPlay() {
    }

    public void onStopped() {
    }

    public void onPrepared() {
    }

    public void onCompletion() {
    }

    public void onNetVideoInfo(TVKNetVideoInfo info) {
    }

    public void onError() {
    }

    public final void post(Runnable task) {
        handler.post(task);
    }

    /**
     * postEvent, dispatchEvent and sendEvent all send at once through the plugin. None of them
     * goes through handler, despite the names.
     */
    public final void postEvent(BasePlayerStateEvent event) {
        plugin.sendEvent(event);
    }

    public final void postEvent(BasePlayerIntentEvent event) {
        plugin.sendEvent(event);
    }

    public final void dispatchEvent(BasePlayerStateEvent event) {
        plugin.sendEvent(event);
    }

    public final void dispatchEvent(BasePlayerIntentEvent event) {
        plugin.sendEvent(event);
    }

    public final void sendEvent(BasePlayerStateEvent event) {
        plugin.sendEvent(event);
    }

    public final void sendEvent(BasePlayerIntentEvent event) {
        plugin.sendEvent(event);
    }

    /**
     * Moves the player to the state; a transition the state machine refuses changes nothing and
     * returns false.
     */
    public final boolean notifyState(VMTPlayerState state, Object extra) {
        // setState decides whether the transition is allowed. If it refuses, the host is not told,
        // so listeners never see a state the player did not enter.
        if (!playerInfo.setState(state, extra)) {
            return false;
        }
        // The host hears of the state only after playerInfo already holds it.
        plugin.notifyPlayerState(state);
        return true;
    }

    public final boolean updateState(VMTPlayerState state, Object extra) {
        return notifyState(state, extra);
    }

    /**
     * log, writeLog and logInfo are the same info call.
     */
    public final void log(String tag, String msg) {
        plugin.info(tag, msg);
    }

    public final void log(String tag, String msg, Throwable e) {
        plugin.error(tag, msg, e);
    }

    public final void writeLog(String tag, String msg) {
        plugin.info(tag, msg);
    }

    public final void logInfo(String tag, String msg) {
        plugin.info(tag, msg);
    }

    /**
     * The only helper that bypasses the plugin and writes to VMTPlayerLogger directly.
     */
    public final void logWarn(String tag, String msg) {
        VMTPlayerLogger.w(tag, msg);
    }

    public final void logError(String tag, String msg, Throwable e) {
        plugin.error(tag, msg, e);
    }
}
