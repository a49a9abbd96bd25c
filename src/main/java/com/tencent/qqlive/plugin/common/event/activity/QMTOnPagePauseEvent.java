package com.tencent.qqlive.plugin.common.event.activity;

/**
 * QMT页面被暂停
 *
 */
public class QMTOnPagePauseEvent extends BaseQMTStateEvent {

}
