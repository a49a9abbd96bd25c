package app.playerevents;

import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;

/**
 * Adds and removes player and report listeners and updates report parameters.
 */
public interface PlayerController {
    void addPlayerEventListener(ITVKPlayerEventListener listener);

    void addReportEventListener(ITVKReportEventListener listener);

    void removePlayerEventListener(ITVKPlayerEventListener listener);

    void removeReportEventListener(ITVKReportEventListener listener);

    void updateReportParam(TVKProperties properties);

    void updateVrReportParam(TVKProperties properties);
}
