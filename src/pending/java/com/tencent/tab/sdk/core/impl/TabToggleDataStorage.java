/*
 * Persists toggle data for the toggle component: each toggle info is encoded with TabToggleCodec
 * and stored under its key in the primary storage, while control info and the data version go to a
 * secondary storage under the fixed keys "control_data" and "data_version". Loading from storage
 * decodes every entry, deletes entries that fail to decode or carry no key, and reconciles the
 * in-memory map with memory-only puts and removes. Applying a server response reconciles with
 * persisting puts and removes, and removes keys missing from the response only when the request
 * used the default version. Each changed key triggers a change notification when the component
 * context holds no memoized value for it.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TabToggleDataStorage
        extends BaseDataStorage<
        ToggleComponentSetting,
        TabDependInjector,
        ToggleComponentContext,
        TabToggleEventType,
        ToggleEventManager,
        TabToggleDataType,
        String,
        TabToggleInfo,
        TabToggleControlInfo> {

    /**
     * Both defaults are null, so a missing storage entry reads as null and every caller skips or
     * resets on it.
     */
    private static final byte[] emptyKeyBytes = null;
    private static final byte[] emptyControlBytes = null;

    public TabToggleDataStorage(ToggleComponentSetting setting, TabDependInjector dependInjector,
                                ToggleComponentContext componentContext) {
        super(setting, dependInjector, componentContext);
    }

    /**
     * Skips a null info, an empty key or a failed encode; after writing, it sends a change
     * notification for the key if the component context has no memoized value for it.
     */
    @Override
    public void saveToggleInfo(TabToggleInfo toggleInfo) {
        if (toggleInfo == null) {
            return;
        }

        String key = toggleInfo.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        byte[] toggleInfoBytes = TabToggleCodec.encodeToggleInfo(toggleInfo);
        if (toggleInfoBytes == null) {
            return;
        }

        putStorageBytes(storage, key, toggleInfoBytes);
        removeKeyIfInvalid(key);
    }

    @Override
    public void removeToggleInfo(TabToggleInfo toggleInfo) {
        if (toggleInfo == null) {
            return;
        }

        String key = toggleInfo.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        removeStorageKey(storage, key);
        removeKeyIfInvalid(key);
    }

    /**
     * Reads the persisted bytes directly and decodes them on each call; an invalid key or a
     * missing entry gives null.
     */
    @Override
    public TabToggleInfo getData(TabToggleDataType dataType, String key) {
        if (!isValidKey(key)) {
            return null;
        }

        byte[] defBytes = emptyKeyBytes;
        byte[] toggleInfoBytes = getStorageBytes(storage, key, defBytes);
        if (toggleInfoBytes == null) {
            return null;
        }

        return TabToggleCodec.decodeToggleInfo(toggleInfoBytes);
    }

    /**
     * Notifies only when the component context holds no data for the key, and does nothing when no
     * event manager is available.
     */
    public void removeKeyIfInvalid(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (!componentContext.containsData(TabToggleDataType.ToggleKey, key)) {
            ToggleEventManager eventManager = getEventManager();
            if (eventManager == null) {
                return;
            }

            eventManager.notifyToggleInfoChanged(key);
        }
    }

    @Override
    public TabToggleControlInfo createControlInfo() {
        return new TabToggleControlInfo();
    }

    /**
     * Copies data, the report flag, the roll interval and the report interval into the existing
     * controlInfo object rather than replacing it, so holders of that object see the new values.
     */
    @Override
    public void updateControlInfo(TabToggleControlInfo info) {
        if (info == null) {
            return;
        }

        logInfo("updateControlInfo = " + info.toString());
        controlInfo.set(info.getData(), info.isEnableReport(), info.getRollInterval(), info.getReportInterval());
    }

    /**
     * Writes nothing when encoding returns null, leaving any earlier control data in place.
     */
    @Override
    public void saveControlInfo(TabToggleControlInfo info) {
        byte[] controlInfoBytes = TabToggleCodec.encodeControlData(info);
        if (controlInfoBytes == null) {
            return;
        }
        putStorageBytes(secondaryStorage, "control_data", controlInfoBytes);
    }

    @Override
    public void updateDataVersion2(long dataVersion) {
        updateDataVersion(dataVersion);
    }

    /**
     * Returns 0 when nothing is stored, which the bucket manager treats as the default version.
     */
    @Override
    public long getStorageDataVersion() {
        return getStorageLong(secondaryStorage, "data_version", 0L);
    }

    @Override
    public void saveDataVersion(long dataVersion) {
        putStorageLong(secondaryStorage, "data_version", dataVersion);
    }

    @Override
    public Class<TabToggleDataType> getDataTypeClass() {
        return TabToggleDataType.class;
    }

    @Override
    public String getLogTag() {
        return "TabToggleDataStorage";
    }

    @Override
    public boolean isValidKey(String key) {
        return !TextUtils.isEmpty(key);
    }

    @Override
    public String getStorageName() {
        return "tab_sdk_core_toggle_data_info";
    }

    @Override
    public String getSecondaryStorageName() {
        return "tab_sdk_core_toggle_control_info";
    }

    /**
     * Storage is treated as the full truth here, so both updates and removals are applied, to
     * memory only. For example, memory {a, b} and storage {a changed, c} gives a replaced, c added
     * and b removed, each followed by the notification check.
     */
    @Override
    public void onStorageLoaded() {
        ConcurrentHashMap<String, TabToggleInfo> newDataMap = loadStorageData();
        if (newDataMap == null) {
            logInfo("fetchStorageData-----newDataMap null");
            return;
        }

        logInfo("fetchStorageData-----newDataMap Size = " + newDataMap.size());

        ConcurrentHashMap<String, TabToggleInfo> oldDataMap = getMemoryDataMap(TabToggleDataType.ToggleKey);
        if (oldDataMap == null) {
            logInfo("fetchStorageData-----oldDataMap null");
            return;
        }

        logInfo("fetchStorageData-----oldDataMap Size = " + oldDataMap.size());

        syncUpdatedKeys(false, oldDataMap, newDataMap);
        syncRemovedKeys(false, oldDataMap, newDataMap);
    }

    /**
     * A missing entry resets the control info; an entry that fails to decode also resets it and
     * deletes the stored entry so it is not decoded again.
     */
    @Override
    public void onStorageFetched() {
        byte[] defBytes = emptyControlBytes;
        byte[] controlInfoBytes = getStorageBytes(secondaryStorage, "control_data", defBytes);
        if (controlInfoBytes == null) {
            controlInfo.reset();
            logInfo("fetchStorageControlInfo-----return by controlInfoBytes null");
            return;
        }

        TabToggleControlInfo decodedControlInfo = TabToggleCodec.decodeControlData(controlInfoBytes);
        if (decodedControlInfo == null) {
            controlInfo.reset();
            removeStorageKey(secondaryStorage, "control_data");
            logInfo("fetchStorageControlInfo-----return by decodeTabToggleControlInfo null");
            return;
        }

        updateControlInfo(decodedControlInfo);
    }

    /**
     * Returns an empty map rather than null when storage has no keys. Entries are keyed by the key
     * inside the decoded info, not by the storage key, and entries that fail to decode or carry an
     * empty key are deleted from storage as they are found.
     */
    private ConcurrentHashMap<String, TabToggleInfo> loadStorageData() {
        ConcurrentHashMap<String, TabToggleInfo> result = new ConcurrentHashMap<>();

        // 获取storage中所有key
        String[] storageAllKeys = getAllKeys(storage);
        if (storageAllKeys == null || storageAllKeys.length <= 0) {
            logInfo("loadStorageData-----return by storageAllKeys empty");
            return result;
        }

        logInfo("loadStorageData-----storageAllKeys length = " + storageAllKeys.length);

        for (String dataKey : storageAllKeys) {
            if (TextUtils.isEmpty(dataKey)) {
                continue;
            }

            byte[] defBytes = emptyKeyBytes;
            byte[] value = getStorageBytes(storage, dataKey, defBytes);
            if (value == null) {
                continue;
            }

            TabToggleInfo toggleInfo = TabToggleCodec.decodeToggleInfo(value);
            if (toggleInfo == null) {
                removeStorageKey(storage, dataKey);
                logInfo("loadStorageData-----decodeToggleInfo null, dataKey = " + dataKey);
                continue;
            }

            String toggleInfoKey = toggleInfo.getKey();
            if (TextUtils.isEmpty(toggleInfoKey)) {
                removeStorageKey(storage, dataKey);
                logInfo("loadStorageData-----toggleInfoKey empty, dataKey = " + dataKey);
                continue;
            }

            result.put(toggleInfoKey, toggleInfo);
        }

        return result;
    }

    /**
     * Iterates over a copy of the key set so the loop is unaffected by concurrent changes. An info
     * equal to the old one is skipped; with saveToStorage the change is persisted through putData,
     * otherwise it is put in memory and followed by the notification check.
     */
    private void syncUpdatedKeys(boolean saveToStorage, ConcurrentHashMap<String, TabToggleInfo> oldDataMap,
                                 ConcurrentHashMap<String, TabToggleInfo> newDataMap) {
        if (oldDataMap == null || newDataMap == null) {
            return;
        }

        Set<String> newMapKeySet = ((AbstractMap<String, TabToggleInfo>) newDataMap).keySet();
        if (newMapKeySet == null || newMapKeySet.isEmpty()) {
            return;
        }

        for (String key : new HashSet<>(newMapKeySet)) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            TabToggleInfo newInfo = newDataMap.get(key);
            if (newInfo == null) {
                continue;
            }

            TabToggleInfo oldInfo = oldDataMap.get(key);
            if (newInfo.equals(oldInfo)) {
                continue;
            }

            if (saveToStorage) {
                putData(TabToggleDataType.ToggleKey, key, newInfo);
            } else {
                putMemoryData(TabToggleDataType.ToggleKey, key, newInfo);
                removeKeyIfInvalid(key);
            }
        }
    }

    /**
     * Removes every old key absent from the new map, persistently with saveToStorage, otherwise
     * from memory followed by the notification check.
     */
    private void syncRemovedKeys(boolean saveToStorage, ConcurrentHashMap<String, TabToggleInfo> oldDataMap,
                                 ConcurrentHashMap<String, TabToggleInfo> newDataMap) {
        if (oldDataMap == null || newDataMap == null) {
            return;
        }

        Set<String> oldMapKeySet = ((AbstractMap<String, TabToggleInfo>) oldDataMap).keySet();
        if (oldMapKeySet == null || oldMapKeySet.isEmpty()) {
            return;
        }

        for (String key : new HashSet<>(oldMapKeySet)) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            if (newDataMap.containsKey(key)) {
                continue;
            }

            if (saveToStorage) {
                removeData(TabToggleDataType.ToggleKey, key);
            } else {
                removeMemoryData(TabToggleDataType.ToggleKey, key);
                removeKeyIfInvalid(key);
            }
        }
    }

    /**
     * Returns the control info's report interval.
     */
    public int getKeyCount() {
        return controlInfo.getReportInterval();
    }

    /**
     * Returns the control info's roll interval.
     */
    public int getByteCount() {
        return controlInfo.getRollInterval();
    }

    /**
     * Returns the control info's report-enabled flag.
     */
    public boolean isStorageReady() {
        return controlInfo.isEnableReport();
    }

    /**
     * A non-default response only adds or replaces keys; a default-version response also removes
     * keys it lacks. With memory {a, b} and a response {a}, b is removed only when isDefault is
     * true.
     */
    @Override
    public void handleResponseData(boolean isDefault, ConcurrentHashMap<String, TabToggleInfo> responseData) {
        if (responseData == null) {
            logInfo("handleResponseData-----responseData null");
            return;
        }

        ConcurrentHashMap<String, TabToggleInfo> oldDataMap = getMemoryDataMap(TabToggleDataType.ToggleKey);
        if (oldDataMap == null) {
            logInfo("handleResponseData-----oldDataMap null");
            return;
        }

        syncUpdatedKeys(true, oldDataMap, responseData);
        if (isDefault) {
            syncRemovedKeys(true, oldDataMap, responseData);
        }
    }

    /**
     * Resets only the control info to its defaults; stored and in-memory toggle entries are left
     * as they are.
     */
    @Override
    public void clearData() {
        controlInfo.resetToDefault();
    }

    /**
     * The parameter shadows the field; the new info is applied only when it is non-null and
     * differs from the current one.
     */
    @Override
    public void updateControlInfoIfChanged(TabToggleControlInfo controlInfo) {
        if (controlInfo == null || this.controlInfo.equals(controlInfo)) {
            return;
        }

        applyControlInfo(controlInfo);
    }
}
