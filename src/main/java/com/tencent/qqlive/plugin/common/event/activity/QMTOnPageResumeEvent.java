package com.tencent.qqlive.plugin.common.event.activity;

/**
 * QMT页面恢复
 *
 */
public class QMTOnPageResumeEvent extends BaseQMTStateEvent {

}
