package com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/**
 * 播放器心跳通知事件
 */
public final class OnHeartbeatEvent extends BasePlayerStateEvent {
}
