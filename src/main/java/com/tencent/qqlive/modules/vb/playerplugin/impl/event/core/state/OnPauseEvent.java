package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/***
 * @Description 播放器内核暂停时的状态通知
 */
public final class OnPauseEvent extends BasePlayerStateEvent {}
