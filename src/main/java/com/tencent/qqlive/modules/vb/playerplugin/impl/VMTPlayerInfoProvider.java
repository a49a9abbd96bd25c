/*
 * Declares the read-only queries a player exposes: playing and pausing flags, played time,
 * duration, current position, buffer percentage, track and audio effect lists, a report string,
 * the TVK video view and the rich media synchronizer.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import com.tencent.qqlive.tvkplayer.api.TVKAudioEffectInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;

/**
 * @description: 视频基本信息提供者接口
 */
public interface VMTPlayerInfoProvider {
    boolean isPlaying();
    long getPlayedTime();
    long getDuration();
    long getCurrentPosition();
    int getBufferPercent();
    boolean isPausing();
    TVKTrackInfo[] getTrackInfo();
    TVKAudioEffectInfo[] getAudioEffectInfoList();
    String getDCLReportInfo();
    ITVKVideoViewBase getTVKVideoView();
    ITVKRichMediaSynchronizer getRichMediaSynchronizer();
}
