/*
 * Event reporting that a surface capture failed, carrying the request id and an error code.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent

/**
 * 截PlayerSurface图失败事件。
 * @property id 截图id
 * @property errCode 错误码
 */
class OnCaptureImageFailedEvent(@JvmField val id: Int, @JvmField val errCode: Int): BasePlayerStateEvent() {

    /**
     * Predefined negative codes mean: player unloaded, bad argument, and capture already running.
     * errCode accepts any Int.
     */
    companion object {
        /**
         * 错误码：当前未加载播放器。
         */
        const val ERROR_CODE_VIDEO_UNLOADED = -101

        /**
         * 错误码：参数错误
         */
        const val ERROR_CODE_ILLEGAL_ARGUMENT = -102

        /**
         * 错误码：正在截图中
         */
        const val ERROR_CODE_CAPTURING = -103
    }
}
