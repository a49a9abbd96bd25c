package com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/***
 * @Description 无缝切换成功的回调
 */
public final class OnSeamlessSwitchDefinitionSuccessEvent extends BasePlayerStateEvent {}
