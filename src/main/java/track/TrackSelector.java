package track;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

/**
 * Adds, selects and deselects the extra tracks of the media.
 */
public interface TrackSelector {
    void addTrack(int trackType, String trackName, TVKPlayerVideoInfo videoInfo);

    void selectTrack(int trackIndex);

    void deselectTrack(int trackIndex);
}
