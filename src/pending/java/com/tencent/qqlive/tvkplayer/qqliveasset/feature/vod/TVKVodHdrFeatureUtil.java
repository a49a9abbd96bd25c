/*
 * Decides whether the view supports HDR from the holder's HDR feature parameter.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import param.FeatureParamHolder;

/**
 * [HDR 功能] HDR 功能工具类。
 *
 */
public class TVKVodHdrFeatureUtil {
    /**
     * 默认HDR中视图支持HDR
     */
    private static final boolean DEFAULT_VIEW_SUPPORT_HDR = true;

    public static boolean doesViewSupportHdr(FeatureParamHolder paramHolder) {
        TVKVodHdrFeatureParam featureParam = paramHolder == null ? null : paramHolder.getFeatureParamByClass(TVKVodHdrFeatureParam.class);
        // Answers true when the holder or its parameter is absent; otherwise the parameter
        // decides.
        return featureParam == null ? DEFAULT_VIEW_SUPPORT_HDR :
                featureParam.isViewSupportHdr();
    }
}
