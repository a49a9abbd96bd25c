/*
 * Static checks that read a VMTPlayerInfo as it is when called and turn its state, play type,
 * loopback value and media-type bitmask into booleans. The class keeps no state of its own, so
 * every call sees whatever the player info holds at that moment. Some checks are built on others:
 * isCanPlayAD needs isVideoLoaded to pass first, isEndState joins the error and completion checks,
 * and isEndOrInitState adds the init check on top. The data argument is used without a null check,
 * so callers must pass a non-null player info.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.utils;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

/**
 * 播放器信息工具类
 *
 */
@Keep
public final class VMTPlayerInfoUtils {
    /**
     * Shared instance holding no fields; the private constructor leaves this as the only way to
     * get an instance, though every method is static.
     */
    public static final VMTPlayerInfoUtils INSTANCE = new VMTPlayerInfoUtils();

    /** VR 标识 */
    public static final byte VR_FLAG = 0x1;

    /** 评分模式 */
    public static final byte SCORE_FLAG = 0x2;

    /** 需要海报 */
    public static final byte NEED_POSTER_FLAG = 0x4;

    /**
     * Log tag used when isVideoInfoInvalid reports a missing video info.
     */
    private static final String TAG = "PlayerInfoUtils";

    /**
     * 不请求广告的播放模式
     */
    public static final String NO_AP_PLAY_MODE = "NO_AD_REQUEST";

    private VMTPlayerInfoUtils() {}

    /**
     * 获取当前播放的位置，不包括 hls 广告时间
     */
    public static final long getCurrentPositionWithoutHLSAd(VMTPlayerInfo data) {
        // Passes the live current position to the position helper, so this returns the same value
        // as getCurrentPosition.
        return getPositionWithoutHLSAd(data, data.getCurrentPosition());
    }

    /**
     * 目前直接返回传入的位置
     */
    public static final long getPositionWithoutHLSAd(VMTPlayerInfo data, long position) {
        return position;
    }

    public static final boolean isAutoPlay(VMTPlayerInfo data) {
        VMTVideoInfo videoInfo = data.getCurrentVideoInfo();
        // A null current video info counts as not auto-playing rather than throwing.
        return videoInfo != null && videoInfo.isAutoPlay();
    }

    public static final boolean isAudioPlaying(VMTPlayerInfo data) {
        // Defined as the negation of isVideoPlayer, so for one player info exactly one of the two
        // is true.
        return !isVideoPlayer(data);
    }

    public static final boolean isVideoPlayer(VMTPlayerInfo data) {
        return !data.isAudioPlaying().get();
    }

    /**
     * 是否能播广告
     */
    public static final boolean isCanPlayAD(VMTPlayerInfo data) {
        // Ads are refused until the video has loaded; a null state counts as not loaded.
        if (!isVideoLoaded(data)) {
            return false;
        }
        VMTVideoInfo videoInfo = data.getCurrentVideoInfo();
        if (videoInfo != null) {
            // Only an explicit NO_AD_REQUEST play mode blocks ads: a null playMode gives equals
            // false, so the result is true.
            return !NO_AP_PLAY_MODE.equals(videoInfo.playMode);
        }
        return false;
    }

    public static final boolean isLive(VMTPlayerInfo data) {
        // Play type 1 is treated as live, the same code VMTVideoInfoUtils.isLive checks on a video
        // info.
        return data.getPlayType() == 1;
    }

    public static final boolean isADState(VMTPlayerInfo data) {
        data.getState();
        return false;
    }

    public static final boolean isVideoLoaded(VMTPlayerInfo data) {
        VMTPlayerState state = data.getState();
        return state != null && state.isVideoLoaded();
    }

    /**
     * 当前视频信息为空时返回true
     */
    public static final boolean isVideoInfoInvalid(VMTPlayerInfo data, String tag) {
        VMTVideoInfo videoInfo = data.getCurrentVideoInfo();
        if (videoInfo == null) {
            VMTPlayerLogger.e(TAG, tag + " getCurrentVideoInfo is null!",
                    new Throwable());
            return true;
        }
        return false;
    }

    public static final boolean isLoopback(VMTPlayerInfo data) {
        // Null and 0 both mean no loopback; any other value, such as 2, gives true. The null check
        // runs first, so unboxing for the comparison never meets null.
        Integer loopbackType = data.getLoopbackType().get();
        return loopbackType != null && loopbackType != 0;
    }

    /**
     * 是 VR 视频
     */
    public static final boolean isVR(VMTPlayerInfo data) {
        // Bit test on the media type: with 0x3 both the VR and score checks are true and the
        // poster check (0x4) is false.
        return (data.getMediaVideoType() & VR_FLAG) == VR_FLAG;
    }

    /**
     * 是评分视频
     */
    public static final boolean isScoreVideo(VMTPlayerInfo data) {
        return (data.getMediaVideoType() & SCORE_FLAG) == SCORE_FLAG;
    }

    /**
     * 是否需要海报信息
     */
    public static final boolean isNeedPoster(VMTPlayerInfo data) {
        return (data.getMediaVideoType() & NEED_POSTER_FLAG) == NEED_POSTER_FLAG;
    }

    /**
     * 是否正在播中插广告，目前总是返回 false
     */
    public static final boolean isMidADing(VMTPlayerInfo data) {
        return false;
    }

    /**
     * 中插广告是否在准备中，目前总是返回 false
     */
    public static final boolean isMidADPreparing(VMTPlayerInfo data) {
        return false;
    }

    /**
     * 是播放出错
     */
    public static final boolean isErrorState(VMTPlayerInfo data) {
        // Compared by reference against the enum constant, so a null state gives false.
        return data.getState() == VMTPlayerState.ERROR;
    }

    /**
     * 是播放完成
     */
    public static final boolean isCompletionState(VMTPlayerInfo data) {
        return data.getState() == VMTPlayerState.COMPLETION;
    }

    /**
     * 是播放出错或者播放完毕状态
     */
    public static final boolean isEndState(VMTPlayerInfo data) {
        return isErrorState(data) || isCompletionState(data);
    }

    /**
     * 是初始状态
     */
    public static final boolean isInitState(VMTPlayerInfo data) {
        return data.getState() == VMTPlayerState.INIT;
    }

    /**
     * 是播放前状态或结束状态
     */
    public static final boolean isEndOrInitState(VMTPlayerInfo data) {
        // True for INIT, ERROR or COMPLETION; any other state, including PERMISSION_TIME_OUT,
        // gives false.
        return isInitState(data) || isEndState(data);
    }

    /**
     * 是试看时间到状态
     */
    public static final boolean isPermissionTimeOut(VMTPlayerInfo data) {
        return data.getState() == VMTPlayerState.PERMISSION_TIME_OUT;
    }
}
