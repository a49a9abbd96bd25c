/*
 * Immutable state event that wraps a player report event and its report parameters, both typed by
 * the player's report event listener interface, into a plugin state event; the pair is fixed at
 * construction.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.report.event;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;

/**
 * 播放器上报事件
 */
public final class OnPlayerReportEvent extends BasePlayerStateEvent {

    private final ITVKReportEventListener.ReportEvent reportEvent;

    private final ITVKReportEventListener.ReportEventParams reportEventParams;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public OnPlayerReportEvent(ITVKReportEventListener.ReportEvent reportEvent,
            ITVKReportEventListener.ReportEventParams reportEventParams) {
        this.reportEvent = reportEvent;
        this.reportEventParams = reportEventParams;
    }

    public ITVKReportEventListener.ReportEvent getReportEvent() {
        return reportEvent;
    }

    public ITVKReportEventListener.ReportEventParams getReportEventParams() {
        return reportEventParams;
    }
}
