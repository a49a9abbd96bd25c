package com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent

/**
 * 请求seek事件。
 * @property position 跳转的播放进度。
 * @property type seek类型。
 */
class RequestSeekEvent @JvmOverloads constructor(
    val position: Long,
    val type: Int = 0,
    val isAutoPlay: Boolean = true
) : BasePlayerIntentEvent()
