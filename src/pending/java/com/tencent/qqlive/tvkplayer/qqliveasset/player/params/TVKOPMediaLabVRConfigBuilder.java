/*
 * Builds demuxer and timestamp params for media-lab VR content. It returns them only when the
 * runtime net video info exists, that info marks the video with a positive media-lab VR value, and
 * the global enable_medialab_vr switch is on. Otherwise it returns an immutable empty list.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TVKOPMediaLabVRConfigBuilder implements ITVKOptionalParamBuilder {
    
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext context,
            boolean canApply) {
        // Net video info may be absent on the runtime param, so this check must come before the
        // getMediaLabVR call below.
        if (null == context.getRuntimeParam().getNetVideoInfo()) {
            return Collections.emptyList();
        }
        
        boolean mediaLabVRAttribute =
                context.getRuntimeParam().getNetVideoInfo().getMediaLabVR() > 0;
        if (TVKMediaPlayerConfig.PlayerConfig.enable_medialab_vr && mediaLabVRAttribute) {
            List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
            
            tpOptionalParamList.add(TPOptionalParam.buildQueueInt(
                    "optional_id_before_queue_int_demuxer_type",
                    new int[]{0}));
    
            tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                    "optional_id_before_bool_keep_original_pts",
                    true));

            return tpOptionalParamList;
        }
        return Collections.emptyList();
    }
}
