/*
 * Declares a VOD feature that never matches video info on its own and only adds request parameters
 * supplied from outside. The nested parameter class wraps a map of CGI request parameters;
 * buildVodCGIParams looks that class up in the FeatureParamHolder and copies its entries into the
 * outgoing request map. It uses the default and automatic strategies, has no retry priority, stays
 * enabled across retries, and reports video post-processing as supported.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;

import hf.FeatureParam;
import hf.FeatureParamHolder;

import java.util.Map;

import org.w3c.dom.Node;

import r1.FeatureContext;

import ze.VodCgiRequest;

/**
 * VKEY  过期需要更新
 */
public class TVKVodVkeyExpireFeature extends TVKVodPlayerFeatureBase {

    /**
     * 构造函数
     */
    public TVKVodVkeyExpireFeature(FeatureContext context) {
        super(context);
    }

    /**
     * 点播更新vkey feature 参数
     */
    public static class TVKVkeyExpireFeatureParam implements FeatureParam {
        /**
         * Stored by reference as passed in, not copied, so changes the owner makes to the map
         * before the request is built show up in it.
         */
        private Map<String, String> mRequestMap;

        public TVKVkeyExpireFeatureParam(Map<String, String> map) {
            this.mRequestMap = map;
        }

        public Map<String, String> getRequestMap() {
            return mRequestMap;
        }
    }

    @Override
    public ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return ITVKPlayerFeature.FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public ITVKPlayerFeature.FeatureRetryPriority getRetryPriority() {
        return ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE;
    }

    @Override
    public TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy() {
        return TVKStrategyEnum.PlayerStrategy.PLAYER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy() {
        return TVKStrategyEnum.VideoDecoderStrategy.VIDEO_DECODER_STRATEGY_AUTO;
    }

    @Override
    public TVKStrategyEnum.ProxyStrategy getProxyStrategy() {
        return TVKStrategyEnum.ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo netVideoInfo) {
        // 默认不自动匹配
        return false;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Returning false means this feature is not among those turned off when playback is
        // retried.
        return false;
    }

    @Override
    public void buildVodCGIParams(VodCgiRequest params, FeatureParamHolder featureParamHolder, Map<String, String> outRequestMap) {
        // A null holder is treated like a holder without a parameter of this class, so nothing is
        // added.
        TVKVkeyExpireFeatureParam vkeyExpireFeatureParam = (featureParamHolder == null) ?
                null : featureParamHolder.getFeatureParamByClass(TVKVkeyExpireFeatureParam.class);
        if (vkeyExpireFeatureParam != null) {
            // putAll overwrites any key already in outRequestMap with the value from the parameter
            // map. A parameter built with a null map makes putAll throw NullPointerException here.
            outRequestMap.putAll(vkeyExpireFeatureParam.getRequestMap());
        }
    }

    @Override
    public void parseVodCGIResponse(TVKVodVideoInfo vodVideoInfo, Node node) throws Exception {
    }

    @Override
    public void processOnCGISuccess(TVKPlayerInputParam playerInputParam, TVKPlayerRuntimeParam playerRuntime) {
    }
}
