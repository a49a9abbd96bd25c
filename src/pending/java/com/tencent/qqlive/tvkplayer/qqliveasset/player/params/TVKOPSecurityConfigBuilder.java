/*
 * Decides, for video-on-demand playback only, whether the player should use proxy authentication.
 * It combines a global strategy setting with the current net video info. A live video info or a
 * missing one yields an empty list, so no flag is sent.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安全相关配置Builder
 */
public class TVKOPSecurityConfigBuilder implements ITVKOptionalParamBuilder {

    public TVKOPSecurityConfigBuilder() {
    }


    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        // This may be null; that case and the live case both return an immutable empty list below.
        TVKNetVideoInfo netVideoInfo = playerContext.getRuntimeParam().getNetVideoInfo();

        if (netVideoInfo == null || netVideoInfo instanceof TVKLiveVideoInfo) {
            /* This module only works for vod. */
            return Collections.emptyList();
        }
        int proxyAuthenticationStrategy = TVKMediaPlayerConfig.PlayerConfig.vod_proxy_authentication_strategy;
        // Strategy 2 turns it on in every case, strategy 1 turns it on only when getPttn() is
        // positive, and any other value turns it off; for example, strategy 1 with pttn 0 gives
        // false, and strategy 2 with pttn 0 gives true.
        boolean useProxyAuthentication = (proxyAuthenticationStrategy == 2)
                || (proxyAuthenticationStrategy == 1 && netVideoInfo.getPttn() > 0);
        TPOptionalParam<Boolean> useProxyAuthenticationParam = TPOptionalParam.buildBoolean(
                "optional_id_before_bool_use_proxy_authentication",
                useProxyAuthentication);
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();
        resultOP.add(useProxyAuthenticationParam);
        return resultOP;
    }


}
