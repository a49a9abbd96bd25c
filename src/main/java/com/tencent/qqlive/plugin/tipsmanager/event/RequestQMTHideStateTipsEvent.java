/*
 * Request to hide state tips; it carries no data beyond the base tags.
 */
package com.tencent.qqlive.plugin.tipsmanager.event;

/**
 * 请求隐藏状态Tips
 */
public class RequestQMTHideStateTipsEvent extends QMTTipsManagerBaseIntentEvent {
    public RequestQMTHideStateTipsEvent() {
        super();
    }
}
