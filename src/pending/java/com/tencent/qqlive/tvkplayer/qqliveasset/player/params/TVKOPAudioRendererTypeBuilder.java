/*
 * In video capture mode, requests a specific audio renderer type through a queue option that holds
 * the single value -1. Otherwise it returns an empty list.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPAudioRendererTypeBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        // 录屏模式下指定音频渲染类型
        TVKPlayerVideoInfo playerVideoInfo = qqLiveAssetPlayerContext.getInputParam().getPlayerVideoInfo();

        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // Null video info is treated the same as not being in capture mode, which gives an empty
        // list.
        if (playerVideoInfo != null && playerVideoInfo.isVideoCaptureMode()) {
            // The queue-int builder takes an array, and here the array carries just one element.
            tpOptionalParamList.add(TPOptionalParam.buildQueueInt("optional_id_before_queue_int_audio_renderer_type",
                    new int[]{-1}));
        }
        return tpOptionalParamList;
    }
}
