/*
 * Picks a specific demuxer only for an asset of type 2 whose player video info has the config
 * entry url_flv_video_size_changed set to 1. In that case it sends a one-element demuxer type
 * queue; in every other case it returns an immutable empty list. The test reads the input param's
 * video info and the runtime param's asset, both taken from the player context, and either may be
 * null.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频demuxer选择配置Builder
 */
class TVKOPSelectDemuxerBuilder implements ITVKOptionalParamBuilder {

    public TVKOPSelectDemuxerBuilder() {
    }


    /**
     * Returns true only when the asset is non-null with type 2, the video info is non-null, and
     * the config value parses to exactly 1. Any other value, including the parser's fallback of 0,
     * gives false, as does a null asset or a null video info.
     */
    private boolean isUrlFlvNeedVideoSizeChangedCallBack(TVKPlayerVideoInfo videoInfo,
            ITVKAsset tvkAsset) {
        if (tvkAsset != null && tvkAsset.getAssetType() == 2) {
            if (videoInfo != null) {
                int needCallback = TVKValueParser.parseInt(
                        videoInfo.getConfigMapValue("url_flv_video_size_changed", ""), 0);
                return needCallback == 1;
            }
        }
        return false;
    }


    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();

        final TVKPlayerInputParam inputParam = playerContext.getInputParam();
        final TVKPlayerRuntimeParam runtimeParam = playerContext.getRuntimeParam();

        boolean needSwitchDemuxer = isUrlFlvNeedVideoSizeChangedCallBack(inputParam.getPlayerVideoInfo(),
                runtimeParam.getTVKAsset());
        if (needSwitchDemuxer) {
            // This is a single-element queue holding demuxer type 1; the queue form carries an
            // ordered list, but only one choice is given here.
            int demuxerType[] = new int[1];
            demuxerType[0] = 1;
            TPOptionalParam<int[]> demuxerTypeOP = TPOptionalParam
                    .buildQueueInt("optional_id_before_queue_int_demuxer_type",
                            demuxerType);

            resultOP.add(demuxerTypeOP);
            return resultOP;
        }

        // This is an immutable empty list returned when no demuxer switch is needed, so callers
        // must not add to it.
        return Collections.emptyList();
    }
}
