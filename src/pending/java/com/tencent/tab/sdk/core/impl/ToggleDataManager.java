/*
 * Serves toggle lookups, reports and refreshes on top of BaseDataManager, whose create hooks this
 * class fills with the toggle storage, fetcher and roller. A lookup reads stored data by toggle
 * key. While the component is in use, a lookup notifies listeners and may auto-report at once.
 * Before that, it parks the info in toggleInfoCache so onUseStarted can replay the notifications
 * and reports later. Refreshes run as work tasks that either fetch from the network or only report
 * whether stored data is ready, and they finish through the caller's weakly held listener and the
 * event manager.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.api.ITabToggleData;
import com.tencent.tab.sdk.core.export.api.ITabToggleRefresh;
import com.tencent.tab.sdk.core.export.api.ITabToggleReport;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ToggleDataManager
        extends BaseDataManager<TabConfigSnapshot, TabDependInjector, ToggleComponentContext,
        TabToggleEventType, ToggleEventManager,
        TabToggleDataType, String, TabToggleInfo, TabToggleControlInfo,
        TabToggleDataStorage,
        ToggleDataFetcher,
        ToggleDataRoller>
        implements ITabToggleData, ITabToggleReport, ITabToggleRefresh {

    /**
     * Holds lookups made while not in use, keyed by toggle key; a later lookup of the same key
     * replaces the earlier entry, and onUseStarted drains the cache.
     */
    private final ConcurrentHashMap<String, TabToggleInfo> toggleInfoCache = new ConcurrentHashMap<>();

    public ToggleDataManager(TabConfigSnapshot setting, TabDependInjector dependInjector,
                             ToggleComponentContext componentContext) {
        super(setting, dependInjector, componentContext);
    }

    /**
     * The listener is wrapped in a WeakReference, so a pending task does not keep it reachable; if
     * it is collected before the task finishes, the result is not delivered. The setting's
     * refresh-from-network flag picks either the network task or the storage-only task.
     */
    @Override
    public void scheduleRefresh(ITabRefreshListener listener, long toggleVersion) {
        boolean isDefaultToggleVersion = isDefaultVersion(toggleVersion);
        WeakReference<ITabRefreshListener> refListener = new WeakReference<>(listener);
        if (setting.isRefreshFromNetwork()) {
            runWorkTask(new NetworkFetchTask(this, toggleVersion, isDefaultToggleVersion, refListener));
        } else {
            runWorkTask(new StorageFetchTask(this, refListener));
        }
    }

    @Override
    public ToggleDataRoller createRoller(ToggleComponentContext componentContext) {
        return new ToggleDataRoller(setting, dependInjector, componentContext, refreshCallback);
    }

    @Override
    public TabToggleDataStorage createStorage(ToggleComponentContext componentContext) {
        return new TabToggleDataStorage(setting, dependInjector, componentContext);
    }

    @Override
    public int getRefreshIntervalSeconds() {
        // The result is at least 600 seconds, and a larger value from dataStorage.getByteCount()
        // wins; e.g. 1000 gives 1000 and 50 gives 600.
        return Math.max(dataStorage.getByteCount(), 10 * 60);
    }

    /**
     * In use, listeners are notified and an auto-report may be sent now. Not in use, a non-null
     * info with a non-empty key is cached for onUseStarted. Either way the caller gets the stored
     * info, which may be null.
     */
    @Override
    public TabToggleInfo getToggleInfoByKey(String key, boolean autoReport) {
        TabToggleInfo toggleInfo = getData(TabToggleDataType.ToggleKey, key);
        if (isUsing()) {
            notifyCallback(key, toggleInfo);
            reportAutoReport(autoReport, toggleInfo);
        } else {
            // A null info or an empty key leaves nothing to replay later, so nothing is cached.
            if (toggleInfo == null || TextUtils.isEmpty(key)) {
                return toggleInfo;
            }
            // The flag is saved on the info itself, so the replay in onUseStarted uses the
            // caller's choice rather than the setting's default.
            toggleInfo.setAutoReport(autoReport);
            toggleInfoCache.put(key, toggleInfo);
        }
        return toggleInfo;
    }

    /**
     * The lookup goes through the one-argument getToggleInfoByKey, so it notifies and may report
     * like any lookup. When no info is stored, the answer is on only if the setting contains the
     * key; a found info answers by its own status.
     */
    @Override
    public boolean isOnByKey(String key) {
        TabToggleInfo toggleInfo = getToggleInfoByKey(key);
        if (toggleInfo == null) {
            if (setting.containsKey(key)) {
                return true;
            }
            return false;
        }
        return toggleInfo.isOnStatus();
    }

    /**
     * An empty cache returns at once. Otherwise the cache is snapshotted and cleared first, then
     * each cached info is notified and reported using the auto-report flag saved at lookup time.
     */
    @Override
    public void onUseStarted() {
        if (toggleInfoCache.isEmpty()) {
            return;
        }
        ConcurrentHashMap<String, TabToggleInfo> collectInfo = new ConcurrentHashMap<>(toggleInfoCache);
        toggleInfoCache.clear();
        logInfo("handleInvokedBeforeStart collectInfo size=" + collectInfo.size());
        final Set<String> keySet = collectInfo.keySet();
        for (String toggleKey : keySet) {
            TabToggleInfo toggleInfo = collectInfo.get(toggleKey);
            if (toggleInfo != null) {
                notifyCallback(toggleKey, toggleInfo);
                reportAutoReport(toggleInfo.isAutoReport(), toggleInfo);
            }
        }
    }

    /**
     * Component initialisation is handed to a RollTask through runWorkTask instead of running on
     * the caller's thread.
     */
    @Override
    public void initComponents() {
        runWorkTask(new RollTask(this));
    }

    /**
     * The delay is the storage's key count, floored at 0; e.g. 12 keys give 12. It reaches the
     * report helper as the limit passed to isNeedToReport.
     */
    public int getReportDelay() {
        return Math.max(dataStorage.getKeyCount(), 0);
    }

    /**
     * A plain refresh always asks with version 0, which scheduleRefresh checks with
     * isDefaultVersion.
     */
    @Override
    public void refresh(ITabRefreshListener listener) {
        scheduleRefresh(listener, 0);
    }

    @Override
    public boolean reportExpose(TabToggleInfo toggleInfo) {
        return reportExposure(toggleInfo);
    }

    /**
     * Both auto-reports and exposure reports go out only once storage reports itself ready.
     */
    public boolean isAutoReportEnabled() {
        return dataStorage.isStorageReady();
    }

    @Override
    public String getLogTag() {
        return "TabToggleDataManager";
    }

    @Override
    public boolean containsKey(String key) {
        return setting.includesKey(key);
    }

    @Override
    public boolean isNonEmptyKey(String key) {
        return !TextUtils.isEmpty(key);
    }

    /**
     * Uses the setting's auto-report default as the flag.
     */
    @Override
    public TabToggleInfo getToggleInfoByKey(String key) {
        return getToggleInfoByKey(key, setting.isAutoReportByDefault());
    }

    @Override
    public ToggleDataFetcher createFetcher(ToggleComponentContext componentContext) {
        return new ToggleDataFetcher(setting, dependInjector, componentContext);
    }

    /**
     * Skips empty keys and a missing event manager. A null info is always notified, while a found
     * info is notified only when isNeedToCallBackGetInvoked is true.
     */
    private void notifyCallback(String key, TabToggleInfo toggleInfo) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ToggleEventManager eventNotifier = getEventManager();
        if (eventNotifier == null) {
            return;
        }
        if (toggleInfo == null || toggleInfo.isNeedToCallBackGetInvoked()) {
            eventNotifier.notifyToggleInfo(key, toggleInfo);
        }
    }

    /**
     * Both the caller's flag and storage readiness must hold before ToggleReportHelper is called;
     * the helper then applies its own checks and returns whether a task was queued.
     */
    private boolean reportAutoReport(boolean inAutoReport, TabToggleInfo toggleInfo) {
        boolean autoReport = inAutoReport && isAutoReportEnabled();
        if (autoReport) {
            return ToggleReportHelper.reportAutoReport(reportImpl, threadImpl, setting, toggleInfo, isUsing(), getReportDelay());
        }
        return false;
    }

    /**
     * Unlike reportAutoReport, no caller flag is needed here, only storage readiness.
     */
    private boolean reportExposure(TabToggleInfo toggleInfo) {
        boolean valid = isAutoReportEnabled();
        if (valid) {
            return ToggleReportHelper.reportExpose(reportImpl, threadImpl, setting, toggleInfo, isUsing(), getReportDelay());
        }
        return false;
    }

    /**
     * 下载任务
     */
    public static class NetworkFetchTask extends BaseDataManager.StopUseTask<ToggleDataManager> {

        private final WeakReference<ITabRefreshListener> listenerRef;
        private final boolean defaultVersion;
        private final long requestVersion;

        private NetworkFetchTask(ToggleDataManager referent, long requestVersion, boolean defaultVersion, WeakReference<ITabRefreshListener> listenerRef) {
            super(referent);
            this.requestVersion = requestVersion;
            this.defaultVersion = defaultVersion;
            this.listenerRef = listenerRef;
        }

        @Override
        public void run() {
            // getReferent can return null; the task then ends without calling the listener.
            ToggleDataManager manager = getReferent();
            if (manager == null) {
                return;
            }
            manager.logInfo("refreshData-----" + ", requestDataVersion = " + requestVersion
                    + ", isDefaultRequestDataVersion = " + defaultVersion);
            // Null keys are sent as an empty key list. On finish, the response is handled first,
            // then the weakly held listener and the event manager each receive the same network
            // error object.
            manager.dataFetcher.fetch(requestVersion, null, new ITabNetworkBytesListener() {
                @Override
                public void onRequestFinish(TabNetworkError networkError, TabNetworkBytesResponse response) {
                    manager.handleResponse(defaultVersion, response);
                    ITabRefreshListener refreshListener = listenerRef.get();
                    if (refreshListener != null) {
                        refreshListener.onRefreshFinish(networkError);
                    }
                    ToggleEventManager toggleEventManager = manager.getEventManager();
                    if (toggleEventManager != null) {
                        toggleEventManager.notifyNetworkError(networkError);
                    }
                }
            });
        }
    }

    /**
     * 存储任务
     */
    public static class StorageFetchTask extends BaseDataManager.ResponseTask<ToggleDataManager> {
        private final WeakReference<ITabRefreshListener> listenerRef;

        private StorageFetchTask(ToggleDataManager referent, WeakReference<ITabRefreshListener> listenerRef) {
            super(referent);
            this.listenerRef = listenerRef;
        }

        @Override
        public void run() {
            ToggleDataManager manager = getReferent();
            if (manager == null) {
                return;
            }
            manager.logInfo("refreshData-----StorageFetchTask");
            // No network is used here. The result code is 1 when stored data is ready and -1 when
            // it is not, and the result is delivered to the listener and the event manager just
            // like a network result.
            boolean dataReady = manager.isDataReady();
            int resultCode = dataReady ? 1 : -1;
            String resultMessage = dataReady ? "\u8bf7\u6c42\u6210\u529f" : "\u8bf7\u6c42\u5931\u8d25";
            TabNetworkError networkError = new TabNetworkError.Builder()
                    .resultCode(resultCode)
                    .resultMessage(resultMessage)
                    .build();
            ITabRefreshListener refreshListener = listenerRef.get();
            if (refreshListener != null) {
                refreshListener.onRefreshFinish(networkError);
            }
            ToggleEventManager toggleEventManager = manager.getEventManager();
            if (toggleEventManager != null) {
                toggleEventManager.notifyNetworkError(networkError);
            }
        }
    }

    /**
     * Has no body of its own; all its work comes from BaseDataManager.InitUseTask.
     */
    public static class RollTask extends BaseDataManager.InitUseTask<ToggleDataManager> {
        private RollTask(ToggleDataManager referent) {
            super(referent);
        }
    }
}
