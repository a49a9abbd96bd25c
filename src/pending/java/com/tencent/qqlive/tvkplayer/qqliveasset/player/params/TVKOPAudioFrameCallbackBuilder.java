/*
 * Turns entries from the caller's per-video config map into audio frame callback options for the
 * player. Once video info exists, the enable flag is always emitted, with false passed as the
 * parser's fallback. The sample format, channel layout, sample rate and frame size options are
 * each added only when their map entry is non-empty. Without video info the method returns an
 * immutable empty list.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TVKOPAudioFrameCallbackBuilder implements ITVKOptionalParamBuilder {
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        TVKPlayerVideoInfo playerVideoInfo = qqLiveAssetPlayerContext.getInputParam().getPlayerVideoInfo();
        // Without video info there is no config map to read, so the immutable
        // Collections.emptyList is returned in place of a new ArrayList, and callers must not add
        // to it.
        if (playerVideoInfo == null) {
            return Collections.emptyList();
        }
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();

        // 是否开启音频回调
        tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                "optional_id_before_bool_enable_audio_frame_callback",
                TVKValueParser.parseBoolean(playerVideoInfo.getConfigMapValue(
                        "enable_audio_frame_callback", ""), false)));
        // 配置回调格式参数
        String audioFrameCallbackSampleFormat = playerVideoInfo.getConfigMapValue(
                "audio_frame_callback_sample_format", "");
        // The empty string is the default passed to getConfigMapValue, so an empty value means the
        // key was not set, and no format option is sent.
        if (!TextUtils.isEmpty(audioFrameCallbackSampleFormat)) {
            // A non-empty but non-numeric value still yields an option, carrying -1, the fallback
            // handed to the parser.
            tpOptionalParamList.add(TPOptionalParam.buildInt(
                    "optional_id_before_int_out_audio_sample_format",
                    TVKValueParser.parseInt(audioFrameCallbackSampleFormat, -1)));
        }
        // 配置回调声道参数
        String audioFrameCallbackChannelLayout = playerVideoInfo.getConfigMapValue(
            "audio_frame_callback_channel_layout", "");
        // Channel layout is sent as a long, unlike the int options around it, with 0L as the parse
        // fallback.
        if (!TextUtils.isEmpty(audioFrameCallbackChannelLayout)) {
            tpOptionalParamList.add(TPOptionalParam.buildLong(
                    "optional_id_before_long_out_audio_channel_layout",
                    TVKValueParser.parseLong(audioFrameCallbackChannelLayout, 0L)));
        }
        // 配置回调采样率参数
        String audioFrameCallbackSampleRateHz = playerVideoInfo.getConfigMapValue(
            "audio_frame_callback_sample_rate_hz", "");
        // An entry such as "48000" becomes the int 48000; an unparseable entry falls back to 0,
        // while an absent one sends nothing.
        if (!TextUtils.isEmpty(audioFrameCallbackSampleRateHz)) {
            tpOptionalParamList.add(TPOptionalParam.buildInt(
                    "optional_id_before_int_out_audio_sample_rate_hz",
                    TVKValueParser.parseInt(audioFrameCallbackSampleRateHz, 0)));
        }
        // 配置回调数据大小参数
        String audioFrameCallbackSizeByte = playerVideoInfo.getConfigMapValue(
            "audio_frame_callback_size_byte", "");
        // Frame size follows the same pattern: it is sent only when set, with 0 as the parse
        // fallback.
        if (!TextUtils.isEmpty(audioFrameCallbackSizeByte)) {
            tpOptionalParamList.add(TPOptionalParam.buildInt(
                    "optional_id_before_int_out_audio_frame_size_byte",
                    TVKValueParser.parseInt(audioFrameCallbackSizeByte, 0)));
        }
        // The list holds one to five options: the enable flag plus one for each non-empty entry.
        return tpOptionalParamList;
    }
}
