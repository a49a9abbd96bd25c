/*
 * Mutable holder for server queue state: load level, queue number, session key, and integer flags.
 * The isQueueing and isVipCanJump getters read those flags as true only when they equal 1.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.error

import androidx.annotation.Keep

/**
 * 服务器排队状态
 */
@Keep
class QueueInfo {
    enum class ServerLoadStatus(private val value: Int) {
        SERVER_NORMAL(1),
        SERVER_LESS_PRESS(2),
        SERVER_MORE_PRESS_ONLY_VOLUME(3),
        SERVER_MORE_PRESS_NO_VOLUME(4),
        SERVER_VOLUME_FOR_VIP(5),
        SERVER_BLOCK_NO_VOLUME(6);

        /**
         * Prints the numeric code instead of the name, so SERVER_LESS_PRESS becomes "2".
         */
        override fun toString(): String {
            return value.toString()
        }

        companion object
    }

    /** 服务器负载状态 */
    var loadStatus: ServerLoadStatus? = null

    /** 队列编号 */
    var queueNumber: Long = 0

    /** sessionkey */
    var sessionKey: String? = null

    /** 是否在排队 */
    var queueStatus: Int = 0

    /** 是会员否可跳过排队 */
    var vipCanJump: Int = 0

    /**
     * 是否有音量
     */
    var isHaveVoice = false

    /**
     * 是否在排队
     */
    val isQueueing: Boolean
        get() = queueStatus == 1

    /**
     * 会员可跳过排队
     */
    val isVipCanJump: Boolean
        get() = vipCanJump == 1
}
