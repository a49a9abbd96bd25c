/*
 * Reads the comma-separated live HLS tag setting from the global player config. When splitting
 * gives at least one entry, it hands the whole array to the player as one queue-of-strings
 * optional param.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TVKOPHlsTagCallbackBuilder implements ITVKOptionalParamBuilder {

    public TVKOPHlsTagCallbackBuilder() {
    }

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
            boolean canApply) {
        // The array from the split goes into the param as-is, so its length alone decides whether
        // any param is built.
        String[] tagPrefixList = TVKValueParser.split(
                TVKMediaPlayerConfig.PlayerConfig.live_hls_tag_array_list, ",");
        if (tagPrefixList.length > 0) {
            TPOptionalParam<String[]> tpOptionalParam = TPOptionalParam.buildQueueString(
                    "optional_id_before_queue_string_hls_tag_callback",
                    tagPrefixList);
            List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
            tpOptionalParamList.add(tpOptionalParam);
            return tpOptionalParamList;
        }
        // With no entries the method returns the immutable empty list, so callers must not add to
        // the result.
        return Collections.emptyList();
    }
}
