/*
 * Lists the player's lifecycle states, with checks for allowed transitions and for whether a video
 * counts as loaded.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import androidx.annotation.NonNull;

public enum VMTPlayerState {
    INIT, // 初始化完成
    LOADING_VIDEO, // 开始加载视频
    VIDEO_PREPARING, // 视频准备中
    PLAYING, // 视频开始播放
    VIDEO_PREPARED, // 视频加载完成
    PAUSED, // 暂停
    STOPPED, // 停止
    COMPLETION, // 视频完成
    PERMISSION_TIME_OUT, // 视频试看完成
    ERROR; // 出错

    public boolean canSwitchToState(@NonNull VMTPlayerState newState) {
        // The only blocked moves are from ERROR, STOPPED or COMPLETION into VIDEO_PREPARING or
        // VIDEO_PREPARED. For example, STOPPED to VIDEO_PREPARED gives false, while STOPPED to
        // PLAYING gives true.
        if (isOneOf(ERROR, STOPPED, COMPLETION)
                && newState.isOneOf(VIDEO_PREPARING, VIDEO_PREPARED)) {
            return false;
        }
        return true;
    }

    public boolean isOneOf(VMTPlayerState... states) {
        for (VMTPlayerState state : states) {
            if (state == this) {
                return true;
            }
        }
        return false;
    }

    public boolean isVideoLoaded() {
        boolean result = true;
        // True only for LOADING_VIDEO, VIDEO_PREPARING, PLAYING, VIDEO_PREPARED and PAUSED.
        if (this == INIT
                || this == COMPLETION
                || this == STOPPED
                || this == PERMISSION_TIME_OUT
                || this == ERROR) {
            result = false;
        }
        return result;
    }
}
