/*
 * When the input video info is in capture mode, asks the player to call back with each video frame
 * and sets a fixed output pixel format; otherwise it returns an empty list. A null video info
 * counts as not being in capture mode.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频帧回调配置Builder
 */
public class TVKOPVideoFrameCallbackBuilder implements ITVKOptionalParamBuilder {

    public TVKOPVideoFrameCallbackBuilder() {
    }



    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        final TVKPlayerVideoInfo videoInfo = playerContext.getInputParam().getPlayerVideoInfo();
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();
        if (videoInfo != null && videoInfo.isVideoCaptureMode()) {
            // Both entries are added together or not at all, so frame callbacks are requested only
            // with the output pixel format 37 set alongside them.
            final TPOptionalParam<Boolean> videoFrameCallbackParam = TPOptionalParam
                    .buildBoolean("optional_id_before_bool_enable_video_frame_callback", true);

            /*输出视频格式*/
            final TPOptionalParam<Integer> captureModeCallbackFormatParam = TPOptionalParam
                    .buildInt("optional_id_before_int_out_video_pixel_format",
                            37);
            resultOP.add(videoFrameCallbackParam);
            resultOP.add(captureModeCallbackFormatParam);
        }
        return resultOP;
    }
}
