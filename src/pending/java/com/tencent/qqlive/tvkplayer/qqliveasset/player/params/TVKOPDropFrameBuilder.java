/*
 * Produces the five frame-drop and adaptive frame rate options for the player. The default values
 * come from the global player configuration. When the current definition's video codec is AV1,
 * four of them are replaced by their av1_ counterparts, while the render monitor period is the
 * same for every codec. The options are added in a fixed order and are always present, whatever
 * their values.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

class TVKOPDropFrameBuilder implements ITVKOptionalParamBuilder {
    public TVKOPDropFrameBuilder() {}

    /**
     * Returns false when the net video info or its current definition is missing. Playback without
     * resolved video info therefore uses the generic thresholds.
     */
    private static boolean isAV1(TVKQQLiveAssetPlayerContext playerContext) {
        TVKNetVideoInfo videoInfo = playerContext.getRuntimeParam().getNetVideoInfo();
        // 26: AV1 video codec
        return videoInfo != null &&
                videoInfo.getCurDefinition() != null &&
                videoInfo.getCurDefinition().getVideoCodec() == 26;
    }

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,boolean isPrepareConfigMode) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();

        // The locals hold the generic values first so the AV1 branch can overwrite them before any
        // option is built. If the options were built first, AV1 streams would receive the generic
        // values.
        boolean enableDropFrameByRefreshRate = TVKMediaPlayerConfig.PlayerConfig.enable_drop_frame_by_screen_refresh_rate;
        boolean enableVideoAdaptiveFramerate = TVKMediaPlayerConfig.PlayerConfig.enable_video_adaptive_framerate;
        // The thresholds are floats and are passed on unchanged. No range check is made here, so
        // any configured value reaches the player as it is.
        float videoHighFrameDropRateThreshold = TVKMediaPlayerConfig.PlayerConfig.high_frame_drop_rate_threshold;
        float videoLowFrameRateThreshold = TVKMediaPlayerConfig.PlayerConfig.low_frame_rate_threshold;

        // AV1视频丢帧/变速播放策略
        if (isAV1(playerContext)) {
            enableDropFrameByRefreshRate = TVKMediaPlayerConfig.PlayerConfig.av1_enable_drop_frame_by_screen_refresh_rate;
            enableVideoAdaptiveFramerate = TVKMediaPlayerConfig.PlayerConfig.av1_enable_video_adaptive_framerate;
            videoHighFrameDropRateThreshold = TVKMediaPlayerConfig.PlayerConfig.av1_high_frame_drop_rate_threshold;
            videoLowFrameRateThreshold = TVKMediaPlayerConfig.PlayerConfig.av1_low_frame_rate_threshold;
        }
        // 渲染监控周期（ms）
        TPOptionalParam<Long> videoRenderMonitorPeriodMs = TPOptionalParam.buildLong(
                "optional_id_before_long_video_render_monitor_period_ms",
                TVKMediaPlayerConfig.PlayerConfig.render_monitor_period_ms);
        // 高丢帧率阈值
        TPOptionalParam<Float> videoHighFrameDropRateThresholdParam = TPOptionalParam.buildFloat(
                "optional_id_before_float_video_high_frame_drop_rate_threshold", videoHighFrameDropRateThreshold);
        // 低帧率阈值
        TPOptionalParam<Float> videoLowFrameRateThresholdParam = TPOptionalParam.buildFloat(
                "optional_id_before_float_video_low_framerate_threshold", videoLowFrameRateThreshold);
        // 是否开启根据屏幕刷新率丢帧
        TPOptionalParam<Boolean> dropFrameByRefreshRateParam = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_drop_frame_by_refresh_rate", enableDropFrameByRefreshRate);
        // 是否开启根据视频帧渲染情况自适应调整帧率
        TPOptionalParam<Boolean> enableVideoAdaptiveFramerateParam = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_video_adaptive_framerate", enableVideoAdaptiveFramerate);

        // The render monitor period skips the codec check and always comes from
        // render_monitor_period_ms.
        tpOptionalParamList.add(videoRenderMonitorPeriodMs);
        tpOptionalParamList.add(videoHighFrameDropRateThresholdParam);
        tpOptionalParamList.add(videoLowFrameRateThresholdParam);
        tpOptionalParamList.add(dropFrameByRefreshRateParam);
        tpOptionalParamList.add(enableVideoAdaptiveFramerateParam);
        // For example, if an AV1 definition has av1_enable_video_adaptive_framerate set to false,
        // the list still carries that option, set to false, in fifth place.
        return tpOptionalParamList;
    }
}
