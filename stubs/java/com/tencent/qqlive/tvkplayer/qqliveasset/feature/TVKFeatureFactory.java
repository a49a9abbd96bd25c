/*
 * Stand-in for TVKFeatureFactory of the TVK player SDK (not served): the feature parameters a
 * batch video-info request carries; the stand-in engine has no features, so there are none.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

import java.util.ArrayList;
import java.util.List;

public final class TVKFeatureFactory {
    public static List<Object> createFeatureParamGroupForBatchVinfo(TVKPlayerVideoInfo videoInfo) {
        return new ArrayList<>();
    }
}
