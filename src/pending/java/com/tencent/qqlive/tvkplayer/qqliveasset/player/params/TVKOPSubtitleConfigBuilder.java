/*
 * Assembles the subtitle options for the player. These are a fixed output data type, subtitle data
 * callbacks switched on, render parameters from the context's subtitle renderer when it exposes
 * them, and an optional new post-process flag from global config. The first two entries are always
 * present, so the list holds two to four items, in that order.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.subtitle.ITVKSubtitleRendererController;
import com.tencent.qqlive.tvkplayer.api.subtitle.TVKSubtitleRenderParams;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.subtitle.ITVKSubtitleRenderer;
import com.tencent.qqlive.tvkplayer.qqliveasset.subtitle.TVKSubtitleUtils;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕配置Builder
 */
public class TVKOPSubtitleConfigBuilder implements ITVKOptionalParamBuilder {

    public TVKOPSubtitleConfigBuilder() {
    }


    /**
     * Appends into the caller's list instead of returning a new one, so it must be given a mutable
     * list. With the config flag off it leaves the list unchanged.
     */
    public void applyNewSubtitlePostProcessConfig(List<TPOptionalParam<?>> resultOP) {
        if (TVKMediaPlayerConfig.PlayerConfig.enable_new_subtitle_postprocess) {
            final TPOptionalParam<Boolean> newSubtitlePostProcess = TPOptionalParam
                    .buildBoolean("optional_id_before_bool_enable_new_subtitle_postprocess", true);

            resultOP.add(newSubtitlePostProcess);
        }
    }

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext playerContext,
            boolean isCorePlayer) {
        List<TPOptionalParam<?>> resultOP = new ArrayList<>();

        /*字幕数据类型*/
        final TPOptionalParam<Integer> subtitleDataTypeParam = TPOptionalParam
                .buildInt("optional_id_before_int_out_subtitle_data_type", 1);

        /*字幕数据回调*/
        final TPOptionalParam<Boolean> enableSubtitleCallbackParam = TPOptionalParam
                .buildBoolean("optional_id_before_bool_enable_subtitle_data_callback", true);
        resultOP.add(subtitleDataTypeParam);
        resultOP.add(enableSubtitleCallbackParam);

        /*字幕渲染参数*/
        ITVKSubtitleRenderer subtitleRenderer = playerContext.getSubtitleRenderer();
        // Only a renderer that also implements the controller interface can supply render params;
        // a null renderer fails instanceof and is skipped.
        if (subtitleRenderer instanceof ITVKSubtitleRendererController) {
            TVKSubtitleRenderParams renderParams = ((ITVKSubtitleRendererController) subtitleRenderer)
                    .getRenderParam();
            if (renderParams != null) {
                // The render params are converted into the player's subtitle render type before
                // being wrapped as an object option; a null getRenderParam() result adds nothing.
                resultOP.add(TPOptionalParam.buildObject("optional_id_global_object_subtitle_render_params",
                        TVKSubtitleUtils.generateTPSubtitleRenderParams(renderParams)));
            }
        }

        // This runs last, so the post-process flag, when present, follows the render params in the
        // list.
        applyNewSubtitlePostProcessConfig(resultOP);

        return resultOP;
    }
}
