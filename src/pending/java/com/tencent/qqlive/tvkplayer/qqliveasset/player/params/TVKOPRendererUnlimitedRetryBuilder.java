/*
 * Builds the one player option that turns unlimited renderer retry on or off. The boolean is
 * copied straight from global player config each time the method is called.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频渲染无限重试配置Builder
 */
public class TVKOPRendererUnlimitedRetryBuilder implements ITVKOptionalParamBuilder {

    public TVKOPRendererUnlimitedRetryBuilder() {
    }


    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();

        // This entry is always added, even when the config flag is false, so the list always holds
        // exactly one entry whatever the flag's value.
        TPOptionalParam<Boolean> enableRendererUnlimitedRetry = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_renderer_unlimited_retry",
                TVKMediaPlayerConfig.PlayerConfig.enable_renderer_unlimited_retry);
        resultOP.add(enableRendererUnlimitedRetry);

        return resultOP;
    }
}
