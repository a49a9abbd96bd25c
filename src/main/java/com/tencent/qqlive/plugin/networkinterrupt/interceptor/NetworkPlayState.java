/*
 * Possible outcomes of a network check, each with a fixed playable flag. onMobileNetwork reads
 * only that flag, so the several true states all allow the intent.
 */
package com.tencent.qqlive.plugin.networkinterrupt.interceptor;

public enum NetworkPlayState {
    AVAILABLE(true), // 可以进行操作
    DISABLE(false),// 不可以进行操作
    CARRIER_FREE_PLAY(true),// 运营商免流
    CARRIER_SUBSCRIPTION_ABNORMAL(false), // 运营商异常
    SHOW_AUTO_PLAY_DIALOG(false), // 显示自动播放开窗
    AVAILABLE_MOBILE_NETWORK_PLAY(true), // 可在移动网络中播放
    DISABLE_IN_MOBILE_NETWORK(false); // 在移动网络中不可播放

    private final boolean mCanPlay;

    NetworkPlayState(boolean canPlay) {
        this.mCanPlay = canPlay;
    }

    public boolean isCanPlay() {
        return mCanPlay;
    }
}
