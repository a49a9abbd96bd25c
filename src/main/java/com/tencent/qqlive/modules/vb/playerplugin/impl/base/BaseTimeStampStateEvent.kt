/*
 * Base for player state events that carry a send time and a callback time.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.base

/**
 * 带时间戳的事件
 * @property callbackTimeStamp Long 回调的时间戳，传入无效值时取发送事件的时间戳
 * @property eventSendingTimeStamp Long 发送事件的时间戳
 */
abstract class BaseTimeStampStateEvent(
    callbackTimeStamp: Long = INVALID_TIME_STAMP
) : BasePlayerStateEvent() {
    companion object {
        const val INVALID_TIME_STAMP = -1L
    }
    val eventSendingTimeStamp = System.currentTimeMillis()
    /**
     * Declared after eventSendingTimeStamp, so that field is already set when read here. Passing
     * -1 or nothing gives the send time; passing 500 keeps 500.
     */
    val callbackTimeStamp: Long =
        if (callbackTimeStamp == INVALID_TIME_STAMP) eventSendingTimeStamp else callbackTimeStamp
}
