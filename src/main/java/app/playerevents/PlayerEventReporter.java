/*
 * Forwards player and report callbacks into the plugin event system. On init it asks the shared
 * factory in ReportListenerFactoryHolder for an optional extra listener and registers that
 * listener before itself. Release removes the same stored instance and then itself. Player events
 * are re-posted directly. Report events are either dispatched to a worker executor or posted on
 * the calling thread, depending on the init config.
 */
package app.playerevents;

import app.network.DispatchTask;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnRealPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.report.event.OnPlayerEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.report.event.OnPlayerReportEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;

import plugin.BasePlugin;

public final class PlayerEventReporter extends BasePlugin implements ITVKPlayerEventListener, ITVKReportEventListener {
    public ITVKPlayerEventListener customEventListener;

    @Override
    public final void onInit() {
        // The factory receives the player as its controller. The instance is kept so that
        // onRelease can remove exactly this listener.
        this.customEventListener = ReportListenerFactoryHolder.factory.getPlayerEventListener(player);
        if (this.customEventListener != null) {
            player.addPlayerEventListener(this.customEventListener);
        }
        player.addPlayerEventListener(this);
        player.addReportEventListener(this);
    }

    @Override
    public final void onRelease() {
        if (this.customEventListener != null) {
            player.removePlayerEventListener(this.customEventListener);
        }
        player.removePlayerEventListener(this);
        player.removeReportEventListener(this);
    }

    @Override
    public final void onPlayerEvent(ITVKMediaPlayer player, ITVKPlayerEventListener.PlayerEvent eventId, ITVKPlayerEventListener.EventParams params) {
        // Events missing either the id or the params are dropped without being posted.
        if (eventId != null && params != null) {
            postEvent(new OnPlayerEvent(eventId, params));
        }
    }

    @Override
    public final void onReportEvent(ITVKMediaPlayer player, ITVKReportEventListener.ReportEvent eventId, ITVKReportEventListener.ReportEventParams params) {
        if (eventId != null && params != null) {
            // With child-thread reporting enabled, the event goes out through a DispatchTask with
            // code 4 on the executor instead of being posted here.
            if (VMTPlayerInitConfig.isReportOnChildThread()) {
                com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.ExecutorManager.execute(new DispatchTask(4, this, eventId, params));
            } else {
                postEvent(new OnPlayerReportEvent(eventId, params));
            }
            // The real-playing event is handled here on the calling thread in both branches. It
            // sets the shared playerInfo flag before posting OnRealPlayEvent.
            if (eventId == ITVKReportEventListener.ReportEvent.TVK_REPORT_EVENT_REAL_PLAYING) {
                playerInfo.setIsRealPlaying(true);
                postEvent(new OnRealPlayEvent());
            }
        }
    }
}
