package com.tencent.qqlive.plugin.castscreen.core;

import com.lanvenex.projection.synctv.bean.FeatureCap;
import com.lanvenex.projection.synctv.bean.PlayCap;

import app.dlna.AppUtils;
import app.projection.CapabilityListener;
import app.projection.ProjectionHelper;

/**
 * 当前电视的能力集：播放能力（解码、HDR、倍速）和功能能力（弹幕）
 */
public class DeviceCapability implements CapabilityListener {
    private static final String TAG = "CastScreen:DeviceCapability";
    /** 请求类型：1 play_cap，2 feature，4 video */
    private static final int SYNC_ALL = 1 | 2 | 4;

    /**
     * Null until the TV answers, and null again after onDisconnect, so readers must check for null
     * first.
     */
    public PlayCap playCap;
    public FeatureCap featureCap;

    /**
     * 连接成功后向电视请求全部能力和当前播放状态
     */
    public void requestPlayState() {
        // SYNC_ALL is 7, so all kinds are asked for in one request; answers arrive through the
        // callbacks below.
        ProjectionHelper.requestCapability(this, SYNC_ALL);
    }

    public void onDisconnect() {
        // Cleared so one TV's capabilities are not read while another is connected.
        playCap = null;
        featureCap = null;
    }

    @Override
    public void onPlayCapUpdate(PlayCap cap) {
        AppUtils.logInfo(TAG, "onPlayCapUpdate:" + cap);
        playCap = cap;
    }

    @Override
    public void onFeatureUpdate(FeatureCap cap) {
        AppUtils.logInfo(TAG, "onFeatureUpdate:" + cap);
        featureCap = cap;
    }
}
