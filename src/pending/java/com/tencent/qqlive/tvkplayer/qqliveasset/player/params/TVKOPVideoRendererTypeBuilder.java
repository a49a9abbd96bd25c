/*
 * In capture mode, sends a one-element video renderer type queue holding -1; outside capture mode,
 * or with no video info, it sends nothing. It uses the same capture-mode test as the video frame
 * callback builder.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频渲染器类型配置Builder
 */
public class TVKOPVideoRendererTypeBuilder implements ITVKOptionalParamBuilder {

    public TVKOPVideoRendererTypeBuilder() {
    }


    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        final TVKPlayerVideoInfo videoInfo = playerContext.getInputParam().getPlayerVideoInfo();
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();
        if (videoInfo != null && videoInfo.isVideoCaptureMode()) {
            // The queue form takes an ordered list of renderer types; here it holds the single
            // value -1.
            int videoRendererTypes[] = new int[1];
            videoRendererTypes[0] = -1;
            final TPOptionalParam<int[]> videoRenderTypeParam = TPOptionalParam
                    .buildQueueInt("optional_id_before_queue_int_video_renderer_type",
                            videoRendererTypes);
            resultOP.add(videoRenderTypeParam);
        }
        return resultOP;
    }
}
