package com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

/***
 * @Description 无缝自适应切换清晰度成功
 */
public final class OnSeamlessAdaptiveSwitchDefnSuccessEvent extends BasePlayerStateEvent {}
