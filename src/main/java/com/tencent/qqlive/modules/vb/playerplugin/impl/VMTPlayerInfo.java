/*
 * Defines the player state that the player plugin shares with other plugins, since
 * VMTPlayerPlugin.getSharedInfo returns its VMTPlayerInfoImpl as this type. Plain getters give one
 * value per call. The AbsObservableData getters instead return holders that other plugins can
 * watch for values such as definition, video size, mute state, vid or flow id.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import android.util.Size;

import app.holder.ValueWrapper;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.tvkplayer.api.TVKAudioEffectInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.List;

public abstract class VMTPlayerInfo extends VMTBasePluginInfo {
    public abstract boolean isDRM();

    public abstract TVKPlayerVideoInfo getTvkPlayerVideoInfo();

    public abstract String getVid();

    public abstract int getPlayType();

    public abstract int getMediaVideoType();

    public abstract String getDCLReportInfo();

    public abstract float getStreamRatio();

    /**
     * In the player plugin, the load-video interceptor calls setCurrentVideoInfo on the
     * implementation before each load request continues, so this holds the most recently requested
     * video.
     */
    public abstract VMTVideoInfo getCurrentVideoInfo();

    public abstract VMTPlayerState getState();

    public abstract long getDuration();

    public abstract long getPlayedTime();

    public abstract long getDisplayTime();

    public abstract boolean isBlurPlaying();

    public abstract boolean isADPlaying();

    public abstract boolean isMediaAdPlaying();

    public abstract boolean isSeeking();

    public abstract boolean isPlaying();

    public abstract boolean isPausing();

    public abstract boolean isPreload();

    public abstract long getCurrentPosition();

    public abstract boolean isVRDualVision();

    public abstract float getPlaySpeedRatio();

    public abstract float getAudioGainRatio();

    public abstract TVKTrackInfo[] getTrackInfo();

    public abstract int getBufferPercent();

    public abstract long getLastSeekTime();

    public abstract long getLastSeekToTime();

    public abstract String getDownloadSpeed();

    public abstract List<VMTDefinition> getDefinitionList();

    public abstract TVKNetVideoInfo.AudioTrackInfo getAudioTrackInfo();

    public abstract AudioTrackType getCurrentAudioTrackInfo();

    public abstract List<AudioTrackType> getAudioTrackList();

    public abstract TVKAudioEffectInfo[] getAudioEffectList();

    public abstract TVKAudioEffectInfo getCurrentAudioEffectInfo();

    public abstract TVKNetVideoInfo getNetVideoInfo();

    /**
     * The player plugin's own getFinalSkipStartMs and getFinalSkipEndMs overloads ask its
     * SkipPolicy bridge and return 0 when no bridge is set.
     */
    public abstract long getFinalSkipStartMs();

    public abstract long getFinalSkipEndMs();

    public abstract TVKUserInfo getTvkUserInfo();

    public abstract AbsObservableData<VMTDefinition> getDefinition();

    /**
     * In onCreated and setUseSurfaceView, the player plugin sets the implementation's texture flag
     * to the inverse of its surface-view flag, so true here means no SurfaceView was requested.
     */
    public abstract AbsObservableData<Boolean> isTextureView();

    public abstract AbsObservableData<Boolean> isAudioPlaying();

    public abstract AbsObservableData<Integer> getStretchMode();

    public abstract ITVKVideoViewBase getTVKVideoView();

    public abstract AbsObservableData<Size> getVideoSize();

    public abstract AbsObservableData<ValueWrapper> getObservableState();

    public abstract AbsObservableData<Boolean> isBuffering();

    public abstract AbsObservableData<Boolean> isRealPlaying();

    public abstract ITVKRichMediaSynchronizer getRichMediaSynchronizer();

    public abstract AbsObservableData<Integer> getHlsAdShowState();

    public abstract AbsObservableData<Integer> getLoopbackType();

    public abstract AbsObservableData<Boolean> isVRMode();

    public abstract AbsObservableData<Boolean> isMute();

    public abstract AbsObservableData<Boolean> isOriginalColorMode();

    /**
     * This is the observable counterpart of getVid, for callers that need to react when the vid
     * changes rather than read it once.
     */
    public abstract AbsObservableData<String> getObservableVid();

    public abstract AbsObservableData<String> getFlowId();
}
