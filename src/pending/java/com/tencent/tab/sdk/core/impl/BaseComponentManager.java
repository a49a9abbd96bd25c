/*
 * Owns one component's current setting and data manager, and rebuilds the data manager whenever
 * the guid or environment changes. A read-write lock guards those two mutable fields. A switch
 * takes the write lock, stops the old manager, pushes the new setting into the shared component
 * context, builds a new manager and starts it only if start() was already called. getDataManager
 * takes the read lock, so callers never see a half-finished switch. The component context and its
 * event manager are created once and kept across switches.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class BaseComponentManager<Setting extends BaseSetting, DependInjector extends TabDependInjector,
            ComponentContext extends BaseComponent<Setting, DependInjector, EventType,
                    EventManager, DataType, DataKey, Data>,
            EventType extends Enum<EventType>,
            EventManager extends BaseEventManager<Setting, DependInjector, EventType>,
            DataType extends Enum<DataType>, DataKey, Data, ControlInfo,
            DataStorage extends BaseDataStorage<Setting, DependInjector, ComponentContext, EventType,
                    EventManager, DataType, DataKey, Data, ControlInfo>,
            DataFetcher extends com.tencent.tab.sdk.core.impl.DataFetcher<Setting,
                    DependInjector, ComponentContext, EventType, EventManager, DataType, DataKey, Data, ControlInfo>,
            DataRoller extends com.tencent.tab.sdk.core.impl.DataRoller<Setting, DependInjector,
                    ComponentContext, EventType, EventManager, DataType, DataKey, Data>,
            DataManager extends BaseDataManager<
                    Setting, DependInjector, ComponentContext, EventType, EventManager,
                    DataType, DataKey, Data, ControlInfo,
                    DataStorage, DataFetcher, DataRoller>
            > {
    /**
     * Replaced by each successful switch; logInfo and the put methods read it without taking the
     * read lock.
     */
    private Setting setting;
    private final ComponentContext componentContext;
    /**
     * Set by start() and never cleared here, not even by stop(); switches read it to decide
     * whether the replacement data manager is started.
     */
    private final AtomicBoolean started;
    private DataManager dataManager;
    private final DependInjector dependInjector;
    private final EventManager eventManager;
    private final ITabLog logger;
    private final ReentrantReadWriteLock.ReadLock readLock;
    private final ReentrantReadWriteLock.WriteLock writeLock;

    /**
     * The value returned by copySetting, not the argument, is stored and used for everything
     * below. The context must exist before the data manager, because the manager is created with
     * it and the event manager is taken from it.
     */
    public BaseComponentManager(Setting setting, DependInjector dependInjector) {
        this.setting = copySetting(setting);
        this.dependInjector = dependInjector;
        this.logger = dependInjector.getLogImpl();
        this.started = new AtomicBoolean(false);
        this.componentContext = createComponentContext(this.setting, dependInjector);
        this.eventManager = componentContext.getEventManager();
        this.dataManager = createDataManager(this.setting, dependInjector, componentContext);
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
    }

    public boolean switchGuid(String targetGuid, ITabRefreshListener defRefreshListener) {
        writeLock.lock();
        try {
            // Null and empty guids both become empty, so switching between null and empty counts
            // as equal and returns false without touching the data manager.
            String oldGuid = ObjectUtils.valueOrDefault(setting.getGuid(), "");
            String finalTargetGuid = ObjectUtils.valueOrDefault(targetGuid, "");
            boolean equals = oldGuid.equals(finalTargetGuid);
            if (equals) {
                logInfo("switchGuid-----guid equals, finalTargetGuid = " + finalTargetGuid);
                return false;
            }
            // The old manager is stopped first, and the context receives the new setting before
            // the new manager is built, so the new manager is created against a context that
            // already carries the new guid.
            dataManager.stopUse();
            Setting newSetting = createSettingWithGuid(setting, finalTargetGuid);
            componentContext.updateSetting(newSetting);
            DataManager newDataManager = createDataManager(newSetting, dependInjector, componentContext);
            setting = newSetting;
            dataManager = newDataManager;
            // If start() has not run yet, the new manager stays unstarted; start() will start it
            // later through getDataManager().
            boolean isStart = started.get();
            if (isStart) {
                dataManager.startUse(defRefreshListener);
                logInfo("switchGuid-----startUse, finalTargetGuid = " + finalTargetGuid);
            }
            logInfo("switchGuid-----finish, finalTargetGuid = " + finalTargetGuid);
        } finally {
            writeLock.unlock();
        }
        return true;
    }

    /**
     * An empty key is ignored and a null value deletes the key; the map edited is the one held by
     * the current setting object.
     */
    public synchronized void putExtraInfo(String key, String value) {
        Map<String, String> extraInfoMap = setting.getExtraInfo();
        if (extraInfoMap == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            extraInfoMap.remove(key);
            return;
        }
        extraInfoMap.put(key, value);
    }

    /**
     * Same rules as putExtraInfo, applied to the setting's extra-params map.
     */
    public synchronized void putExtraParams(String key, String value) {
        Map<String, String> extraInfoMap = setting.getExtraParams();
        if (extraInfoMap == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            extraInfoMap.remove(key);
            return;
        }
        extraInfoMap.put(key, value);
    }

    /**
     * The read lock makes this wait while a switch holds the write lock, so it returns either the
     * manager from before the switch or the one after it, never a mix.
     */
    public DataManager getDataManager() {
        readLock.lock();
        try {
            return dataManager;
        } finally {
            readLock.unlock();
        }
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    /**
     * The flag is set before the manager is fetched, so any switch that runs after this point also
     * starts its replacement manager.
     */
    public void start(ITabRefreshListener defRefreshListener) {
        logInfo("start-----set true start");
        started.set(true);
        logInfo("start-----set true end");
        getDataManager().startUse(defRefreshListener);
        logInfo("start-----finish");
    }

    /**
     * Both environments are deep-copied before comparing, and the target copy is what goes into
     * the new setting. Apart from the comparison, this follows the same stop, update-context,
     * rebuild, conditional-start order as switchGuid.
     */
    public boolean switchEnvironment(TabEnvironment address, ITabRefreshListener defRefreshListener) {
        writeLock.lock();
        try {
            TabEnvironment oldEnvironment = TabEnvironment.deepCopy(setting.getEnvironment());
            TabEnvironment finalTargetEnvironment = TabEnvironment.deepCopy(address);
            boolean equals = oldEnvironment.equals(finalTargetEnvironment);
            if (equals) {
                logInfo("switchEnvironment-----environment equals, finalTargetEnvironment = " + finalTargetEnvironment);
                return false;
            }
            dataManager.stopUse();
            Setting newSetting = createSettingWithEnvironment(setting, finalTargetEnvironment);
            componentContext.updateSetting(newSetting);
            DataManager newDataManager = createDataManager(newSetting, dependInjector, componentContext);
            setting = newSetting;
            dataManager = newDataManager;
            boolean isStart = started.get();
            if (isStart) {
                dataManager.startUse(defRefreshListener);
                logInfo("switchEnvironment-----startUse, finalTargetEnvironment = " + finalTargetEnvironment);
            }
            logInfo("switchEnvironment-----finish, finalTargetEnvironment = " + finalTargetEnvironment);
        } finally {
            writeLock.unlock();
        }
        return true;
    }

    /**
     * Same rules as putExtraInfo, applied to the setting's extra-data map.
     */
    public synchronized void putExtraData(String key, String value) {
        Map<String, String> extraDataMap = setting.getExtraData();
        if (extraDataMap == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            extraDataMap.remove(key);
            return;
        }
        extraDataMap.put(key, value);
    }

    /**
     * Only clears the current manager's data. The started flag stays set and the manager is not
     * stopped, so a later switch still starts its replacement.
     */
    public synchronized void stop() {
        getDataManager().clearData();
    }

    /**
     * Prefixes each message with the current setting's environment, app id, channel and guid;
     * nothing is logged when the injector supplied no logger.
     */
    public void logInfo(String log) {
        if (logger == null) {
            return;
        }
        String tag = getLogTag();
        String logMsg = ObjectUtils.joinLogParts(setting.getEnvironment(),
                setting.getAppId(),
                setting.getChannel(),
                setting.getGuid(),
                log);
        logger.i(tag, logMsg);
    }

    public abstract ComponentContext createComponentContext(Setting setting, DependInjector dependInjector);

    public abstract Setting createSettingWithGuid(Setting setting, String targetGuid);

    public abstract Setting createSettingWithEnvironment(Setting setting, TabEnvironment targetEnvironment);

    public abstract Setting copySetting(Setting setting);

    public abstract DataManager createDataManager(
            Setting setting,
            DependInjector dependInjector,
            ComponentContext componentContext);

    public abstract String getLogTag();
}
