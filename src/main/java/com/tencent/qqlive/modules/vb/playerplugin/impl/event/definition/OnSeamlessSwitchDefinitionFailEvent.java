package com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/***
 * @Description 无缝切换失败的回调
 */
public final class OnSeamlessSwitchDefinitionFailEvent extends BasePlayerStateEvent {}
