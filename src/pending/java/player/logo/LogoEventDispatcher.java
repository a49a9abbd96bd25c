/*
 * Receives player events and replays each one as an EventTask on a handler bound to the
 * TVKThreadPool thread, so all logo state changes happen on that one thread in posting order. The
 * constructor maps seven event ids to action numbers and starts watching layout changes of the
 * initial video view. registerListener and unregisterListener attach it to and detach it from the
 * host's event sender. While it is attached, every event is posted, and ids with no mapping are
 * discarded only when the task runs.
 */
package player.logo;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.playback.LogoDrawState;
import app.playback.SwitchRunnable;
import playercontext.FeatureContext;
import app.player.PlayerEventListener;
import plugin.PlayerPlugin;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadPool;

import java.util.HashMap;

public final class LogoEventDispatcher implements PlayerEventListener, PlayerPlugin {
    public final Handler handler;
    // Player event ids mapped to the action that EventTask runs for them.
    public final HashMap handlers = new HashMap();
    public final FeatureContext host;
    /**
     * Current dark logo draw state; action 0 creates it and stopPlugin sets it back to null.
     */
    public LogoDrawState logoPlugin;
    public final com.google.android.material.bottomappbar.a_2 layoutListener = new com.google.android.material.bottomappbar.a_2(this, 1);
    /**
     * Set by action 1 and cleared by actions 3 to 5; it decides whether a newly built draw state
     * starts flickering at once.
     */
    public boolean resumed = false;
    public ViewGroup videoView;

    public LogoEventDispatcher(FeatureContext host, ViewGroup viewGroup) {
        this.host = host;
        this.videoView = viewGroup;
        // The handler uses the looper of the shared thread from TVKThreadPool, so EventTask never runs on
        // the caller's thread.
        this.handler = new Handler(TVKThreadPool.getInstance().f().getLooper());
        View view = this.videoView;
        if (view != null) {
            view.addOnLayoutChangeListener(this.layoutListener);
        }
        this.handlers.put(10201, new HandlerEntry(this, 0));
        this.handlers.put(10103, new HandlerEntry(this, 1));
        this.handlers.put(13002, new HandlerEntry(this, 2));
        this.handlers.put(10107, new HandlerEntry(this, 3));
        this.handlers.put(10113, new HandlerEntry(this, 4));
        this.handlers.put(10108, new HandlerEntry(this, 5));
        this.handlers.put(11000, new HandlerEntry(this, 6));
    }

    /**
     * Calling this again is harmless, because the draw state reference is cleared after the first
     * stop.
     */
    public final void stopPlugin() {
        LogoDrawState logoDrawState = this.logoPlugin;
        if (logoDrawState != null) {
            logoDrawState.logger.info("stop");
            logoDrawState.started = false;
            logoDrawState.detachLogo();
            // The final release of the draw state goes through the TVKThreadPool worker as SwitchRunnable
            // action 0.
            TVKThreadPool.getInstance().a(new SwitchRunnable(logoDrawState, 0));
            this.logoPlugin = null;
        }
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
        // The string argument is not passed on; only the id, the two ints and the object reach
        // EventTask.
        this.handler.post(new EventTask(this, i, arg1, arg2, obj));
    }
}
