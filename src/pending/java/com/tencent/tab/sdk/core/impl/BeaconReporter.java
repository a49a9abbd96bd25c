/*
 * Decides whether a config or event report to the beacon reporter is due and, if so, queues a task
 * on the injected thread that builds and sends the event later. reportConfig and reportEvent share
 * the shouldSkipReport gate and differ only in which task they queue. ConfigReportTask and
 * EventReportTask differ only in which ConfigBeaconEventBuilder method builds the event. Both
 * tasks hold the reporter through WeakRefRunnable and send nothing if it is gone by the time they
 * run.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

/**
 * 灯塔信息上报器
 */
final class BeaconReporter {

    /**
     * Returns true when the reporter, thread or configInfo is missing, the key is empty, the flag
     * is false, or configInfo says reportInterval does not yet allow a new report. configInfo is
     * tested for null before isNeedToReport is called on it.
     */
    private static boolean shouldSkipReport(@Nullable ITabReport reporter,
                                            @Nullable ITabThread thread,
                                            @Nullable TabConfigInfo configInfo,
                                            boolean controlEnOrIgnoredKey,
                                            long reportInterval,
                                            @Nullable String key) {
        return null == reporter
                || null == thread
                || TextUtils.isEmpty(key)
                || !controlEnOrIgnoredKey
                || null == configInfo
                || !configInfo.isNeedToReport(reportInterval);
    }

	public static boolean reportConfig(ITabReport reporter, ITabThread thread,
			TabConfigData data, TabConfigInfo configInfo,
			boolean controlEnOrIgnoredKey, long reportInterval) {
		// data has no null check and is read before the gate, so it must be non-null; its version
		// is the key that must be non-empty.
		final String key = data.getVersion();
		if (shouldSkipReport(reporter, thread, configInfo, controlEnOrIgnoredKey, reportInterval, key)) {
			return false;
		}
		// The task gets the app id as its key and the version as its dataKey. A true result means
		// only that the task was queued, not that the event was sent.
		thread.execReportTask(new ConfigReportTask(reporter, data.getAppId(), key, configInfo));
		return true;
	}

    public static boolean reportEvent(ITabReport reporter, ITabThread thread,
                                      TabConfigData data, TabConfigInfo info,
                                      boolean enableReport, long interval) {
        final String key = data.getVersion();
        if (shouldSkipReport(reporter, thread, info, enableReport, interval, key)) {
            return false;
        }
        thread.execReportTask(new EventReportTask(reporter, data.getAppId(), key, info));
        return true;
    }
	
	public static abstract class BaseReportTask extends WeakRefRunnable<ITabReport> {
		protected final String key;
		protected final String dataKey;
		protected final TabConfigInfo info;
		
		public BaseReportTask(@NonNull ITabReport t, String key, String dataKey, @NonNull TabConfigInfo info) {
			super(t);
			this.key = key;
			this.dataKey = dataKey;
			this.info = info;
		}
	}

	public static class ConfigReportTask extends BaseReportTask {
		private ConfigReportTask(@NonNull ITabReport t, String key, String dataKey, @NonNull TabConfigInfo info) {
			super(t, key, dataKey, info);
		}

		@Override
		public void run() {
			// getReferent returns null once the reporter is gone, and the run then ends without
			// sending anything.
			final ITabReport t = getReferent();
			if (t != null) {
				t.reportBeaconEvent(ConfigBeaconEventBuilder.buildConfigEvent(key, dataKey, info));
			}
		}
	}

    public static class EventReportTask extends BaseReportTask {
        private EventReportTask(@NonNull ITabReport t, String key, String dataKey, @NonNull TabConfigInfo info) {
            super(t, key, dataKey, info);
        }

        @Override
        public void run() {
            final ITabReport t = getReferent();
            if (t != null) {
                t.reportBeaconEvent(ConfigBeaconEventBuilder.buildReportEvent(key, dataKey, info));
            }
        }
    }
}
