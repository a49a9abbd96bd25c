package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

/**
 * 全屏常规样式的“更多”面板插件事件接收器
 *
 */
public class QMTMorePanelPluginPortraitFullScreenReceiver extends QMTMorePanelPluginReceiver {
}
