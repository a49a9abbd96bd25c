/*
 * Request to show the loading tip, tagged with the playback moment that triggered it. An optional
 * custom tip and default loading UI settings are set through chained setters.
 */
package com.tencent.qqlive.plugin.tipsmanager.event;

import com.tencent.qqlive.plugin.tipsmanager.statetip.IQMTStateTip;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTLoadingTipInfo;

/**
 * 显示loading提示
 */
public class RequestQMTShowLoadingEvent extends QMTTipsManagerBaseIntentEvent {
    private IQMTStateTip mLoadingTip; //加载提示ui
    private QMTLoadingTipInfo mDefaultLoadingUISetting; //加载默认UI配置
    /**
     * Public and writable; starts as IDLE.
     */
    public Moment mEventMoment = Moment.IDLE;

    public RequestQMTShowLoadingEvent(Moment moment) {
        // A null moment keeps the IDLE default, so the field is non-null right after construction.
        if (moment != null) {
            mEventMoment = moment;
        }
    }

    public QMTLoadingTipInfo getDefaultLoadingUISetting() {
        return mDefaultLoadingUISetting;
    }

    public IQMTStateTip getTip() {
        return mLoadingTip;
    }

    public RequestQMTShowLoadingEvent setDefaultLoadingUISetting(QMTLoadingTipInfo defaultLoadingUISetting) {
        mDefaultLoadingUISetting = defaultLoadingUISetting;
        return this;
    }

    public RequestQMTShowLoadingEvent setTip(IQMTStateTip loadingTip) {
        mLoadingTip = loadingTip;
        return this;
    }

    public enum Moment {
        IDLE, //初始化状态
        START_LOAD_VIDEO, //开始加载视频时
        BUFFERING //缓冲时
    }

}
