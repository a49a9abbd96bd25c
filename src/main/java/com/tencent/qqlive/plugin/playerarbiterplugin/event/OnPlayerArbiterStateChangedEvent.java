package com.tencent.qqlive.plugin.playerarbiterplugin.event;

/**
 * 播放器仲裁插件触发的事件
 */
public class OnPlayerArbiterStateChangedEvent extends BaseStateEvent {

}
