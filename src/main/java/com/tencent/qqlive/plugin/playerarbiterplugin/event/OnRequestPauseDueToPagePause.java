package com.tencent.qqlive.plugin.playerarbiterplugin.event;

/**
 * 通知会话停止播放
 */
public class OnRequestPauseDueToPagePause extends BaseStateEvent {

}
