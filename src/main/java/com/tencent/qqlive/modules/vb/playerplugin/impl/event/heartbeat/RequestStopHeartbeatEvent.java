package com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * 播放器请求停止心跳事件
 *
 * 不需要传递任何参数。
 */
public final class RequestStopHeartbeatEvent extends BasePlayerIntentEvent {
}
