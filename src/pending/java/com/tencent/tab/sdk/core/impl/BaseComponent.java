/*
 * Shared base for a component that owns an event manager, logs with its current setting and keeps
 * keyed data split by an enum type. The constructor asks the subclass for the event manager and
 * the data enum class, then builds one HashMap per enum constant; the set of maps does not change
 * after that. putData, getData and containsData validate the key with the subclass's isValidKey
 * and pick the map for the type. One read/write lock, shared by all the maps, guards each access.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class BaseComponent<Setting extends BaseSetting, DependInjector extends TabDependInjector,
        EventType extends Enum<EventType>,
        EventManager extends BaseEventManager<Setting, DependInjector, EventType>,
        DataType extends Enum<DataType>, DataKey, Data> {

    private final DependInjector dependInjector;

    private final EventManager eventManager;

    private final ITabLog log;

    private Setting setting;

    /**
     * Filled once in the constructor and not changed afterwards, so getDataMap reads it without
     * taking the lock.
     */
    private final EnumMap<DataType, HashMap<DataKey, Data>> dataMaps;

    private final Class<DataType> dataTypeClass;

    private final ReentrantReadWriteLock.ReadLock readLock;

    private final ReentrantReadWriteLock.WriteLock writeLock;

    /**
     * setting and log are assigned before the abstract calls and createDataMaps, because log()
     * runs during map creation and needs both. createEventManager and getDataTypeClass run before
     * any subclass field is initialised, so overrides must not rely on those fields.
     */
    public BaseComponent(Setting setting, DependInjector injector) {
        this.setting = setting;
        this.dependInjector = injector;
        this.log = injector.getLogImpl();
        this.eventManager = createEventManager(this.setting, dependInjector);
        dataTypeClass = getDataTypeClass();
        dataMaps = new EnumMap<>(dataTypeClass);
        ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
        createDataMaps();
    }

    public abstract EventManager createEventManager(Setting setting,
            DependInjector dependInjector);

    public abstract Class<DataType> getDataTypeClass();

    private void createDataMaps() {
        Set<DataType> dataTypes = EnumSet.allOf(dataTypeClass);
        // EnumSet.allOf is never null, so this branch is reached only for an enum with no
        // constants.
        if (dataTypes == null || dataTypes.isEmpty()) {
            log("createFixedAfterHitDataTypeMap-----dataTypes empty");
            return;
        }
        for (DataType dataType : dataTypes) {
            if (dataType == null) {
                log("createFixedAfterHitDataTypeMap-----dataType null");
                continue;
            }
            dataMaps.put(dataType, new HashMap<DataKey, Data>());
        }
    }

    public boolean containsData(DataType dataType, DataKey dataKey) {
        if (!isValidKey(dataKey)) {
            return false;
        }
        HashMap<DataKey, Data> dataMap = getDataMap(dataType);
        if (dataMap == null) {
            log("isContainsFixedAfterHitKey-----fixedAfterHitDataMap null");
            return false;
        }
        readLock.lock();
        try {
            return dataMap.containsKey(dataKey);
        } finally {
            readLock.unlock();
        }
    }

    public abstract boolean isValidKey(DataKey dataKey);

    public EventManager getEventManager() {
        return eventManager;
    }

    public void updateSetting(Setting setting) {
        this.setting = setting;
        eventManager.updateSetting(setting);
        log("updateSetting-----finish");
    }

    private HashMap<DataKey, Data> getDataMap(DataType dataType) {
        if (dataType == null) {
            return null;
        }
        return dataMaps.get(dataType);
    }

    public Data getData(DataType dataType, DataKey dataKey) {
        if (!isValidKey(dataKey)) {
            return null;
        }
        HashMap<DataKey, Data> dataMap = getDataMap(dataType);
        if (dataMap == null) {
            log("getFixedAfterHitData-----fixedAfterHitDataMap null");
            return null;
        }
        readLock.lock();
        try {
            return dataMap.get(dataKey);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * A null data value is stored as-is. getData then returns null just as for a missing key, and
     * only containsData tells the two apart.
     */
    public void putData(DataType dataType, DataKey dataKey, Data data) {
        if (!isValidKey(dataKey)) {
            return;
        }
        HashMap<DataKey, Data> dataMap = getDataMap(dataType);
        if (dataMap == null) {
            log("putFixedAfterHitData-----fixedAfterHitDataMap null");
            return;
        }
        writeLock.lock();
        try {
            dataMap.put(dataKey, data);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Reads setting once into a local so that all four fields come from the same setting even if
     * updateSetting runs meanwhile. A null setting throws here.
     */
    public void log(String msg) {
        if (log == null) {
            return;
        }
        Setting currentSetting = setting;
        log.i(getTag(), LogFormatter.formatLog(currentSetting.getEnvironment(),
                currentSetting.getAppId(), currentSetting.getChannel(), currentSetting.getVersion(), msg));
    }

    public abstract String getTag();

}
