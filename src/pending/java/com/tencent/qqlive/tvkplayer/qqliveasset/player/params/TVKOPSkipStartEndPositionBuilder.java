/*
 * Passes the playback start position and the skip-end time to the player, both in milliseconds and
 * both read from the runtime params. Both entries are always sent, so the values on the runtime
 * params at call time are exactly what the player receives.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放开始位置及结束位置配置Builder
 */
class TVKOPSkipStartEndPositionBuilder implements ITVKOptionalParamBuilder {

    public TVKOPSkipStartEndPositionBuilder() {
    }

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        final TVKPlayerRuntimeParam runtimeParam = playerContext.getRuntimeParam();

        /* 播放起始时间; 结束时间 */
        final TPOptionalParam<Long> startTimeParam = TPOptionalParam
                .buildLong("optional_id_before_long_start_playing_time_ms",
                        runtimeParam.getLastPositionMs());
        // The start value comes from the last position held in runtime params, not from a separate
        // start field. The end value uses a global-prefixed id, while the start uses a
        // before-prefixed id.
        final TPOptionalParam<Long> endTimeParam = TPOptionalParam
                .buildLong("optional_id_global_long_skip_end_time_ms",
                        runtimeParam.getSkipEndPositionMs());

        List<TPOptionalParam<?>> resultOP = new ArrayList<>();
        resultOP.add(startTimeParam);
        resultOP.add(endTimeParam);
        return resultOP;
    }
}
