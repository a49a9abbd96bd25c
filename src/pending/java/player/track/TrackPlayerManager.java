/*
 * Coordinates secondary track players, stored as the values of trackPlayers, against the main
 * playback position positionMs. checkTrackTimes walks the players and acts on the first one whose
 * track time covers positionMs and that either sits in state 4 with a ready gate, or sits in state
 * 2. A state 4 player is started. A state 2 player is opened at the matching offset and the gate
 * is started. Only one player changes per call. pause_, resume_ and startTracks act on every
 * player that TrackTimes.isActiveState accepts.
 */
package player.track;

import android.content.Context;
import android.os.Looper;
import android.util.ArrayMap;

import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;

import params.PlayerParams;

import trackutil.TrackTimes;

import java.util.HashSet;
import java.util.Iterator;

public final class TrackPlayerManager implements TrackLifecycle {
    public Context context;
    public TVKUserInfo userInfo;
    public Looper looper;
    public ArrayMap trackPlayers;
    public PlayerParams playerParams;
    /**
     * Main playback position in milliseconds, compared against each track's time window.
     */
    public long positionMs;
    public int playerState;
    public PlayerEventRelay eventRelay;
    /**
     * Listeners that PlayerEventRelay calls for every player event.
     */
    public HashSet eventListeners;
    public HashSet pending_listeners;
    /**
     * Optional, and every use checks it for null first.
     */
    public PlaybackGate playbackGate;

    /**
     * Does nothing when no gate is set.
     */
    public final void startGate() {
        PlaybackGate playbackGate = this.playbackGate;
        if (playbackGate != null) {
            playbackGate.start();
        }
    }

    public final void checkTrackTimes() {
        TrackPlayer trackPlayer;
        TrackInfo info;
        int state;
        for (Object obj : this.trackPlayers.values()) {
            trackPlayer = (TrackPlayer) obj;
            info = trackPlayer.trackInfo;
            state = trackPlayer.state;
            // A state 4 player that is not yet due, or whose gate is missing or not ready, falls
            // through, fails the state 2 test and the loop moves on.
            if (state == 4) {
                PlaybackGate playbackGate = this.playbackGate;
                if (playbackGate != null && playbackGate.isReady() && TrackTimes.isInTrackTime(info, this.positionMs)) {
                    TVKLog.info("TVKVideoTrackPlayerMgr", "preload enable track time to start - > " + info.getTrackName());
                    TVKLog.info("TVKVideoTrackPlayer", "api call : start");
                    int current = trackPlayer.state;
                    if (current != 4 && current != 6) {
                        return;
                    }
                    trackPlayer.setState(5);
                    trackPlayer.mediaPlayer.start();
                    return;
                }
            }
            if (state == 2 && TrackTimes.isInTrackTime(info, this.positionMs)) {
                TVKLogLine(info);
                // Start the track as far in as playback has already passed its insert point
                long j10 = (this.positionMs - info.getInsertTimeMs()) + info.getVideoTrackStartPositionMs();
                // For example, positionMs 12000, insert 10000 and track start 500 give 2500. A
                // position before the insert point gives a negative value, which is clamped to 0.
                trackPlayer.openPlayer(j10 < 0 ? 0L : j10);
                // The gate is started only after a player has been opened. startGate handles a
                // missing gate.
                startGate();
                return;
            }
        }
    }

    /**
     * Logs which track is being opened at its track time.
     */
    private static void TVKLogLine(TrackInfo info) {
        TVKLog.info("TVKVideoTrackPlayerMgr", "normal track time to open - > " + info.getTrackName());
    }

    public final void pause_() {
        Iterator it = this.trackPlayers.values().iterator();
        while (it.hasNext()) {
            // Each map value must be a TrackPlayer, or the cast throws ClassCastException.
            TrackPlayer trackPlayer = (TrackPlayer) ((TrackSlot) it.next());
            if (TrackTimes.isActiveState(trackPlayer.state)) {
                trackPlayer.pause();
            }
        }
    }

    /**
     * Seeks every active player to the exact position i10 through seekToAccuratePos. It does not
     * itself start playback.
     */
    public final void resume_(int i10) {
        Iterator it = this.trackPlayers.values().iterator();
        while (it.hasNext()) {
            TrackPlayer trackPlayer = (TrackPlayer) ((TrackSlot) it.next());
            if (TrackTimes.isActiveState(trackPlayer.state)) {
                TVKLog.info("TVKVideoTrackPlayer", "api call : seekToAccuratePos");
                trackPlayer.mediaPlayer.seekToAccuratePos(i10);
            }
        }
    }

    /**
     * Among active players, only those in state 4 or 6 move to state 5 and start. Others are
     * skipped, and unlike checkTrackTimes the loop carries on through all players.
     */
    public final void startTracks() {
        Iterator it = this.trackPlayers.values().iterator();
        while (it.hasNext()) {
            TrackPlayer trackPlayer = (TrackPlayer) ((TrackSlot) it.next());
            if (TrackTimes.isActiveState(trackPlayer.state)) {
                TVKLog.info("TVKVideoTrackPlayer", "api call : start");
                int state = trackPlayer.state;
                if (state != 4 && state != 6) {
                    continue;
                }
                trackPlayer.setState(5);
                trackPlayer.mediaPlayer.start();
            }
        }
    }
}
