/*
 * Turns off audio-video sync only in video capture mode, by emitting the A/V sync enable option
 * set to false. In every other case, including missing video info, the list is empty and no sync
 * option is sent.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPAvSyncBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        // AvSync
        TVKPlayerVideoInfo playerVideoInfo = qqLiveAssetPlayerContext.getInputParam().getPlayerVideoInfo();
        // 录屏模式不同步
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        if (playerVideoInfo != null && playerVideoInfo.isVideoCaptureMode()) {
            // Only false is ever sent here. This builder never emits an explicit true.
            tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                    "optional_id_before_bool_enable_av_sync",
                    false));
        }
        return tpOptionalParamList;
    }
}
