/*
 * Holds the base settings from BaseSetting plus an optional set of keys, and is built only through
 * the nested Builder. copy produces a snapshot whose collections are new instances, or shared
 * defaults when the source has none, and whose environment is deep-copied. withVersion and
 * withEnvironment keep the source's collections by reference and change just one field. All three
 * write into this builder's own fields before building, so a builder reused for them keeps the
 * last values set.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存配置属性。
 * @see BaseSetting
 * 
 */
final class TabConfigSnapshot extends BaseSetting {

	@Nullable
	private final Set<String> keys;

	private TabConfigSnapshot(Builder builder) {
		super(builder);
		this.keys = Builder.getKeys(builder);
	}

	public boolean containsKey(@Nullable String key) {
		// False for a null or empty key, or when there is no key set.
		return !TextUtils.isEmpty(key) && null != keys && keys.contains(key);
	}

	@Nullable
	public Set<String> getKeys() {
		return keys;
	}

	/**
	 * 内存配置属性的构造器，用于创建{@link TabConfigSnapshot}。
	 * @see SettingBuilder
	 */
	public static class Builder extends SettingBuilder<Builder, TabConfigSnapshot> {
		
		/**
		 * Starts as the shared DefaultSettings.excludedKeys set, so a snapshot built without
		 * setKeys refers to that same set.
		 */
		@NonNull
		private Set<String> keys = DefaultSettings.excludedKeys;
		
		public Builder setKeys(@NonNull Set<String> keys) {
			this.keys = keys;
			return this;
		}
		
		@Override
		public Builder self() {
			return this;
		}
		
		public TabConfigSnapshot build() {
			return new TabConfigSnapshot(self());
		}

		/**
		 * Raw Set return type that returns the builder's own set, not a copy; the constructor
		 * assigns it to the Set<String> field unchecked.
		 */
		public static Set getKeys(Builder builder) {
			return builder.keys;
		}
		/**
		 * 创建一个新的默认配置对象，传入老配置，如果老配置属性中某个字段不为空，则使用老配置中的该字段，否则使用刷新后的默认值。
		 * @param defaultSetting 默认配置信息
		 */
		public TabConfigSnapshot copy(@NonNull TabConfigSnapshot defaultSetting) {
			final TabEnvironment environment = TabEnvironment.deepCopy(defaultSetting.getEnvironment());
			Set<String> whitelist = defaultSetting.getWhiteList();
			// A null whitelist falls back to the shared ignoredKeys default. A present one is
			// copied into a new HashSet, so edits to that set do not reach the source snapshot.
			if (null == whitelist) whitelist = DefaultSettings.ignoredKeys;
			else {
				whitelist = new HashSet<>(whitelist);
			}
			Map<String, Object> msgParams = defaultSetting.getExtraParams();
			if (null == msgParams) msgParams = DefaultSettings.paramMap;
			else {
				msgParams = new HashMap<>(ObjectUtils.safeMap(msgParams));
			}
			Map<String, String> extraInfo = defaultSetting.getExtraInfo();
			// extraInfo and extraData always become new ConcurrentHashMap instances, empty when
			// the source has none.
			if (null == extraInfo) extraInfo = new ConcurrentHashMap<String, String>();
			else {
				extraInfo = new ConcurrentHashMap<String, String>(ObjectUtils.safeMap(extraInfo));
			}
			Map<String, Map<String, String>> extraData = defaultSetting.getExtraData();
			if (null == extraData) extraData = new ConcurrentHashMap<String, Map<String, String>>();
			else {
				extraData = new ConcurrentHashMap<String, Map<String, String>>(ObjectUtils.safeMap(extraData));
			}
			Set<String> keys = defaultSetting.getKeys();
			if (null == keys) keys = DefaultSettings.excludedKeys;
			else keys = new HashSet<String>(keys);
			super.setAppId(defaultSetting.getAppId())
					.setUserId(defaultSetting.getUserId())
					.setChannel(defaultSetting.getChannel())
					.setVersion(defaultSetting.getVersion())
					.setEnvironment(environment)
					.setTimeout(defaultSetting.getTimeout())
					.setDebugMode(defaultSetting.isDebugMode())
					.setEnableLog(defaultSetting.isEnableLog())
					.setWhiteList(whitelist)
					.setExtraParams(msgParams)
					.setExtraInfo(extraInfo)
					.setExtraData(extraData)
					.setKeys(keys);
			// Same as build(); the builder keeps the copied values afterwards.
			return new TabConfigSnapshot(this);
		}
		
		/**
		 * Reuses the source's collections and environment as they are; only the version differs.
		 */
		public TabConfigSnapshot withVersion(TabConfigSnapshot s, String version) {
			super.setAppId(s.getAppId())
					.setUserId(s.getUserId())
					.setChannel(s.getChannel())
					.setVersion(version)
					.setEnvironment(s.getEnvironment())
					.setTimeout(s.getTimeout())
					.setDebugMode(s.isDebugMode())
					.setEnableLog(s.isEnableLog())
					.setWhiteList(s.getWhiteList())
					.setExtraParams(s.getExtraParams())
					.setExtraInfo(s.getExtraInfo())
					.setExtraData(s.getExtraData())
					.setKeys(s.getKeys());
			return build();
		}
		
		/**
		 * Deep-copies env so later changes to the argument do not reach the snapshot; every other
		 * value is shared with s.
		 */
		public TabConfigSnapshot withEnvironment(TabConfigSnapshot s, TabEnvironment env) {
			super.setAppId(s.getAppId())
					.setUserId(s.getUserId())
					.setChannel(s.getChannel())
					.setVersion(s.getVersion())
					.setEnvironment(TabEnvironment.deepCopy(env))
					.setTimeout(s.getTimeout())
					.setDebugMode(s.isDebugMode())
					.setEnableLog(s.isEnableLog())
					.setWhiteList(s.getWhiteList())
					.setExtraParams(s.getExtraParams())
					.setExtraInfo(s.getExtraInfo())
					.setExtraData(s.getExtraData())
					.setKeys(s.getKeys());
			return build();
		}
	}
}
