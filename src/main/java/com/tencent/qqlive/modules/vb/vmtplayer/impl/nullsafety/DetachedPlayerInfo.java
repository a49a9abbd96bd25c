/*
 * Supplies player info for a detached player: numeric getters return 0, flags are false, object
 * getters return null or empty values, and observable getters return objects that keep fixed
 * defaults. Most observables are DetachedObservableData fields created once, so repeated calls
 * return the same object; the definition and vid observables are VMTObservableData instead.
 * getInstance logs the detached warning and, only in release builds, returns the shared instance
 * kept by the nested holder.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.nullsafety;

import android.util.Size;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.AudioTrackType;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.tvkplayer.api.TVKAudioEffectInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ErrorLogger;

import app.holder.TaskHolder;
import app.holder.ValueWrapper;

@Keep
public class DetachedPlayerInfo extends VMTPlayerInfo {

    private static final String TAG = "DetachedPlayerInfo";

    /**
     * Holds a ValueWrapper around a TaskHolder built with VMTPlayerState.INIT, so observers of the
     * state see the same INIT that getState returns.
     */
    private final AbsObservableData<ValueWrapper> mObservableState = new DetachedObservableData<>(new ValueWrapper(new TaskHolder(VMTPlayerState.INIT, 0)));

    private final AbsObservableData<Boolean> mIsAudioPlaying = new DetachedObservableData<>(false);

    private final AbsObservableData<Boolean> mIsMute = new DetachedObservableData<>(false);

    private final AbsObservableData<Boolean> mIsVRMode = new DetachedObservableData<>(false);

    private final AbsObservableData<Boolean> mIsInteractiveVideo = new DetachedObservableData<>(false);

    private final AbsObservableData<Integer> mStretchMode = new DetachedObservableData<>(0);

    /**
     * The flow id reads as the class tag instead of a real id.
     */
    private final AbsObservableData<String> mFlowId = new DetachedObservableData<>(TAG);

    /**
     * Holds null, so get on this observable returns null rather than a number; unboxing it into an
     * int would throw a NullPointerException.
     */
    private final AbsObservableData<Integer> mIsHLSAdShowState = new DetachedObservableData<>(null);

    private final AbsObservableData<Boolean> mOriginalEffect = new DetachedObservableData<>(false);

    private final AbsObservableData<Boolean> mIsBuffering = new DetachedObservableData<>(false);

    /**
     * The only boolean observable here that defaults to true.
     */
    private final AbsObservableData<Boolean> mIsTextureView = new DetachedObservableData<>(true);

    private final AbsObservableData<Integer> mLoopbackType = new DetachedObservableData<>(0);

    /**
     * Unlike the fields above, these two are VMTObservableData rather than DetachedObservableData,
     * so the way they store values and observers follows that class; the vid one is constructed
     * with an explicit null.
     */
    private final VMTObservableData<VMTDefinition> mDefinition = new VMTObservableData<>();

    private final VMTObservableData<String> mVidObservable = new VMTObservableData<>(null);

    /**
     * The two lists are created empty and returned directly, so anything a caller adds stays in
     * this object and is seen by later callers of the shared instance.
     */
    private final List<VMTDefinition> mDefinitionList = new ArrayList<>();

    private final List<AudioTrackType> mAudioTrackList = new ArrayList<>();

    /**
     * In release builds it logs an error and returns the holder's instance; in debug builds it
     * reports through ErrorLogger.log and returns null, matching the Nullable mark, and
     * DetachedContext.getPlayerInfo passes that null on.
     */
    @Nullable
    public static DetachedPlayerInfo getInstance() {
        if (!VMTPlayerInitConfig.getIsDebug()) {
            // The release path logs through VMTPlayerLogger.e before returning, so every lookup
            // leaves an error log entry.
            VMTPlayerLogger.e(TAG, WARNING_MSG);
            return DetachedPlayerInfoHolder.get();
        } else {
            ErrorLogger.log(WARNING_MSG);
            return null;
        }
    }

    @Override
    public List<VMTDefinition> getDefinitionList() {
        return mDefinitionList;
    }

    @Override
    public VMTObservableData<VMTDefinition> getDefinition() {
        return mDefinition;
    }

    @Override
    public AbsObservableData<String> getObservableVid() {
        return mVidObservable;
    }

    /**
     * Every long time and position getter in this class returns 0.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public List<AudioTrackType> getAudioTrackList() {
        return mAudioTrackList;
    }

    /**
     * Returns null instead of an observable, so, unlike with the other observable getters, a
     * caller must check the result before calling get.
     */
    @Override
    public AbsObservableData<Size> getVideoSize() {
        return null;
    }

    @Override
    public AudioTrackType getCurrentAudioTrackInfo() {
        return null;
    }

    @Override
    public TVKNetVideoInfo.AudioTrackInfo getAudioTrackInfo() {
        return null;
    }

    @Override
    public long getPlayedTime() {
        return 0;
    }

    @Override
    public long getDisplayTime() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getLastSeekTime() {
        return 0;
    }

    @Override
    public long getLastSeekToTime() {
        return 0;
    }

    @Override
    public long getFinalSkipStartMs() {
        return 0;
    }

    @Override
    public long getFinalSkipEndMs() {
        return 0;
    }

    @Nullable
    @Override
    public TVKUserInfo getTvkUserInfo() {
        return null;
    }

    @Nullable
    @Override
    public ITVKRichMediaSynchronizer getRichMediaSynchronizer() {
        return null;
    }

    @Nullable
    @Override
    public String getVid() {
        return null;
    }

    @Nullable
    @Override
    public TVKPlayerVideoInfo getTvkPlayerVideoInfo() {
        return null;
    }

    @Nullable
    @Override
    public TVKNetVideoInfo getNetVideoInfo() {
        return null;
    }

    @Nullable
    @Override
    public VMTVideoInfo getCurrentVideoInfo() {
        return null;
    }

    @Nullable
    @Override
    public ITVKVideoViewBase getTVKVideoView() {
        return null;
    }

    /**
     * isPreload and the playback flags below are plain false values, not observables.
     */
    @Override
    public boolean isPreload() {
        return false;
    }

    /**
     * Returns a new empty array on each call rather than null, so callers can iterate it directly.
     */
    @Override
    public TVKTrackInfo[] getTrackInfo() {
        return new TVKTrackInfo[0];
    }

    @Override
    public AbsObservableData<Boolean> isMute() {
        return mIsMute;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isSeeking() {
        return false;
    }

    @Override
    public boolean isPausing() {
        return false;
    }

    /**
     * Fixed at INIT, the same state the observable state holds.
     */
    @Nullable
    @Override
    public VMTPlayerState getState() {
        return VMTPlayerState.INIT;
    }

    @Override
    public AbsObservableData<Boolean> isAudioPlaying() {
        return mIsAudioPlaying;
    }

    @Override
    public boolean isADPlaying() {
        return false;
    }

    @Override
    public boolean isDRM() {
        return false;
    }

    @Override
    public boolean isVRDualVision() {
        return false;
    }

    @Override
    public AbsObservableData<Boolean> isVRMode() {
        return mIsVRMode;
    }

    @Override
    public AbsObservableData<Boolean> isTextureView() {
        return mIsTextureView;
    }

    @Override
    public int getPlayType() {
        return 0;
    }

    @Override
    public int getMediaVideoType() {
        return 0;
    }

    /**
     * The download speed and the report info string are null, not empty.
     */
    @Override
    public String getDownloadSpeed() {
        return null;
    }

    @Override
    public AbsObservableData<String> getFlowId() {
        return mFlowId;
    }

    @Override
    public String getDCLReportInfo() {
        return null;
    }

    @Override
    public AbsObservableData<Boolean> isOriginalColorMode() {
        return mOriginalEffect;
    }

    @Nullable
    @Override
    public TVKAudioEffectInfo getCurrentAudioEffectInfo() {
        return null;
    }

    /**
     * Null here, unlike getTrackInfo, which returns an empty array.
     */
    @Nullable
    @Override
    public TVKAudioEffectInfo[] getAudioEffectList() {
        return null;
    }

    /**
     * All three ratios read 0, including the play speed ratio.
     */
    @Override
    public float getStreamRatio() {
        return 0;
    }

    @Override
    public float getAudioGainRatio() {
        return 0;
    }

    @Override
    public float getPlaySpeedRatio() {
        return 0;
    }

    @Override
    public AbsObservableData<Boolean> isBuffering() {
        return mIsBuffering;
    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    @Override
    public AbsObservableData<Integer> getHlsAdShowState() {
        return mIsHLSAdShowState;
    }

    @Override
    public AbsObservableData<Integer> getStretchMode() {
        return mStretchMode;
    }

    @Override
    public AbsObservableData<Integer> getLoopbackType() {
        return mLoopbackType;
    }

    /**
     * Not backed by a field: each call builds a new observable holding false, so callers get a
     * different object every time.
     */
    @Override
    public AbsObservableData<Boolean> isRealPlaying() {
        return new DetachedObservableData<>(false);
    }

    @Override
    public boolean isMediaAdPlaying() {
        return false;
    }

    @Override
    public boolean isBlurPlaying() {
        return false;
    }

    @Override
    public AbsObservableData<ValueWrapper> getObservableState() {
        return mObservableState;
    }

    /**
     * Holds the one instance shared through getInstance; it is created when this holder class is
     * first initialized.
     */
    public static class DetachedPlayerInfoHolder {
        private static final DetachedPlayerInfo INSTANCE = new DetachedPlayerInfo();

        public static DetachedPlayerInfo get() {
            return INSTANCE;
        }
    }

    /**
     * Same message text that DetachedContext logs.
     */
    private static final String WARNING_MSG = "Invalid Call After Detached!!";
}
