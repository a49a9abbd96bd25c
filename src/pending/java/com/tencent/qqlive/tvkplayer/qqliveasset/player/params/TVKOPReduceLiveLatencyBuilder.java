/*
 * Maps the live stream's reduce-latency settings from the runtime net video info onto player
 * optional params. Only live video info with a non-null action produces anything, and the action
 * code chooses which params follow. The shared helper adds the two buffer thresholds for the
 * speed-up and discontinuity actions. Non-live info or a null action yields the immutable empty
 * list, while an unknown action yields an empty mutable one.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TVKOPReduceLiveLatencyBuilder implements ITVKOptionalParamBuilder {
    
    /**
     * Converts the start and stop buffer sizes from seconds to milliseconds, and the long cast
     * truncates toward zero. For example, 2.5 s gives 2500 ms and 0.0004 s gives 0.
     */
    private void addReduceLatencyConfig(List<TPOptionalParam<?>> list,
            TVKLiveVideoInfo liveVideoInfo) {
        list.add(TPOptionalParam.buildLong(
                "optional_id_before_long_begin_reduce_latency_buffer_packet_duration_ms",
                (long) (liveVideoInfo.getStartReduceLatencyBufferSizeSec() * 1000)));
        list.add(TPOptionalParam.buildLong(
                "optional_id_before_long_buffer_packet_total_duration_ms",
                (long) (liveVideoInfo.getStopReduceLatencyBufferSizeSec() * 1000)));
    }
    
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
            boolean canApply) {
        TVKNetVideoInfo netVideoInfo = context.getRuntimeParam().getNetVideoInfo();
        // instanceof is false for null too, so a missing net video info also returns early here
        // without a separate null check.
        if (!(netVideoInfo instanceof TVKLiveVideoInfo)) {
            return Collections.emptyList();
        }
        TVKLiveVideoInfo liveVideoInfo = (TVKLiveVideoInfo) netVideoInfo;
        // The action must be checked for null before it is assigned to an int below, where
        // unboxing a null would throw NullPointerException.
        if (liveVideoInfo.getReduceLatencyAction() == null) {
            return Collections.emptyList();
        }
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        int action = liveVideoInfo.getReduceLatencyAction();
        // 0: no action, 1: speed up, 2: move to a discontinuous point
        switch (action) {
            case 0:
                tpOptionalParamList.add(TPOptionalParam.buildInt(
                        "optional_id_before_int_reduce_live_latency_action",
                        0));
                break;
            case 1:
                tpOptionalParamList.add(TPOptionalParam.buildInt(
                        "optional_id_before_int_reduce_live_latency_action",
                        1));
                tpOptionalParamList.add(TPOptionalParam.buildFloat(
                        "optional_id_before_float_reduce_latency_speed_up_rate",
                        liveVideoInfo.getSpeedUpRate()));
                addReduceLatencyConfig(tpOptionalParamList, liveVideoInfo);
                
                break;
            case 2:
                // This case builds the action as an int, like the other cases
                // under the same id.
                tpOptionalParamList.add(TPOptionalParam.buildInt(
                        "optional_id_before_int_reduce_live_latency_action",
                        2));
                addReduceLatencyConfig(tpOptionalParamList, liveVideoInfo);
                break;
            default:
                break;
        }
        return tpOptionalParamList;
    }
}
