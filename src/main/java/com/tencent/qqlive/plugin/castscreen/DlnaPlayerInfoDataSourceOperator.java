/*
 * Player-info provider for a DLNA cast session: the playing flag comes from the shared cast plugin
 * info, and the duration and position come from the play status's current time point. Every other
 * query returns a fixed empty value, zero, false or null. It keeps no state beyond the two
 * references passed to the constructor, so each answer reflects what those objects hold at the
 * moment of the call.
 */
package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoProvider;
import com.tencent.qqlive.plugin.castscreen.core.PlayStatus;
import com.tencent.qqlive.plugin.castscreen.core.TimePoint;
import com.tencent.qqlive.tvkplayer.api.TVKAudioEffectInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;

public class DlnaPlayerInfoDataSourceOperator implements VMTPlayerInfoProvider {

    private final QMTCastScreenPluginInfo mDlnaShareInfo;

    private final PlayStatus mPlayStatus;

    public DlnaPlayerInfoDataSourceOperator(QMTCastScreenPluginInfo dlnaShareInfo, PlayStatus playStatus) {
        this.mDlnaShareInfo = dlnaShareInfo;
        this.mPlayStatus = playStatus;
    }

    @Override
    public TVKAudioEffectInfo[] getAudioEffectInfoList() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        // Both must hold, the cast panel showing and the cast info reporting playing; if either is
        // false, the result is false.
        return mDlnaShareInfo.isShowingCastScreenPanel().get() && mDlnaShareInfo.isPlaying();
    }

    @Override
    public boolean isPausing() {
        // Fixed false whatever the cast state.
        return false;
    }

    @Override
    public long getDuration() {
        TimePoint curPlayPosition = mPlayStatus.curPlayPosition.get();
        // Multiplies by 1000, treating the stored duration as seconds, so 125 becomes 125000 ms;
        // the 1000L makes the product long, so large values cannot overflow int. Returns 0 when no
        // position is set yet.
        return curPlayPosition != null ? curPlayPosition.duration * 1000L : 0;
    }

    @Override
    public long getCurrentPosition() {
        TimePoint curPlayPosition = mPlayStatus.curPlayPosition.get();
        // Same conversion for the offset, so 30 becomes 30000 ms, and 0 when no position exists.
        return curPlayPosition != null ? curPlayPosition.offset * 1000L : 0;
    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    @Override
    public long getPlayedTime() {
        return 0;
    }

    @Override
    public ITVKRichMediaSynchronizer getRichMediaSynchronizer() {
        return null;
    }

    @Override
    public ITVKVideoViewBase getTVKVideoView() {
        return null;
    }

    @Override
    public TVKTrackInfo[] getTrackInfo() {
        // An empty array rather than null, so callers can loop over it without a null check.
        return new TVKTrackInfo[0];
    }

    public Object getAdStatus() {
        return null;
    }

    @Override
    public String getDCLReportInfo() {
        return null;
    }
}
