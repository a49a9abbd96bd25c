/*
 * Fans each player event out to every listener in the manager's eventListeners set, passing
 * player, event and params through unchanged.
 */
package player.track;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;

import java.util.Iterator;

public final class PlayerEventRelay implements ITVKPlayerEventListener {
    public final TrackPlayerManager manager;

    public PlayerEventRelay(TrackPlayerManager manager) {
        this.manager = manager;
    }

    @Override // com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener
    public final void onPlayerEvent(ITVKMediaPlayer mediaPlayer, PlayerEvent event, EventParams params) {
        // The set is read on every event, so listeners added to the manager later are reached too.
        // A HashSet gives no fixed call order.
        Iterator it = this.manager.eventListeners.iterator();
        while (it.hasNext()) {
            ((ITVKPlayerEventListener) it.next()).onPlayerEvent(mediaPlayer, event, params);
        }
    }
}
