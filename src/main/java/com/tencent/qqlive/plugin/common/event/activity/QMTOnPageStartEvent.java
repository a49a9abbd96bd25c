package com.tencent.qqlive.plugin.common.event.activity;

/**
 * QMT页面开启
 *
 */
public class QMTOnPageStartEvent extends BaseQMTStateEvent {
}
