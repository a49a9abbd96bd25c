package app.playerevents;

import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;

/**
 * Starts, pauses, stops and releases the playback, adds and removes player and report listeners
 * and updates report parameters.
 */
public interface PlayerController {
    void start();

    void pause();

    void onClickPause(ViewGroup viewGroup);

    void stop();

    void release();

    void addPlayerEventListener(ITVKPlayerEventListener listener);

    void addReportEventListener(ITVKReportEventListener listener);

    void removePlayerEventListener(ITVKPlayerEventListener listener);

    void removeReportEventListener(ITVKReportEventListener listener);

    void updateReportParam(TVKProperties properties);

    void updateVrReportParam(TVKProperties properties);
}
