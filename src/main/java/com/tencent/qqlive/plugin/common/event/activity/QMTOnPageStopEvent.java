package com.tencent.qqlive.plugin.common.event.activity;

/**
 * QMT页面停止
 *
 */
public class QMTOnPageStopEvent extends BaseQMTStateEvent {

}
