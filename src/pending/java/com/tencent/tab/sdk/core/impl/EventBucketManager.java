/*
 * Coordinates a storage, a fetcher and a roller that subclasses create, drives their lifecycle
 * through initUse, startUse and stopUse, applies fetched responses to storage and serves reads.
 * Lifecycle calls are guarded by a flags object and may come in either order: a startUse before
 * initUse only records the listener, and the deferred start runs at the end of initUse.
 * handleResponse locks storage, drops failed or stale responses, then updates the version, data
 * and control info and trims storage, unlocking in every case. A roller timer with id 1
 * re-requests data with the current request version at the subclass interval. Reads for keys the
 * subclass marks as cached are memoized in the component context under a double-checked lock.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

abstract class EventBucketManager
        <
                Setting extends BaseSetting,
                DependInjector extends TabDependInjector,
                ComponentContext extends BaseComponent<Setting, DependInjector, EventType, EventManager, DataType, DataKey, Data>,
                EventType extends Enum<EventType>,
                EventManager extends BaseEventManager<Setting, DependInjector, EventType>,
                DataType extends Enum<DataType>,
                DataKey,
                Data,
                ControlInfo,
                DataStorage extends BaseDataStorage<Setting, DependInjector, ComponentContext, EventType, EventManager, DataType, DataKey,
                        Data, ControlInfo>,
                Fetcher extends DataFetcher<Setting, DependInjector, ComponentContext, EventType, EventManager, DataType, DataKey,
                        Data, ControlInfo>,
                Roller extends DataRoller<Setting, DependInjector, ComponentContext, EventType, EventManager, DataType, DataKey, Data>
                >
{

    protected final Setting setting;
    protected final DependInjector dependInjector;

    private final ITabLog logImpl;
    protected final ITabReport reportImpl;
    protected final ITabThread threadImpl;

    private final ComponentContext componentContext;
    private final EventManager eventManager;
    protected final DataStorage dataStorage;
    protected final Fetcher dataFetcher;
    protected final Roller dataRoller;

    /**
     * Guards only the memoizing path in getDataWithLock; it is a separate monitor from the
     * instance monitor used by the synchronized methods and from useState used by the lifecycle
     * methods.
     */
    private final Object lock;
    private final UseStateFlags useState;
    /**
     * Starts at 0, which isDefaultVersion treats as the default version, so the first scheduled
     * refresh is a default request. It is written under the instance monitor but read without it
     * in getRequestDataVersion.
     */
    private long requestDataVersion;

    /**
     * Held weakly, so a listener saved for a deferred start can be collected first; the deferred
     * start then passes null to scheduleRefresh.
     */
    private WeakReference<ITabRefreshListener> listenerRef;

    /**
     * The factories and initComponents are called from this constructor, so subclass overrides run
     * before the subclass's own field initializers; they can rely only on the arguments and on the
     * fields assigned above them.
     */
    public EventBucketManager(Setting setting, DependInjector injector, ComponentContext componentContext) {
        this.setting = setting;
        this.dependInjector = injector;

        this.logImpl = injector.getLogImpl();
        this.reportImpl = injector.getReportImpl();
        this.threadImpl = injector.getThreadImpl();

        this.componentContext = componentContext;
        this.lock = new Object();
        this.eventManager = componentContext.getEventManager();
        this.requestDataVersion = 0;
        this.useState = new UseStateFlags();

        // Storage, fetcher and roller are created in this order and all three exist before
        // initComponents runs.
        this.dataStorage = createDataStorage(componentContext);
        this.dataFetcher = createDataFetcher(componentContext);
        this.dataRoller = createDataRoller(componentContext);

        initComponents();
    }

    // 轮询类型为 1 时刷新数据并重新计时
    protected final DataRoller.RefreshCallback refreshCallback = new DataRoller.RefreshCallback() {
        // Roller id 1 is the only id resetRefreshTimer starts, so each tick refreshes with the
        // current request version and then restarts the timer, which keeps one refresh per
        // interval.
        @Override
        public void onRefresh(int rollerId) {
            if (rollerId != 1) {
                return;
            }
            long requestDataVersion = getRequestDataVersion();
            scheduleRefresh(null, requestDataVersion);
            resetRefreshTimer();
        }
    };


    /**
     * Returns null unless the use flags report active, so callers must handle null before init and
     * start, and after stop.
     */
    public EventManager getEventManager() {
        if (isUsing()) {
            return eventManager;
        } else {
            return null;
        }
    }

    public synchronized void clearData() {
        dataStorage.refreshData();
    }

    private ITabRefreshListener getStartUseRefreshListener() {
        logInfo("getStartUseRefreshListener-----finish");
        return listenerRef == null ? null : listenerRef.get();
    }

    /**
     * Any earlier reference is dropped, so when startUse is called several times before initUse,
     * only the latest listener reaches the deferred start.
     */
    private synchronized void setStartUseRefreshListener(ITabRefreshListener listener) {
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }

        listenerRef = new WeakReference<>(listener);
        logInfo("setStartUseRefreshListener-----finish");
    }

    /**
     * Checks run in a fixed order: not in use, then a failed response, then a default-version
     * request, which is accepted whatever its version. Otherwise the response must be strictly
     * newer than memory; with memory 5, a response carrying 5 is dropped and one carrying 6 is
     * applied.
     */
    private boolean isNeedToHandleResponse(boolean isDefault, Object newResponse) {
        if (!isUsing()) {
            logInfo("isNeedToHandleResponse-----return false by is not using");
            return false;
        }

        // 在更新dataVersion之前，检测response是否成功
        if (!dataFetcher.isResponseSuccess(newResponse)) {
            logInfo("isNeedToHandleResponse-----return false by is not responseSuccess");
            return false;
        }

        // 如果是请求默认dataVersion，则一定是需要更新数据
        if (isDefault) {
            logInfo("isNeedToHandleResponse-----return true by is default requestDataVersion");
            return true;
        }

        // 如果响应dataVersion没有更新，则不需要更新数据
        long memoryDataVersion = dataStorage.getMemoryDataVersion();
        long responseDataVersion = dataFetcher.getResponseDataVersion(newResponse);
        if (memoryDataVersion >= responseDataVersion) {
            logInfo("isNeedToHandleResponse-----"
                    + "return false by responseDataVersion not upgrade, "
                    + "memoryDataVersion = " + memoryDataVersion
                    + ", responseDataVersion = " + responseDataVersion);
            return false;
        }

        logInfo("isNeedToHandleResponse-----"
                + "return true by responseDataVersion had upgrade, "
                + "memoryDataVersion = " + memoryDataVersion
                + ", responseDataVersion = " + responseDataVersion);
        return true;
    }

    private void handleTrimStorage() {
        dataStorage.trimStorages();
        logInfo("handleTrimStorage");
    }

    /**
     * Paired with handleResponseStart; handleResponse calls it from a finally block so storage is
     * unlocked even on an early return or exception.
     */
    private void handleResponseEnd() {
        dataStorage.unlockStorageOnly();
        logInfo("handleResponseEnd");
    }

    private void handleResponseStart() {
        dataStorage.lockStorageOnly();
        logInfo("handleResponseStart");
    }

    private void handleResponseControlInfo(Object newResponse) {
        ControlInfo newControlInfo = dataFetcher.getResponseControlInfo(newResponse);
        logInfo("handleResponseControlInfo-----isResponseControlInfo = " + (newControlInfo != null));
        dataStorage.updateControlInfoIfChanged(newControlInfo);
    }

    private void handleResponseData(boolean isDefault, Object newResponse) {
        ConcurrentHashMap newResponseData = dataFetcher.getResponseData(newResponse);
        logInfo("handleResponseData-----responseDataSize = " + (newResponseData == null ? 0 : newResponseData.size()));
        dataStorage.handleResponseData(isDefault, newResponseData);
    }

    /**
     * Updates both the request version used by the next scheduleRefresh and the version held by
     * storage, so the next non-default request carries the version just applied.
     */
    private void handleResponseDataVersion(Object newResponse) {
        long responseDataVersion = dataFetcher.getResponseDataVersion(newResponse);
        logInfo("handleResponseDataVersion-----responseDataVersion = " + responseDataVersion);
        updateRequestDataVersion(responseDataVersion);
        dataStorage.updateDataVersion2(responseDataVersion);
    }

    public boolean isDefaultVersion(long dataVersion) {
        return dataVersion == 0;
    }

    private synchronized void updateRequestDataVersion(long dataVersion) {
        requestDataVersion = dataVersion;
        logInfo("updateRequestDataVersion-----mRequestDataVersion = " + requestDataVersion);
    }

    public long getRequestDataVersion() {
        return requestDataVersion;
    }

    /**
     * Idempotent. If startUse was called first, the deferred start runs here with the saved
     * listener, and onUseStarted is then called.
     */
    public void initUse() {
        // Locking useState makes init idempotent across threads. The deferred start then also
        // takes the instance monitor inside startUseInternal, so the lock order here is useState
        // first and then this.
        synchronized (useState) {
            if (useState.isInitUsed()) {
                logInfo("initUse-----return by isCalledInitUse");
                return;
            }

            dataStorage.initUse();
            dataFetcher.initUse();
            dataRoller.initUse();

            useState.markInitUsed();
            logInfo("initUse-----finish");

            if (useState.isStartUsed()) {
                startUseInternal(getStartUseRefreshListener());
                logInfo("initUse-----finish isCalledStartUse");
                onUseStarted();
            }
        }
    }

    /**
     * When initUse has not run, or a start has already happened, this only saves the listener and
     * sets the flag. For example, startUse(L) followed by initUse starts the components once with
     * L; a second startUse after a real start only replaces the saved listener and does not
     * refresh again.
     */
    public void startUse(ITabRefreshListener listener) {
        synchronized (useState) {
            boolean isNotCalledInitUse = !useState.isInitUsed();
            boolean isCalledStartUse = useState.isStartUsed();

            if (isNotCalledInitUse || isCalledStartUse) {
                setStartUseRefreshListener(listener);
                useState.markStartUsed();
                logInfo("startUse-----return by isNotCalledInitUse = " + isNotCalledInitUse + ", " +
                        "isCalledStartUse = " + isCalledStartUse);
                return;
            }

            startUseInternal(listener);
            useState.markStartUsed();
            logInfo("startUse-----finish");
            onUseStarted();
        }
    }

    /**
     * Starts storage, fetcher and roller in that order, then schedules a refresh with the current
     * request version (0 on the first start, so a default request) and arms the periodic timer.
     */
    private synchronized void startUseInternal(ITabRefreshListener listener) {
        dataStorage.startUse();
        dataFetcher.startUse();
        dataRoller.startUse();

        scheduleRefresh(listener, getRequestDataVersion());
        resetRefreshTimer();

        logInfo("startUseInternal-----finish");
    }

    public abstract void onUseStarted();

    /**
     * Idempotent through the stop flag; a second call returns without touching the components.
     */
    public void stopUse() {
        synchronized (useState) {
            if (useState.isStopUsed()) {
                logInfo("stopUse-----return by isCalledStopUse");
                return;
            }

            dataStorage.stopUse();
            dataFetcher.stopUse();
            dataRoller.stopUse();
            useState.markStopUsed();
            logInfo("stopUse-----finish");
        }
    }

    public abstract DataStorage createDataStorage(ComponentContext componentContext);

    public abstract Fetcher createDataFetcher(ComponentContext componentContext);

    public abstract Roller createDataRoller(ComponentContext componentContext);

    /**
     * The task is silently dropped when no thread implementation was injected.
     */
    public void runWorkTask(Runnable task) {
        if (threadImpl == null) {
            return;
        }

        threadImpl.execWorkTask(task);
    }

    /**
     * Synchronized on the instance, so responses apply one at a time. The version is updated
     * before the data, the control info and the trim, and the finally block releases the storage
     * lock taken by handleResponseStart on every path.
     */
    public synchronized void handleResponse(boolean requestWithDefaultVersion, Object newResponse) {
        handleResponseStart();
        try {
            if (!isNeedToHandleResponse(requestWithDefaultVersion, newResponse)) {
                logInfo("handleResponse-----return by is not need");
                return;
            }

            logInfo("handleResponse-----is need to handle");

            handleResponseDataVersion(newResponse);
            handleResponseData(requestWithDefaultVersion, newResponse);
            handleResponseControlInfo(newResponse);
            handleTrimStorage();
        } finally {
            handleResponseEnd();
        }
    }

    public abstract boolean isCachedKey(DataKey key);

    /**
     * Does nothing when no log implementation was injected; otherwise it prefixes the message with
     * the setting's environment, app id, channel and version.
     */
    public void logInfo(String msg) {
        if (logImpl == null) {
            return;
        }
        msg = TabLogFormatter.format(setting.getEnvironment(), setting.getAppId(), setting.getChannel(),
                setting.getVersion(), msg);
        logImpl.i(getLogTag(), msg);
    }

    public abstract String getLogTag();

    /**
     * Stops any running roll before starting a new one, so repeated resets never leave two timers;
     * the subclass interval in seconds becomes milliseconds, so 30 seconds gives 30000.
     */
    private synchronized void resetRefreshTimer() {
        dataRoller.stopRoll();
        int intervalSeconds = getRefreshIntervalSeconds();
        dataRoller.startRoll(1, intervalSeconds * 1000);
    }

    public abstract int getRefreshIntervalSeconds();

    public abstract void scheduleRefresh(ITabRefreshListener listener, long requestDataVersion);

    public abstract void initComponents();

    /**
     * Keys the subclass marks as cached go through the memoized path; all other keys read straight
     * from storage on every call.
     */
    public Data getData(DataType dataType, DataKey dataKey) {
        return isCachedKey(dataKey) ? getDataWithLock(dataType, dataKey) : getDataFromStorage(dataType, dataKey);
    }

    /**
     * Double-checked: the unlocked contains check serves memoized values quickly, and the check is
     * repeated under the lock so two threads missing together load the key from storage only once.
     */
    private Data getDataWithLock(DataType dataType, DataKey dataKey) {
        if (dataType == null || !isValidKey(dataKey)) {
            return null;
        }

        if (componentContext.containsData(dataType, dataKey)) {
            return componentContext.getData(dataType, dataKey);
        }

        synchronized (lock) {
            if (!componentContext.containsData(dataType, dataKey)) {
                Data data = getDataFromStorage(dataType, dataKey);
                componentContext.putData(dataType, dataKey, data);
                return data;
            } else {
                return componentContext.getData(dataType, dataKey);
            }
        }
    }

    /**
     * Once the use flags report started, reads come from the in-memory map; before that they go to
     * the persistent storage.
     */
    private Data getDataFromStorage(DataType dataType, DataKey dataKey) {
        return isCachedEnabled() ? dataStorage.getMemoryData(dataType, dataKey) : dataStorage.getData(dataType, dataKey);
    }

    public boolean isCachedEnabled() {
        return useState.isStarted();
    }

    public boolean isUsing() {
        return useState.isActive();
    }

    public boolean isDataReady() {
        return dataStorage.fetchStorage(false);
    }

    public abstract boolean isValidKey(DataKey dataKey);

    public static abstract class ResponseTask<DataManager extends EventBucketManager>
            extends WeakRefRunnable<DataManager> {

        public ResponseTask(DataManager manager) {
            super(manager);
        }
    }


    /**
     * Holds the manager weakly so a queued task does not keep it alive; if the manager has been
     * collected, run does nothing.
     */
    public static abstract class InitUseTask<DataManager extends EventBucketManager>
            extends WeakRefRunnable<DataManager> {

        public InitUseTask(DataManager manager) {
            super(manager);
        }

        @Override
        public void run() {
            DataManager manager = getReferent();
            if (manager == null) {
                return;
            }

            manager.initUse();
        }
    }

    public static abstract class StopUseTask<DataManager extends EventBucketManager>
            extends WeakRefRunnable<DataManager> {

        public StopUseTask(DataManager manager) {
            super(manager);
        }
    }

    /**
     * Static entry point so code outside this class can restart the private refresh timer of a
     * given manager.
     */
    public static void restartRefreshTimer(EventBucketManager manager) {
        manager.resetRefreshTimer();
    }
}
