package trackinfo;

import com.tencent.qqlive.tvkplayer.api.ITVKVideoTrackListener;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;

import plugin.BasePlugin;

/**
 * Handler of the player's extra tracks (added, selected and deselected by index).
 */
public final class TrackInfoHandler extends BasePlugin {
    public ITVKVideoTrackListener videoTrackListener;

    public boolean canSelectTrack(int trackIndex) {
        TVKTrackInfo[] trackInfos = playerInfo.getTrackInfo();
        // A valid index lies in 0..length-1 of the current track list; a null list allows no index
        // at all.
        return trackInfos != null && trackIndex >= 0 && trackIndex < trackInfos.length;
    }

    public void deselectTrack(int trackIndex) {
        // An invalid index is only logged, and the caller gets no error.
        if (!canSelectTrack(trackIndex)) {
            logWarn("VMTTrackInfoHandler", "deselectTrack invalid index:" + trackIndex);
            return;
        }
        // Player errors are logged and swallowed, so a failed deselect simply has no effect.
        try {
            player.deselectTrack(trackIndex);
        } catch (Exception e) {
            logError("VMTTrackInfoHandler", "deselectTrack Failed", e);
        }
    }
}
