package com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/**
 * 重播事件
 */
public final class OnReplayEvent extends BasePlayerStateEvent {
}
