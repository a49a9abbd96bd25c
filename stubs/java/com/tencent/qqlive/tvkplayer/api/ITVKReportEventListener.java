package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for ITVKReportEventListener of the TVK player SDK (not served by any registry).
 */
public interface ITVKReportEventListener {
    void onReportEvent(ITVKMediaPlayer player, ReportEvent event, ReportEventParams params);

    enum ReportEvent {
        TVK_REPORT_EVENT_OPEN_MEDIA, TVK_REPORT_EVENT_REAL_PLAYING, TVK_REPORT_EVENT_STOP
    }

    class ReportEventParams {
        public final long timeMs;

        public ReportEventParams(long timeMs) {
            this.timeMs = timeMs;
        }
    }
}
