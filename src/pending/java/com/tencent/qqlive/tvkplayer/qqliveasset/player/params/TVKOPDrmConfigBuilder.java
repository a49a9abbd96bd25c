/*
 * Collects DRM related player options from the global player configuration. They are an
 * event-tracking switch, a queue of DRM type codes whose secure component should be disabled, and
 * a switch to keep the DRM decoder in use until the first encrypted packet. An option whose
 * condition fails is left out of the list rather than sent as false. The result can therefore hold
 * from zero to three entries.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

class TVKOPDrmConfigBuilder implements ITVKOptionalParamBuilder {
    public TVKOPDrmConfigBuilder() {}

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext, boolean isPrepareConfigMode) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();

        // DRM event tracking report
        if(TVKMediaPlayerConfig.PlayerConfig.enable_feitian_drm_report) {
            TPOptionalParam<Boolean> enableReportDrmTrack = TPOptionalParam.buildBoolean("optional_id_before_bool_enable_drm_event_tracking", true);
            tpOptionalParamList.add(enableReportDrmTrack);
        }

        // DRM disable secure component
        List<Integer> disableSecurityDrmList = new ArrayList<>();
        if (TVKValueParser.isInList(TVKMediaPlayerConfig.PlayerConfig.widevine_l1_model_black_list)) {
            disableSecurityDrmList.add(0);
        }
        if (!TVKMediaPlayerConfig.PlayerConfig.china_drm_2_0_l1_enable) {
            disableSecurityDrmList.add(3);
        }
        if (!disableSecurityDrmList.isEmpty()) {
            int disableSecurityDrmListSize = disableSecurityDrmList.size();
            // The queue option takes a primitive int array, so the boxed list is unboxed one
            // element at a time. When both conditions hold, this produces {0, 3}.
            int[] disableSecurityDrmListArr = new int[disableSecurityDrmListSize];
            for (int i = 0;i < disableSecurityDrmListSize;i++) {
                disableSecurityDrmListArr[i] = disableSecurityDrmList.get(i);
            }
            tpOptionalParamList.add(TPOptionalParam.buildQueueInt("optional_id_before_queue_int_drm_type_for_disable_secure_component", disableSecurityDrmListArr));
        }

        if (TVKMediaPlayerConfig.PlayerConfig.enable_use_drm_decoder_until_first_encrypted_packet) {
            TPOptionalParam<Boolean> enable = TPOptionalParam.buildBoolean(
                    "optional_id_before_bool_enable_use_drm_decoder_until_first_encrypted_packet", true);
            tpOptionalParamList.add(enable);
        }
        return tpOptionalParamList;
    }
}
