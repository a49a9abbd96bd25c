/*
 * Decides whether three Dolby Vision related player options are switched on, and all three share
 * one boolean. The flag is true only when the asset is video-on-demand, the runtime parameters
 * mark the stream as Dolby Vision, and the player plugin reports support. Otherwise all three
 * options are still sent, set to false. The returned list always holds exactly three entries in a
 * fixed order.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.IPlayerPluginApi;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import tvk.capability.CodecCapability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class TVKOPDolbyVisionDVMAConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPDolbyVisionDVMAConfigBuilder() {}

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            TVKQQLiveAssetPlayerContext playerContext, boolean isPrepareConfigMode) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // Starts as false, so live assets and streams that are not Dolby Vision send every option
        // disabled.
        boolean isDolbyVterminalSupported = false;
        if (TVKAssetUtils.isVodAsset(playerContext.getRuntimeParam().getTVKAsset()) &&
            playerContext.getRuntimeParam().isDolbyVision()) {
            HashMap capabilityMap = CodecCapability.CAPABILITY_MAP;
            // The plugin is asked only after both asset checks have passed, because the &&
            // short-circuits; other content never reaches this call.
            isDolbyVterminalSupported = IPlayerPluginApi.isSupported();
        }
        TPOptionalParam<Boolean> useMediaCodecDolbyVisionDavcComponent =
                TPOptionalParam.buildBoolean("optional_id_before_bool_enable_original_video_info_callback_from_surface_listener",
                        isDolbyVterminalSupported);
        TPOptionalParam<Boolean> disableDolbyVisionAVC =
                TPOptionalParam.buildBoolean("optional_id_before_bool_disable_mediacodec_dolby_vision_component",
                        isDolbyVterminalSupported);
        TPOptionalParam<Boolean> releaseOutputBufferWithTimestamp =
                TPOptionalParam.buildBoolean("optional_id_before_bool_video_enable_mediacodec_release_output_buffer_with_timestamp",
                        isDolbyVterminalSupported);

        // Each option is added even when its value is false, so the player always receives an
        // explicit value for every key.
        tpOptionalParamList.add(useMediaCodecDolbyVisionDavcComponent);
        tpOptionalParamList.add(disableDolbyVisionAVC);
        tpOptionalParamList.add(releaseOutputBufferWithTimestamp);

        return tpOptionalParamList;
    }
}
