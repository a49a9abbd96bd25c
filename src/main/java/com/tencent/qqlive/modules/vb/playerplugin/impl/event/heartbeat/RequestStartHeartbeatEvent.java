package com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * 播放器请求开始心跳事件
 */
public final class RequestStartHeartbeatEvent extends BasePlayerIntentEvent {
}
