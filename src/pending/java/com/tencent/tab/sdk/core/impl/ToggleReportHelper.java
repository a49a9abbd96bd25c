/*
 * Queues toggle report events on the injected thread. Both public methods take the guid from the
 * setting as the event source and run the same skip checks. If no check applies, they queue a task
 * carrying the app id and return true; otherwise they return false. Each task holds the reporter
 * through WeakRefRunnable and, when run, sends a beacon event built by BucketList: an expose event
 * for exposures and an auto-report event otherwise.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

final class ToggleReportHelper {

    /**
     * Returns true as soon as the task is handed to execReportTask; it does not mean the event was
     * sent.
     */
    public static boolean reportAutoReport(ITabReport report, ITabThread thread, TabConfigSnapshot setting,
                                           TabToggleInfo toggleInfo, boolean inUsing, long delayReportLimitSize) {
        String eventSource = setting.getGuid();
        if (shouldSkipReport(report, thread, toggleInfo, inUsing, delayReportLimitSize, eventSource)) {
            return false;
        }
        ToggleBeaconReportTask runnable = new ToggleBeaconReportTask(report, setting.getAppId(), eventSource, toggleInfo);
        thread.execReportTask(runnable);
        return true;
    }

    /**
     * Applies the same checks as reportAutoReport; only the queued task differs.
     */
    public static boolean reportExpose(ITabReport report, ITabThread thread, TabConfigSnapshot setting,
                                       TabToggleInfo toggleInfo, boolean inUsing, long delayReportLimitSize) {
        String eventSource = setting.getGuid();
        if (shouldSkipReport(report, thread, toggleInfo, inUsing, delayReportLimitSize, eventSource)) {
            return false;
        }
        ToggleEventReportTask runnable = new ToggleEventReportTask(report, setting.getAppId(), eventSource, toggleInfo);
        thread.execReportTask(runnable);
        return true;
    }

    /**
     * Any one of these skips the report: no reporter or thread, an empty guid, not in use, no
     * info, or the info itself returning false from isNeedToReport with the given limit.
     */
    private static boolean shouldSkipReport(ITabReport report, ITabThread thread,
                                            TabToggleInfo toggleInfo, boolean inUsing, long delayReportLimitSize, String eventSource) {
        return report == null
                || thread == null
                || TextUtils.isEmpty(eventSource)
                || !inUsing
                || toggleInfo == null
                || !toggleInfo.isNeedToReport(delayReportLimitSize);
    }

    public static class ToggleEventReportTask extends ToggleReportTask {
        private ToggleEventReportTask(ITabReport report, String eventKey, String eventSource, TabToggleInfo toggleInfo) {
            super(report, eventKey, eventSource, toggleInfo);
        }

        @Override
        public void run() {
            ITabReport report = getReferent();
            // When getReferent gives null, the event is dropped without any error.
            if (report == null) {
                return;
            }
            report.reportBeaconEvent(BucketList.createExposeEvent(eventKey, eventSource, toggleInfo));
        }
    }

    public static class ToggleBeaconReportTask extends ToggleReportTask {
        private ToggleBeaconReportTask(ITabReport report, String eventKey, String eventSource, TabToggleInfo toggleInfo) {
            super(report, eventKey, eventSource, toggleInfo);
        }

        @Override
        public void run() {
            ITabReport report = getReferent();
            // Same null handling as the expose task: no reporter means no auto-report event.
            if (report == null) {
                return;
            }
            report.reportBeaconEvent(BucketList.createAutoReportEvent(eventKey, eventSource, toggleInfo));
        }

    }

    /**
     * Base of both tasks: the app id travels as eventKey and the guid as eventSource, both fixed
     * at construction, and the info is only read when the task runs.
     */
    public abstract static class ToggleReportTask extends WeakRefRunnable<ITabReport> {
        protected final String eventKey;
        protected final String eventSource;
        protected final TabToggleInfo toggleInfo;
        public ToggleReportTask(ITabReport weakRef, String eventKey, String eventSource, TabToggleInfo toggleInfo) {
            super(weakRef);
            this.eventKey = eventKey;
            this.eventSource = eventSource;
            this.toggleInfo = toggleInfo;
        }
    }

}
