/*
 * Keeps one component's data in memory as one ConcurrentHashMap per DataType constant, and mirrors
 * it into up to two ITabStorage instances whose names embed environment, app id, channel and guid.
 * A numeric data version in memory is compared with the one persisted in storage to decide whether
 * storage must be reloaded. Subclasses supply the reading, writing and change callbacks through
 * the abstract hooks. Use state follows UseStateFlags: initUse loads storage once, startUse and
 * stopUse only flip flags. Mutating methods are synchronized on the instance, and loads and resets
 * also hold the primary storage's own lock.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;
import util.TextUtil;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

abstract class BaseDataStorage<Setting extends BaseSetting, DependInjector extends TabDependInjector,
            ComponentContext extends BaseComponent<Setting, DependInjector, EventType,
            EventManager, DataType, DataKey, Data>,
            EventType extends Enum<EventType>,
            EventManager extends BaseEventManager<Setting, DependInjector, EventType>,
            DataType extends Enum<DataType>, DataKey, Data, ControlInfo> {
    private final EventManager eventManager;
    private final UseStateFlags useStateFlags;
    protected final Setting setting;
    private final ITabLog logger;
    protected final DependInjector dependInjector;
    protected final ITabStorageFactory storageFactory;
    protected final ComponentContext componentContext;
    protected final Class<DataType> dataTypeClass;
    protected final ITabStorage storage;
    protected final ITabStorage secondaryStorage;
    protected final ControlInfo controlInfo;
    /**
     * Version of the data now in memory: 0 after a reset, overwritten with the persisted version
     * on each fetch and by updateDataVersion.
     */
    protected long memoryDataVersion;
    /**
     * Holds one map per DataType constant, filled by createDataTypeMap; a lookup for a type with
     * no entry returns null, and the callers log and give up.
     */
    private final EnumMap<DataType, ConcurrentHashMap<DataKey, Data>> memoryDataMap;

    /**
     * Order matters: the data type class is needed to build the EnumMap, and the storages are
     * named from the setting, which must already be assigned. Hooks such as getDataTypeClass,
     * createControlInfo and the storage names run here, before any subclass constructor body, so
     * their overrides cannot rely on subclass fields.
     */
    public BaseDataStorage(Setting setting, DependInjector dependInjector, ComponentContext componentContext) {
        this.setting = setting;
        this.dependInjector = dependInjector;
        this.logger = dependInjector.getLogImpl();
        this.storageFactory = dependInjector.getStorageFactoryImpl();
        this.componentContext = componentContext;
        this.eventManager = componentContext.getEventManager();
        this.useStateFlags = new UseStateFlags();
        this.dataTypeClass = getDataTypeClass();
        this.memoryDataMap = new EnumMap<>(dataTypeClass);
        this.controlInfo = createControlInfo();
        this.storage = createStorage(getStorageName());
        this.secondaryStorage = createStorage(getSecondaryStorageName());
        createDataTypeMap();
    }


    /**
     * Example: storage name "toggle", environment storage name "test", app id "a1", a null channel
     * and guid "g" give "toggle_test_a1_EmptySceneId_g". An empty storage name yields null, which
     * every storage helper here treats as a no-op, so the secondary storage is optional.
     */
    private ITabStorage createStorage(String storageName) {
        if (TextUtils.isEmpty(storageName)) {
            return null;
        }
        String envStorageName = TabEnvironment.toStorageName(setting.getEnvironment());
        StringBuilder builder = new StringBuilder(storageName)
                .append("_")
                .append(ObjectUtils.valueOrDefault(envStorageName, "EmptyEnvironment"))
                .append("_")
                .append(ObjectUtils.valueOrDefault(setting.getAppId(), "EmptyAppId"))
                .append("_")
                .append(ObjectUtils.valueOrDefault(setting.getChannel(), "EmptySceneId"))
                .append("_")
                .append(ObjectUtils.valueOrDefault(setting.getGuid(), "EmptyGuid"));
        return createStorageInstance(builder.toString());
    }

    /**
     * Puts a fresh map for every constant and replaces any existing one; a caller that got a map
     * earlier through getMemoryDataMap keeps the old, detached map.
     */
    private void createDataTypeMap() {
        EnumSet<DataType> dataTypes = EnumSet.allOf(dataTypeClass);
        if (dataTypes == null || dataTypes.isEmpty()) {
            logInfo("createDataTypeMap-----dataTypes empty");
            return;
        }
        for (DataType dataType : dataTypes) {
            if (dataType == null) {
                logInfo("createDataTypeMap-----dataType null");
                continue;
            }
            memoryDataMap.put(dataType, new ConcurrentHashMap<DataKey, Data>());
        }
    }

    /**
     * The memory version is set to the persisted one before onStorageLoaded runs, so a hook that
     * reads getMemoryDataVersion gets the persisted value.
     */
    private void fetchStorageDataVersion() {
        long dataVersion = getStorageDataVersion();
        logInfo(TextUtil.appendLong("fetchStorageDataVersion-----storageDataVersion = ", dataVersion));
        putMemoryDataVersion(dataVersion);
    }

    private void unlockStorage() {
        unlockStorageInstance(storage);
        logInfo("fetchStorageEnd");
    }

    private void lockStorage() {
        lockStorageInstance(storage);
        logInfo("fetchStorageStart");
    }

    /**
     * Holds the storage lock for the whole check and load, and releases it in finally even on the
     * early false return. Returns true only when a load ran, in this order: version, then
     * onStorageLoaded, then onStorageFetched.
     */
    public synchronized boolean fetchStorage(boolean initFetch) {
        lockStorage();
        try {
            boolean needToFetchStorage = isNeedToFetchStorage(initFetch);
            if (!needToFetchStorage) {
                logInfo("fetchStorage-----return by is not need");
                return false;
            } else {
                logInfo("fetchStorage-----is need to fetch");
            }
            fetchStorageDataVersion();
            onStorageLoaded();
            onStorageFetched();
        } finally {
            unlockStorage();
        }
        return true;
    }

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

    public abstract void onControlInfoChanged(ControlInfo controlInfo);

    public abstract void onDataVersionChanged(long memoryDataVersion);

    public abstract void restoreMemoryData(boolean initFetch, ConcurrentHashMap<DataKey, Data> dataMap);

    public abstract Data getStorageData(DataType dataType, DataKey dataKey);

    public abstract boolean isValidKey(DataKey dataKey);

    public abstract void setStorageDataVersion(long dataVersion);

    public abstract void setControlInfo(ControlInfo controlInfo);

    public abstract ControlInfo createControlInfo();

    public abstract void saveControlInfo(ControlInfo controlInfo);

    public abstract void onStorageFetched();

    public abstract void onDataPut(Data data);

    public abstract void onStorageLoaded();

    public abstract void onDataRemoved(Data removeData);

    public abstract String getSecondaryStorageName();

    public abstract String getStorageName();

    public abstract Class<DataType> getDataTypeClass();

    public abstract String getLogTag();

    public abstract long getStorageDataVersion();

    public abstract void clearData();

    /**
     * Returns null unless isUsing() is true, so callers get no event manager before init, before
     * start or after stop.
     */
    public EventManager getEventManager() {
        if (isUsing()) {
            return eventManager;
        }
        return null;
    }

    public long getMemoryDataVersion() {
        return memoryDataVersion;
    }

    /**
     * Locks and unlocks only the primary storage, without the log lines that lockStorage and
     * unlockStorage add; the secondary storage is never locked.
     */
    public void unlockStorageOnly() {
        unlockStorageInstance(storage);
    }

    public void lockStorageOnly() {
        lockStorageInstance(storage);
    }

    public void trimStorages() {
        trimStorage(storage);
        trimStorage(secondaryStorage);
    }

    /**
     * Runs at most once, because the init flag is marked only after the forced fetch. The flags
     * lock is held throughout, so a concurrent startUse or stopUse waits for the load to finish.
     */
    public synchronized void initUse() {
        synchronized (useStateFlags) {
            if (useStateFlags.isInitUsed()) {
                logInfo("initUse-----return by isCalledInitUse");
                return;
            }
            fetchStorage(true);
            useStateFlags.markInitUsed();
            logInfo("initUse-----finish");
        }
    }

    public boolean isUsing() {
        return useStateFlags.isActive();
    }

    /**
     * Only marks the flag and loads nothing, so isUsing becomes true only once initUse or
     * refreshData has also marked init.
     */
    public void startUse() {
        synchronized (useStateFlags) {
            if (useStateFlags.isStartUsed()) {
                logInfo("startUse-----return by isCalledStartUse");
                return;
            }
            useStateFlags.markStartUsed();
            logInfo("startUse-----finish");
        }
    }

    /**
     * Permanent: after this, isUsing stays false, getEventManager returns null and every fetch
     * that is not the initial one is skipped.
     */
    public void stopUse() {
        synchronized (useStateFlags) {
            if (useStateFlags.isStopUsed()) {
                logInfo("stopUse-----return by isCalledStopUse");
                return;
            }
            useStateFlags.markStopUsed();
            logInfo("stopUse-----finish");
        }
    }

    private void trimStorage(ITabStorage storage) {
        if (storage == null) {
            return;
        }
        storage.trim();
    }

    /**
     * onDataRemoved is called even when nothing was removed, and receives null in that case or
     * when the type has no map.
     */
    public synchronized void removeData(DataType dataType, DataKey dataKey) {
        if (!isValidKey(dataKey)) {
            return;
        }
        Data removeData = removeMemoryData(dataType, dataKey);
        onDataRemoved(removeData);
    }

    /**
     * A null argument is ignored. The object saved is the final field created in the constructor,
     * not the argument, so what reaches storage is whatever setControlInfo leaves in that field.
     */
    public synchronized void updateControlInfo(ControlInfo controlInfo) {
        if (controlInfo == null) {
            return;
        }
        setControlInfo(controlInfo);
        saveControlInfo(this.controlInfo);
    }

    /**
     * Sets the version back to 0, replaces every type map with an empty one, then lets the
     * subclass clear its own data through clearData.
     */
    private void resetData() {
        putMemoryDataVersion(0);
        createDataTypeMap();
        clearData();
    }

    private synchronized void putMemoryDataVersion(long dataVersion) {
        this.memoryDataVersion = dataVersion;
        logInfo("putMemoryDataVersion-----dataVersion = " + dataVersion);
    }

    /**
     * Returns the live map, not a copy, so edits made through it bypass putData, removeData and
     * their hooks.
     */
    public ConcurrentHashMap<DataKey, Data> getMemoryDataMap(DataType dataType) {
        if (dataType == null) {
            return null;
        }
        return memoryDataMap.get(dataType);
    }

    public Data getMemoryData(DataType dataType, DataKey dataKey) {
        if (!isValidKey(dataKey)) {
            return null;
        }
        ConcurrentHashMap<DataKey, Data> memoryDataMap = getMemoryDataMap(dataType);
        if (memoryDataMap == null) {
            logInfo("getMemoryData-----memoryDataMap null");
            return null;
        }
        return memoryDataMap.get(dataKey);
    }

    /**
     * An invalid key or null data is ignored. onDataPut still runs when the type has no map and
     * nothing was stored.
     */
    public synchronized void putData(DataType dataType, DataKey dataKey, Data data) {
        if (!isValidKey(dataKey)) {
            return;
        }
        if (data == null) {
            return;
        }
        putMemoryData(dataType, dataKey, data);
        onDataPut(data);
    }

    public synchronized Data removeMemoryData(DataType dataType, DataKey dataKey) {
        if (!isValidKey(dataKey)) {
            return null;
        }
        ConcurrentHashMap<DataKey, Data> memoryDataMap = getMemoryDataMap(dataType);
        if (memoryDataMap == null) {
            logInfo("removeMemoryData-----memoryDataMap null");
            return null;
        }
        return memoryDataMap.remove(dataKey);
    }

    public String[] getAllKeys(ITabStorage storage) {
        if (storage == null) {
            return null;
        }
        return storage.allKeys();
    }

    public long getStorageLong(ITabStorage storage, String key, long defValue) {
        if (storage == null) {
            return defValue;
        }
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        return storage.getLong(key, defValue);
    }

    private void unlockStorageInstance(ITabStorage storage) {
        if (storage == null) {
            return;
        }
        storage.unlock();
    }

    /**
     * defValue is returned only for a null storage or an empty key; for a missing key, the
     * storage's getByteArray result is returned as it is.
     */
    public byte[] getStorageBytes(ITabStorage storage, String key, byte[] defValue) {
        if (storage == null) {
            return defValue;
        }
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        return storage.getByteArray(key);
    }

    public void removeStorageKey(ITabStorage storage, String key) {
        if (storage == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        storage.remove(key);
    }

    /**
     * Marks init so that a later initUse skips its forced fetch. Then, under the storage lock, it
     * wipes both storages and resets memory; the start and stop flags are left alone.
     */
    public synchronized void refreshData() {
        synchronized (useStateFlags) {
            if (!useStateFlags.isInitUsed()) {
                useStateFlags.markInitUsed();
            }
        }
        lockStorage();
        try {
            clearStorages();
            resetData();
        } finally {
            unlockStorage();
        }
    }

    public ITabStorage createStorageInstance(String storageName) {
        if (storageFactory == null) {
            return null;
        }
        return storageFactory.create(storageName);
    }

    /**
     * Writes the version to memory first, then persists it through the subclass, so both sides
     * match and the next non-initial fetch sees no upgrade.
     */
    public synchronized void updateDataVersion(long dataVersion) {
        putMemoryDataVersion(dataVersion);
        setStorageDataVersion(dataVersion);
    }

    public synchronized void putMemoryData(DataType dataType, DataKey dataKey, Data data) {
        if (!isValidKey(dataKey)) {
            return;
        }
        if (data == null) {
            return;
        }
        ConcurrentHashMap<DataKey, Data> memoryDataMap = getMemoryDataMap(dataType);
        if (memoryDataMap == null) {
            logInfo("putMemoryData-----memoryDataMap null");
            return;
        }
        memoryDataMap.put(dataKey, data);
    }

    public void putStorageLong(ITabStorage storage, String key, long value) {
        if (storage == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        storage.putLong(key, value);
    }

    public void putStorageBytes(ITabStorage storage, String key, byte[] value) {
        if (storage == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        storage.putByteArray(key, value);
    }

    private void lockStorageInstance(ITabStorage storage) {
        if (storage == null) {
            return;
        }
        storage.lock();
    }

    private void clearStorages() {
        if (storage != null) {
            storage.clear();
        }
        if (secondaryStorage != null) {
            secondaryStorage.clear();
        }
    }

    /**
     * An initial fetch always loads. Otherwise a load needs an active instance and a persisted
     * version strictly greater than the memory one: memory 5 with storage 5 gives false, memory 5
     * with storage 6 gives true.
     */
    private boolean isNeedToFetchStorage(boolean initFetch) {
        if (initFetch) {
            logInfo("isNeedToFetchStorage-----return true by is init fetch");
            return true;
        }
        boolean using = isUsing();
        if (!using) {
            logInfo("isNeedToFetchStorage-----return false by is not using");
            return false;
        }
        long memoryDataVersion = getMemoryDataVersion();
        long storageDataVersion = getStorageDataVersion();
        if (memoryDataVersion >= storageDataVersion) {
            StringBuilder builder = new StringBuilder("isNeedToFetchStorage-----return false by ")
                    .append("storageDataVersion not upgrade")
                    .append(", memoryDataVersion = ")
                    .append(memoryDataVersion)
                    .append(", storageDataVersion = ")
                    .append(storageDataVersion);
            logInfo(builder.toString());
            return false;
        }
        StringBuilder builder = new StringBuilder("isNeedToFetchStorage-----return true by ")
                .append("storageDataVersion had upgrade")
                .append(", memoryDataVersion = ")
                .append(memoryDataVersion)
                .append(", storageDataVersion = ")
                .append(storageDataVersion);
        logInfo(builder.toString());
        return true;
    }
}
