/*
 * Carries one delay, fixed at construction, before the "about to load" tip animation is triggered;
 * the value is stored without any range check.
 */
package com.tencent.qqlive.plugin.tipsmanager.event;

/**
 * 请求显示欲加载Tips
 */
public class RequestQMTDelayShowLoadingTipsEvent extends QMTTipsManagerBaseIntentEvent {
    //延时多久触发显示"将要加载"Tips的动画
    private final long mDelayDuration;

    /**
     * @param delayDuration 延时多久触发显示"将要加载"Tips的动画
     */
    public RequestQMTDelayShowLoadingTipsEvent(long delayDuration) {
        mDelayDuration = delayDuration;
    }

    public long getDelayDuration() {
        return mDelayDuration;
    }
}
