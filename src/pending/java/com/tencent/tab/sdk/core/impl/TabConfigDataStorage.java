/*
 * Keeps config entries in one key-value storage, and control values plus a data version in a
 * second one, and reconciles the stored entries with the in-memory config map. onStorageFetched
 * loads the control values and onStorageLoaded copies stored configs into memory.
 * handleResponseData writes a network result back through putData and removeData. Each single-key
 * change ends in notifyKeyChanged, which forwards to TabConfigEventManager. Entries that fail to
 * decode are deleted from storage so later loads skip them.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置数据的本地存储，负责配置信息与控制信息的读写。
 */
final class TabConfigDataStorage extends BaseDataStorage<TabConfigData, TabDependInjector, ConfigDataContext,
			TabConfigEventType, TabConfigEventManager,
			TabConfigDataType, String, TabConfigInfo, TabConfigControlInfo> {

	private static final byte[] controlKeyBytes = null;

	private static final byte[] dataKeyBytes = null;
	/**
	 * User params from the config data, looked up per storage key by getExtra and handed to the
	 * decoder along with the bytes.
	 */
	private final Map<String, Object> extras;
	
	public TabConfigDataStorage(@NonNull TabConfigData data, @Nullable TabDependInjector injector,
								@NonNull ConfigDataContext context) {
		super(data, injector, context);
		extras = data.getUserParams();
	}

	public int getReportInterval() {
		return controlInfo.getReportInterval();
	}

	public int getRollInterval() {
		return controlInfo.getRollInterval();
	}

	public boolean isEnableReport() {
		return controlInfo.isEnableReport();
	}

	@Override
	public TabConfigControlInfo createControlInfo() {
		return new TabConfigControlInfo();
	}

	@Override
	public void onStorageFetched() {
		byte[] controlInfoBytes = getStorageBytes(secondaryStorage, "control_data", controlKeyBytes);
		// No stored control data, so the control info falls back to its init() values.
		if (null == controlInfoBytes) { 
			controlInfo.init();
			logInfo("fetchStorageControlInfo-----return by controlInfoBytes null");
			return;
		}
		TabConfigControlInfo info = ConfigResponseParser.decodeControlInfo(controlInfoBytes);
		if (null == info) { 
			controlInfo.init();
			// Removing the undecodable entry means the next fetch takes the null-bytes path
			// instead of failing to decode again.
			removeStorageKey(secondaryStorage, "control_data");
			logInfo("fetchStorageControlInfo-----return by decodeTabConfigControlInfo null");
			return;
		}
		updateControlInfo(info);
	}

	@Override
	public void onStorageLoaded() {
		final ConcurrentHashMap<String, TabConfigInfo> newDataMap = loadStorageData();
		if (null == newDataMap) {
			logInfo("fetchStorageData-----newDataMap null");
			return;
		}
		logInfo("fetchStorageData-----newDataMap Size = " + newDataMap.size());
		final ConcurrentHashMap<String, TabConfigInfo> oldDataMap =
				this.<ConcurrentHashMap<String, TabConfigInfo>>getMemoryDataMap(TabConfigDataType.ConfigKey);
		if (null == oldDataMap) {
			logInfo("fetchStorageData-----oldDataMap null");
			return;
		}
		logInfo("fetchStorageData-----oldDataMap Size = " + oldDataMap.size());
		// Stored entries that differ from memory are put into memory and notified, then memory
		// keys missing from storage are removed. For example, with memory {a, b} and storage {b
		// changed, c}, b and c are put, a is removed, and each of the three is notified.
		notifyUpdated(false, oldDataMap, newDataMap);
		notifyRemoved(false, oldDataMap, newDataMap);
	}

	@Override
	public Class<TabConfigDataType> getDataTypeClass() {
		return TabConfigDataType.class;
	}

	@NonNull
	@Override
	public String getStorageName() {
		return "tab_sdk_core_config_data_info";
	}

	@Override
	@NonNull
	public String getSecondaryStorageName() {
		return "tab_sdk_core_config_control_info";
	}

	@Override
	public void saveControlInfo(TabConfigControlInfo controlInfo) {
		final byte[] bytes = ConfigResponseParser.encodeControlInfo(controlInfo);
		// If encoding fails nothing is written, and any control data stored earlier stays as it
		// was.
		if (null == bytes) return;
		putStorageBytes(secondaryStorage, "control_data", bytes);
	}

	@Override
	public void updateControlInfo(TabConfigControlInfo info) {
		if (null == info) return;
		logInfo("updateControlInfo = " + info.toString());
		// Copies the four values into the existing controlInfo object instead of replacing the
		// object.
		controlInfo.set(info.getData(), info.isEnableReport(),
				info.getRollInterval(), info.getReportInterval());
	}

	@Override
	public void removeConfig(TabConfigInfo info) {
		if (null == info) return;
		final String key = info.getKey();
		// Empty keys are ignored, so nothing is removed or notified for them.
		if (TextUtils.isEmpty(key)) return;
		removeStorageKey(storage, key);
		notifyKeyChanged(key);
	}

	@Override
	public boolean createStorage(String key) {
		// Serves as a key check: true only for a non-empty key, and getConfig and getExtra return
		// null otherwise.
		return !TextUtils.isEmpty(key);
	}
	
	@Override
	public String getLogTag() {
		return "TabConfigDataStorage";
	}
	
	@Override
	public long getStorageDataVersion() {
		// Returns 0 when no version has been stored.
		return getStorageLong(secondaryStorage, "data_version", 0L);
	}

	@Override
	public void setDataVersion(long version) {
		putStorageLong(secondaryStorage, "data_version", version);
	}

	@Override
	public void clearData() {
		// Only controlInfo.reset() is called; no storage entry is removed here.
		controlInfo.reset();
	}

	/**
	 * Applies each new entry that is non-null and not equal to the old entry under its key.
	 * saveToStorage chooses putData, or a memory-only put followed by a change notice. Keys that
	 * are in the old map but not the new one are left to notifyRemoved.
	 */
	private void notifyUpdated(boolean saveToStorage,
							   ConcurrentHashMap<String, TabConfigInfo> oldDataMap,
							   ConcurrentHashMap<String, TabConfigInfo> newDataMap) {
		if (null == oldDataMap || null == newDataMap)
			return;
		// Casting to AbstractMap makes keySet() resolve to the plain Set signature instead of
		// ConcurrentHashMap's KeySetView return type.
		final Set<String> keys = ((AbstractMap<String, TabConfigInfo>) newDataMap).keySet();
		if (null == keys || keys.isEmpty()) return;
		// The loop walks a fixed copy of the keys because the maps may change while it runs.
		final Set<String> snapshot = new HashSet<String>(keys);
		for (final String key : snapshot) {
			if (TextUtils.isEmpty(key)) continue;
			final TabConfigInfo info = newDataMap.get(key);
			// A key new to the old map is compared against null, which an equals that keeps the
			// Object contract reports as unequal, so the entry is applied.
			if (null == info || info.equals(oldDataMap.get(key))) continue;
			if (saveToStorage) {
				putData(TabConfigDataType.ConfigKey, key, info);
			} else {
				putMemoryData(TabConfigDataType.ConfigKey, key, info);
				notifyKeyChanged(key);
			}
		}
	}

	/**
	 * Removes every old key that the new map lacks, either through removeData or from memory only
	 * with a change notice, depending on saveToStorage.
	 */
	private void notifyRemoved(boolean saveToStorage,
							   ConcurrentHashMap<String, TabConfigInfo> oldDataMap,
							   ConcurrentHashMap<String, TabConfigInfo> newDataMap) {
		if (null == oldDataMap || null == newDataMap)
			return;
		final Set<String> keys = ((AbstractMap<String, TabConfigInfo>) oldDataMap).keySet();
		if (null == keys || keys.isEmpty())
			return;
		final Set<String> snapshot = new HashSet<String>(keys);
		for (final String key : snapshot) {
			if (TextUtils.isEmpty(key)) continue;
			if (!newDataMap.containsKey(key)) {
				if (saveToStorage) {
					removeData(TabConfigDataType.ConfigKey, key);
				} else {
					removeMemoryData(TabConfigDataType.ConfigKey, key);
					notifyKeyChanged(key);
				}
			}
		}
	}

	/**
	 * Builds a map keyed by each decoded entry's own key, not by its storage key. If two storage
	 * keys decode to the same config key, the one later in getAllKeys order wins.
	 */
	private ConcurrentHashMap<String, TabConfigInfo> loadStorageData() {
		final ConcurrentHashMap<String, TabConfigInfo> dataMap = new ConcurrentHashMap<String, TabConfigInfo>();
		final String[] storageAllKeys = getAllKeys(storage);
		if (null == storageAllKeys || storageAllKeys.length <= 0) {
			logInfo("loadStorageData-----return by storageAllKeys empty");
			// Returns an empty map, never null, when storage has no keys.
			return dataMap;
		}
		logInfo("loadStorageData-----storageAllKeys length = " + storageAllKeys.length);
		for (String storageKey : storageAllKeys) {
			if (TextUtils.isEmpty(storageKey)) continue;
			final byte[] bytes = getStorageBytes(storage, storageKey, dataKeyBytes);
			if (null == bytes) continue;
			final TabConfigInfo configInfo =
					ConfigResponseParser.decodeConfigInfo(bytes, getExtra(storageKey));
			// Undecodable entries and entries without a key are deleted from storage so later
			// loads do not meet them again.
			if (null == configInfo) {
				removeStorageKey(storage, storageKey);
				logInfo("loadStorageData-----decodeConfigInfo null, dataKey = " + storageKey);
				continue;
			}
			final String configInfoKey = configInfo.getKey();
			if (TextUtils.isEmpty(configInfoKey)) {
				removeStorageKey(storage, storageKey);
				logInfo("loadStorageData-----configInfoKey empty, dataKey = " + storageKey);
				continue;
			}
			dataMap.put(configInfoKey, configInfo);
		}
		return dataMap;
	}

	@Override
    public TabConfigInfo getConfig(TabConfigDataType type, String dataKey) {
		if (!createStorage(dataKey))
			return null;
		// Reads from storage on every call and decodes with the extra registered under the same
		// key. Returns null for an empty key, missing bytes or a failed decode.
		final byte[] bytes = getStorageBytes(storage, dataKey, dataKeyBytes);
		if (null == bytes) return null;
		return ConfigResponseParser.decodeConfigInfo(bytes, getExtra(dataKey));
	}

	/**
	 * Returns the user param stored under dataKey, or null when the key is empty or no params were
	 * supplied.
	 */
	private Object getExtra(String dataKey) {
		if (!createStorage(dataKey))
			return null;
		final Map<String, Object> extra = this.extras;
		if (null == extra) return null;
		return extra.get(dataKey);
	}

	@Override
    public void saveConfig(@Nullable TabConfigInfo configInfo) {
		if (null == configInfo) return;
		final String key = configInfo.getKey();
		if (TextUtils.isEmpty(key)) return;
		// Nothing is written or notified when the key is empty or encoding fails.
		final byte[] bytes = ConfigResponseParser.encodeConfigInfo(configInfo);
		if (null == bytes) return;
		putStorageBytes(storage, key, bytes);
		notifyKeyChanged(key);
	}

	@Override
	public void onVersionChanged(long version) {
		updateDataVersion(version);
	}

	@Override
	public void handleResponseData(boolean needPullAll,
									  @Nullable ConcurrentHashMap<String, TabConfigInfo> newDataMap) {
		if (null == newDataMap) {
			logInfo("handleResponseData-----responseData null");
			return;
		}
		final ConcurrentHashMap<String, TabConfigInfo> oldDataMap =
				this.<ConcurrentHashMap<String, TabConfigInfo>>getMemoryDataMap(TabConfigDataType.ConfigKey);
		if (null == oldDataMap) {
			logInfo("handleResponseData-----oldDataMap null");
			return;
		}
		// Changed entries are always written, but stale ones are removed only when needPullAll is
		// set, so a partial response adds or replaces keys and never drops any.
		this.notifyUpdated(true, oldDataMap, newDataMap);
		if (needPullAll) notifyRemoved(true, oldDataMap, newDataMap);
	}

	@Override
	public void setControlInfo(TabConfigControlInfo switches) {
		// An equal control info is ignored, so applyControlInfo runs only when the values actually
		// change.
		if (null == switches || controlInfo.equals(switches)) return;
		applyControlInfo(switches);
	}

	public void notifyKeyChanged(@NonNull String key) {
		// Notifies only for a non-empty key that componentContext does not hold as config data,
		// and only if an event manager is present.
		if (!TextUtils.isEmpty(key)
				&& !componentContext.containsData(TabConfigDataType.ConfigKey, key)) {
			final TabConfigEventManager em = getEventManager();
			if (null == em) return;
			em.notifyInfoChanged(key);
		}
	}
}
