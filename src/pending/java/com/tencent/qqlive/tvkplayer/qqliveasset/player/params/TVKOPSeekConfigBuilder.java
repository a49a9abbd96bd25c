/*
 * Produces at most one optional param for the player, taken from the seek pts-align threshold in
 * config and keyed by the numeric id 142.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Passes the max audio/video pts difference allowed when aligning after a seek, if configured
class TVKOPSeekConfigBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
                                                           boolean isRootDispatch) {
        // A threshold of zero or below counts as not configured, so an immutable empty list comes
        // back and callers must not add to it; for example, a value of 300 yields one long param
        // of 300.
        if (TVKMediaPlayerConfig.PlayerConfig.seek_av_pts_align_max_threshold_ms > 0) {
            TPOptionalParam opSeekMaxPTSDiffParam =
                    new TPOptionalParam().buildLong(142,
                            TVKMediaPlayerConfig.PlayerConfig.seek_av_pts_align_max_threshold_ms);
            List<TPOptionalParam<?>> list = new ArrayList<>();
            list.add(opSeekMaxPTSDiffParam);
            return list;
        }
        return Collections.emptyList();
    }
}
