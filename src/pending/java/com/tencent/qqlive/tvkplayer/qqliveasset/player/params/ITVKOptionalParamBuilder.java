/*
 * Declares the contract the builders below implement: given the player context and a preset flag,
 * return a list of optional params to pass to the player.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.List;

interface ITVKOptionalParamBuilder {

    /**
     * 构建僚机参数列表
     *
     * @param qqLiveAssetPlayerContext QQLive播放信息上下文
     * @return 僚机参数列表
     */
    List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext, boolean isPreSetted);
}
