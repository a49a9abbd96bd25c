/*
 * Chooses the startup buffer strategy option from three cases checked in order. Video capture mode
 * forces strategy 0, a VOD asset uses the configured VOD strategy, and a live asset uses the
 * configured live strategy. Capture mode wins even for a VOD or live asset because it is tested
 * first. When no case matches, for example an asset that is neither VOD nor live, the param stays
 * null and an empty list is returned.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPBufferStrategyBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                            boolean isPreSetted) {
        // 设置起播缓存策略
        TPOptionalParam<Integer> bufferStrategyParam = null;
        // Video info may be null; the capture-mode test checks for null before using it.
        TVKPlayerVideoInfo playerVideoInfo = qqLiveAssetPlayerContext.getInputParam().getPlayerVideoInfo();
        // The asset is read from the runtime params, while the capture flag comes from the input
        // params.
        final ITVKAsset tvkAsset = qqLiveAssetPlayerContext.getRuntimeParam().getTVKAsset();
        // 录屏模式下固定使用策略 0
        if (playerVideoInfo != null && playerVideoInfo.isVideoCaptureMode()) {
            bufferStrategyParam = TPOptionalParam.buildInt(
                    "optional_id_before_int_buffer_strategy",
                    0);
        } else if (TVKAssetUtils.isVodAsset(tvkAsset)) {
            // 点播使用配置的策略
            bufferStrategyParam = TPOptionalParam.buildInt(
                    "optional_id_before_int_buffer_strategy",
                    TVKMediaPlayerConfig.PlayerConfig.vod_buffer_strategy);
        } else if (TVKAssetUtils.isLiveAsset(tvkAsset)) {
            // 直播使用配置的策略
            bufferStrategyParam = TPOptionalParam.buildInt(
                    "optional_id_before_int_buffer_strategy",
                    TVKMediaPlayerConfig.PlayerConfig.live_buffer_strategy);
        }
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // Null means no case matched, and skipping it keeps a null element out of the list.
        if (bufferStrategyParam != null) {
            tpOptionalParamList.add(bufferStrategyParam);
        }
        return tpOptionalParamList;
    }
}
