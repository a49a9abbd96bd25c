/*
 * Serves typed remote config values by key, using a fetched entry when one exists and the user
 * parameter map otherwise, and drives refreshes and reporting. Each typed getter goes through
 * getConfigInfoByKey, which looks the key up with getDataByKey. Once the manager is in use, that
 * lookup notifies listeners and may auto-report at once; before then the entry is parked in
 * configCache until onUseStarted replays it. A refresh runs as a work task: with auto refresh on
 * it fetches over the network through RemoteConfigFetcher, otherwise it reloads from storage. Both
 * paths report the result to the caller's weakly held listener and to the event manager.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.api.ITabConfigData;
import com.tencent.tab.sdk.core.export.api.ITabConfigRefresh;
import com.tencent.tab.sdk.core.export.api.ITabConfigReport;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import json.JsonArray;
import json.JsonObject;

final class ConfigDataManager extends BaseDataManager implements ITabConfigData, ITabConfigReport, ITabConfigRefresh {
    /**
     * User parameters taken from the settings at construction and read by the read* helpers as the
     * fallback source of values. When this is null, every read* helper returns its type's default.
     */
    private final Map<String, Object> dataMap;
    /**
     * Entries looked up before use started, keyed by config key, each carrying its own auto-report
     * flag; onUseStarted drains it. A later lookup of the same key replaces the earlier entry, so
     * each key is replayed at most once.
     */
    private final ConcurrentHashMap<String, TabConfigInfo> configCache = new ConcurrentHashMap<>();

    public ConfigDataManager(TabConfigData tabConfigData, TabDependInjector tabDependInjector, ConfigDataContext configDataContext) {
        super(tabConfigData, tabDependInjector, configDataContext);
        this.dataMap = tabConfigData.getUserParams();
    }

    /**
     * The fallback counts only if it is stored as a boxed Integer. A Long, a String such as "5", a
     * missing key or a null map all give 0.
     */
    private int readInt(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return 0;
        }
        Object obj = map.get(str);
        return obj instanceof Integer ? ((Integer) obj).intValue() : 0;
    }

    private boolean readBoolean(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return false;
        }
        Object obj = map.get(str);
        return obj instanceof Boolean ? ((Boolean) obj).booleanValue() : false;
    }

    /**
     * Only a boxed Long matches. An Integer 5 stored under the key is not widened and gives 0L.
     */
    private long readLong(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return 0L;
        }
        Object obj = map.get(str);
        return obj instanceof Long ? ((Long) obj).longValue() : 0L;
    }

    /**
     * Non-String values, numbers included, are not converted and give DEFAULT_VALUE_STRING.
     */
    private String readString(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return ITabConfigData.DEFAULT_VALUE_STRING;
        }
        Object obj = map.get(str);
        return obj instanceof String ? (String) obj : ITabConfigData.DEFAULT_VALUE_STRING;
    }

    /**
     * An exact Double is required, so a Float stored under the key gives 0.0d.
     */
    private double readDouble(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return 0.0d;
        }
        Object obj = map.get(str);
        return obj instanceof Double ? ((Double) obj).doubleValue() : 0.0d;
    }

    /**
     * Float only: a Double default is not narrowed and gives 0.0f.
     */
    private float readFloat(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return 0.0f;
        }
        Object obj = map.get(str);
        return obj instanceof Float ? ((Float) obj).floatValue() : 0.0f;
    }

    /**
     * A match returns the array held in the map itself, so a caller that changes it also changes
     * the stored default.
     */
    private byte[] readBytes(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return ITabConfigData.DEFAULT_VALUE_BYTES;
        }
        Object obj = map.get(str);
        return obj instanceof byte[] ? (byte[]) obj : ITabConfigData.DEFAULT_VALUE_BYTES;
    }

    private JsonObject readJsonObject(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return ITabConfigData.DEFAULT_VALUE_JSON_OBJECT;
        }
        Object obj = map.get(str);
        return obj instanceof JsonObject ? (JsonObject) obj : ITabConfigData.DEFAULT_VALUE_JSON_OBJECT;
    }

    private JsonArray readJsonArray(String str) {
        Map<String, Object> map = this.dataMap;
        if (map == null) {
            return ITabConfigData.DEFAULT_VALUE_JSON_ARRAY;
        }
        Object obj = map.get(str);
        return obj instanceof JsonArray ? (JsonArray) obj : ITabConfigData.DEFAULT_VALUE_JSON_ARRAY;
    }

    /**
     * Reads the storage's report interval, with a negative value clamped to 0. This value is the
     * last argument to both BeaconReporter calls. The cast requires dataStorage to be a
     * TabConfigDataStorage.
     */
    public final int getRetryCount() {
        return Math.max(((TabConfigDataStorage) this.dataStorage).getReportInterval(), 0);
    }

    /**
     * Gates all reporting: tryReportAutoInfo and tryReportExpose both return false without
     * reporting when this is false.
     */
    public final boolean isRemoteEnabled() {
        return ((TabConfigDataStorage) this.dataStorage).isEnableReport();
    }

    /**
     * A key is under control only if the settings' white list contains it.
     */
    public boolean isKeyHitControl(String str) {
        return ((TabConfigData) this.setting).isInWhiteList(str);
    }

    /**
     * The generic overload casts to String, so a non-String key throws ClassCastException.
     */
    @Override
    public final boolean isKeyHitControl(Object obj) {
        return isKeyHitControl((String) obj);
    }

    /**
     * A key is valid only if it is neither null nor empty.
     */
    public boolean isKeyValid(String str) {
        return !TextUtils.isEmpty(str);
    }

    @Override
    public final boolean isKeyValid(Object obj) {
        return isKeyValid((String) obj);
    }

    public TabConfigDataRoller createStoreComponent(ConfigDataContext configDataContext) {
        return new TabConfigDataRoller((TabConfigData) this.setting, dependInjector, configDataContext, this.refreshCallback);
    }

    @Override
    public AbsDataRoller createStoreComponent(BaseComponent component) {
        // Each generic factory overload casts the component to ConfigDataContext and delegates to
        // its typed twin. Any other BaseComponent subtype throws ClassCastException.
        return createStoreComponent((ConfigDataContext) component);
    }

    public RemoteConfigFetcher createFetcher(ConfigDataContext configDataContext) {
        return new RemoteConfigFetcher((TabConfigData) this.setting, dependInjector, configDataContext);
    }

    @Override
    public AbsRequestDataFetcher createFetcher(BaseComponent component) {
        return createFetcher((ConfigDataContext) component);
    }

    public TabConfigDataStorage createSettingsComponent(ConfigDataContext configDataContext) {
        return new TabConfigDataStorage((TabConfigData) this.setting, dependInjector, configDataContext);
    }

    @Override
    public AbsDataStorage createSettingsComponent(BaseComponent component) {
        return createSettingsComponent((ConfigDataContext) component);
    }

    /**
     * The roll interval from storage, but never below 600 seconds. For example, a stored 120 gives
     * 600 and a stored 900 stays 900.
     */
    @Override
    public final int getRefreshIntervalSeconds() {
        return Math.max(((TabConfigDataStorage) this.dataStorage).getRollInterval(), 600);
    }

    @Override
    public final void refresh(ITabRefreshListener tabRefreshListener) {
        // A plain refresh requests version 0; isDefaultVersion in scheduleRefresh decides how that
        // is treated.
        scheduleRefresh(tabRefreshListener, 0L);
    }

    @Override
    public final void scheduleRefresh(ITabRefreshListener tabRefreshListener, long version) {
        boolean isDefaultVersion = isDefaultVersion(version);
        // The listener is held weakly so a queued task does not keep it alive. If it is collected
        // before the task finishes, only the event manager hears the result.
        WeakReference weakReference = new WeakReference(tabRefreshListener);
        // With auto refresh on, a network fetch is made at the given version. Otherwise only
        // stored data is reloaded and the version is not used.
        if (((TabConfigData) this.setting).isAutoRefresh()) {
            runWorkTask(new NetworkFetchTask(this, version, isDefaultVersion, weakReference));
        } else {
            runWorkTask(new StorageFetchTask(this, weakReference));
        }
    }

    @Override
    public final String getTag() {
        return "TabConfigDataManager";
    }

    @Override
    public final boolean getBoolByKey(String str) {
        // A fetched entry always wins over the user map; the fallback applies only when no
        // TabConfigInfo exists for the key. Because the lookup uses getConfigInfoByKey, even a
        // fallback read notifies listeners when the manager is in use.
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readBoolean(str);
        }
        return configInfoByKey.getBooleanValue();
    }

    @Override
    public final double getDoubleByKey(String str) {
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readDouble(str);
        }
        return configInfoByKey.getDoubleValue();
    }

    @Override
    public final float getFloatByKey(String str) {
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readFloat(str);
        }
        return configInfoByKey.getFloatValue();
    }

    @Override
    public final int getIntByKey(String str) {
        // Same precedence as getBoolByKey. With no fetched entry, an Integer 5 in the user map
        // gives 5, while a Long 5L gives 0.
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readInt(str);
        }
        return configInfoByKey.getIntValue();
    }

    @Override
    public final long getLongByKey(String str) {
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readLong(str);
        }
        return configInfoByKey.getLongValue();
    }

    @Override
    public final String getStringByKey(String str) {
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readString(str);
        }
        return configInfoByKey.getStringValue();
    }

    @Override
    public final byte[] getBytesByKey(String str) {
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readBytes(str);
        }
        return configInfoByKey.getBytesValue();
    }

    @Override
    public final JsonObject getJSONObjectByKey(String str) {
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readJsonObject(str);
        }
        return configInfoByKey.getJSONObjectValue();
    }

    @Override
    public final JsonArray getJSONArrayByKey(String str) {
        TabConfigInfo configInfoByKey = getConfigInfoByKey(str);
        if (configInfoByKey == null) {
            return readJsonArray(str);
        }
        return configInfoByKey.getJSONArrayValue();
    }

    @Override
    public TabConfigInfo getConfigInfoByKey(String str, boolean autoReport) {
        // When the manager is in use, the lookup is announced and may be reported straight away.
        // Before that, a non-null entry with a non-empty key gets the autoReport flag written onto
        // the returned object itself and is parked in configCache. Null results are not parked, so
        // they are never announced later.
        TabConfigInfo tabConfigInfo = (TabConfigInfo) getDataByKey(TabConfigDataType.ConfigKey, str);
        if (isUsing()) {
            notifyConfigGet(str, tabConfigInfo);
            tryReportAutoInfo(autoReport, tabConfigInfo);
            return tabConfigInfo;
        }
        // Before use has started, keep the info so it can be handled in onUseStarted
        if (tabConfigInfo != null && !TextUtils.isEmpty(str)) {
            tabConfigInfo.setAutoReport(autoReport);
            this.configCache.put(str, tabConfigInfo);
        }
        return tabConfigInfo;
    }

    @Override
    public final void onUseStarted() {
        if (this.configCache.isEmpty()) {
            return;
        }
        // Takes a snapshot and then clears the cache. The loop works on the copy, so entries added
        // to configCache while it runs are not iterated here.
        ConcurrentHashMap<String, TabConfigInfo> concurrentHashMap = new ConcurrentHashMap<>(this.configCache);
        this.configCache.clear();
        logInfo("handleInvokedBeforeStart collectInfo size=" + concurrentHashMap.size());
        for (String str : concurrentHashMap.keySet()) {
            TabConfigInfo tabConfigInfo = (TabConfigInfo) concurrentHashMap.get(str);
            if (tabConfigInfo != null) {
                notifyConfigGet(str, tabConfigInfo);
                // Uses the flag saved on the entry by getConfigInfoByKey, not the debug setting at
                // replay time.
                tryReportAutoInfo(tabConfigInfo.isAutoReport(), tabConfigInfo);
            }
        }
    }

    private void notifyConfigGet(String str, TabConfigInfo tabConfigInfo) {
        // Nothing is sent for an empty key or when there is no event manager.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        TabConfigEventManager tabConfigEventManager = (TabConfigEventManager) getEventManager();
        if (tabConfigEventManager == null) {
            return;
        }
        // A null entry is passed on to notifyConfigInfo as is; a non-null one only when
        // isNeedToCallBackGetInvoked is true.
        if (tabConfigInfo == null || tabConfigInfo.isNeedToCallBackGetInvoked()) {
            tabConfigEventManager.notifyConfigInfo(str, tabConfigInfo);
        }
    }

    private boolean tryReportAutoInfo(boolean z, TabConfigInfo tabConfigInfo) {
        // Reports only when the caller asked for it and reporting is enabled. Returns the
        // reporter's result, or false when skipped.
        if (z && isRemoteEnabled()) {
            return BeaconReporter.reportEvent(this.reportImpl, this.threadImpl, (TabConfigData) this.setting, tabConfigInfo, isUsing(), getRetryCount());
        }
        return false;
    }

    private boolean tryReportExpose(TabConfigInfo tabConfigInfo) {
        // Exposure reporting ignores any auto-report flag and depends only on isRemoteEnabled.
        if (isRemoteEnabled()) {
            return BeaconReporter.reportConfig(this.reportImpl, this.threadImpl, (TabConfigData) this.setting, tabConfigInfo, isUsing(), getRetryCount());
        }
        return false;
    }

    @Override
    public final void initComponents() {
        runWorkTask(new InitTask(this));
    }

    @Override
    public TabConfigInfo getConfigInfoByKey(String str) {
        // The default auto-report choice follows debug mode: a one-argument lookup reports
        // automatically only when the settings are in debug mode.
        return getConfigInfoByKey(str, ((TabConfigData) this.setting).isDebugMode());
    }

    @Override
    public final boolean reportExpose(TabConfigInfo tabConfigInfo) {
        return tryReportExpose(tabConfigInfo);
    }

    /**
     * Reloads from storage and reports the outcome as a TabNetworkError. When getManager returns
     * null, nothing is loaded and no listener is called.
     */
    public static class StorageFetchTask extends BaseDataManager.StorageTaskBase<ConfigDataManager> {
        private final WeakReference<ITabRefreshListener> listenerReference;

        private StorageFetchTask(ConfigDataManager manager, WeakReference<ITabRefreshListener> listenerReference) {
            super(manager);
            this.listenerReference = listenerReference;
        }

        @Override
        public void run() {
            BaseDataManager dataManager = getManager();
            if (dataManager != null) {
                dataManager.logInfo("refreshData-----StorageFetchTask");
                boolean success = dataManager.fetchFromStorage();
                // Success maps to code 1 and failure to -1, each paired with its own fixed
                // message.
                int resultCode = success ? 1 : -1;
                String resultMessage = success ? "\u8bf7\u6c42\u6210\u529f" : "\u8bf7\u6c42\u5931\u8d25";
                TabNetworkError error = new TabNetworkError.Builder().resultCode(resultCode).resultMessage(resultMessage).build();
                // The listener is called before the event manager, and only if it has not been
                // collected.
                ITabRefreshListener listener = listenerReference.get();
                if (listener != null) {
                    listener.onRefreshFinish(error);
                }
                TabConfigEventManager eventManager = (TabConfigEventManager) dataManager.getEventManager();
                if (eventManager != null) {
                    eventManager.notifyRefreshResult(error);
                }
            }
        }
    }

    /**
     * Fetches the requested version over the network. The response handler passes the result to
     * handleFetchResult first, then hands the network error object, unchanged, to the listener and
     * the event manager.
     */
    public static class NetworkFetchTask extends BaseDataManager.NetworkTaskBase<ConfigDataManager> {
        private final long requestVersion;
        private final boolean isDefaultVersion;
        private final WeakReference<ITabRefreshListener> listenerReference;

        private NetworkFetchTask(ConfigDataManager manager, long requestVersion, boolean isDefaultVersion, WeakReference<ITabRefreshListener> listenerReference) {
            super(manager);
            this.requestVersion = requestVersion;
            this.isDefaultVersion = isDefaultVersion;
            this.listenerReference = listenerReference;
        }

        @Override
        public void run() {
            final ConfigDataManager manager = getManager();
            // With no manager, no request is sent and no callback is made.
            if (manager == null) {
                return;
            }
            manager.logInfo("refreshData-----, requestDataVersion = " + requestVersion + ", isDefaultRequestDataVersion = " + isDefaultVersion);
            ((RemoteConfigFetcher) manager.dataFetcher).fetch(requestVersion, null, new ITabNetworkBytesListener() {
                @Override
                public void onRequestFinish(TabNetworkError error, TabNetworkBytesResponse response) {
                    // The fetch result is applied before anyone is notified, so listeners run
                    // after handleFetchResult has returned.
                    manager.handleFetchResult(isDefaultVersion, response);
                    ITabRefreshListener listener = listenerReference.get();
                    if (listener != null) {
                        listener.onRefreshFinish(error);
                    }
                    TabConfigEventManager eventManager = (TabConfigEventManager) manager.getEventManager();
                    if (eventManager != null) {
                        eventManager.notifyRefreshResult(error);
                    }
                }
            });
        }
    }

    /**
     * Declares no state or overrides; initialisation behaviour comes entirely from InitTaskBase,
     * queued by initComponents.
     */
    public static class InitTask extends BaseDataManager.InitTaskBase<ConfigDataManager> {
        private InitTask(ConfigDataManager manager) {
            super(manager);
        }
    }
}
