/*
 * Tells the player, through one global boolean param built on every call, whether starting should
 * wait until a valid render target is set, deciding from the caller's input param.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPPendingStartUntilValidRenderTargetSetBuilder implements ITVKOptionalParamBuilder {
    
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
            boolean canApply) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        TVKPlayerVideoInfo playerVideoInfo = context.getInputParam().getPlayerVideoInfo();
        // True only when capture mode is off (or there is no video info at all) and background
        // play is off. For example, background play enabled gives false whatever the capture mode.
        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_global_bool_pend_start_until_valid_render_target_set",
                (playerVideoInfo == null || !playerVideoInfo.isVideoCaptureMode()) &&
                        !context.getInputParam().isBackgroundPlayEnabled()));
        return tpOptionalParamList;
    }
}
