/*
 * Config setting that adds a user-params map to the BaseSetting fields, built only through
 * TabConfigDataBuilder because the constructor is private. The builder can rebuild from an
 * existing instance in three ways. copy duplicates the environment and collections, copyWithKey
 * shares every reference and replaces the version with the key, and copyWithEnvironment shares
 * everything except a deep copy of the given environment. Each of these writes its values into the
 * builder it is called on before build, so that builder keeps the copied state afterward.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TABConfig部分注入值
 */
final class TabConfigData extends BaseSetting {
    // 用户属性
    private final Map<String, Object> mUserParams;

    /**
     * 实验配置构建器
     *
     * @param tabConfigSettingBuilder 配置构建器
     */
    private TabConfigData(TabConfigDataBuilder tabConfigSettingBuilder) {
        // The user params are read from the builder as a raw Map, so this assignment is an
        // unchecked conversion.
        super(tabConfigSettingBuilder);
        mUserParams = TabConfigDataBuilder.getUserParams(tabConfigSettingBuilder);
    }

    /**
     * 获取用户属性
     *
     * @return 用户属性
     */
    public Map<String, Object> getUserParams() {
        return mUserParams;
    }

    /**
     * Extends the shared SettingBuilder and returns itself from self() so that chained base
     * setters keep this builder type.
     */
    public static class TabConfigDataBuilder extends SettingBuilder<TabConfigDataBuilder, TabConfigData> {

        // 用户属性
        private Map<String, Object> userParams = DefaultSettings.extraParams;

        /**
         * A null collection in other is replaced by a default, and a non-null one is copied into a
         * new container. The environment is deep-copied, the extra params and extra info pass
         * through ObjectUtils.copyMap before being wrapped, and the user params get only a new
         * HashMap, so their values stay shared with other.
         */
        public TabConfigData copy(TabConfigData other) {
            TabEnvironment environmentCopy = TabEnvironment.deepCopy(other.getEnvironment());
            Set<String> mWhiteList = other.getWhiteList();
            // A null whitelist falls back to the shared DefaultSettings.ignoredKeys set rather
            // than to a new empty set.
            Set<String> whiteListCopy = null != mWhiteList ? new HashSet<>(mWhiteList) : DefaultSettings.ignoredKeys;
            final Map<String, Object> mInitialExtraParams = other.getExtraParams();
            Map<String, Object> extraParamsCopy = null != mInitialExtraParams ? new HashMap<>(ObjectUtils.copyMap(mInitialExtraParams)) : DefaultSettings.paramMap;
            final Map<String, String> mInitialExtraInfo = other.getExtraInfo();
            // Extra info and extra data always end up in a ConcurrentHashMap, a new empty one when
            // the source is null. ConcurrentHashMap rejects null keys and values, so a copied map
            // that still holds one makes this throw NullPointerException.
            ConcurrentHashMap<String,String> extraInfoCopy = null != mInitialExtraInfo ? new ConcurrentHashMap<>(ObjectUtils.copyMap(mInitialExtraInfo)) : new ConcurrentHashMap<>();
            final Map<String, String> mInitialExtraData = other.getExtraData();
            ConcurrentHashMap<String,String> extraDataCopy = null != mInitialExtraData ? new ConcurrentHashMap<>(ObjectUtils.copyMap(mInitialExtraData)) : new ConcurrentHashMap<>();
            final Map<String, Object> mInitialUserParams = other.getUserParams();
            Map<String, Object> userParamsCopy = null != mInitialUserParams ? new HashMap<>(mInitialUserParams) : DefaultSettings.extraParams;
            // Each setter returns this builder, so the chain writes every field before build and
            // the call order does not matter.
            return setAppId(other.getAppId())
                    .setUserId(other.getUserId())
                    .setChannel(other.getChannel())
                    .setVersion(other.getVersion())
                    .setEnvironment(environmentCopy)
                    .setTimeout(other.getTimeout())
                    .setDebugMode(other.isDebugMode())
                    .setEnableLog(other.isEnableLog())
                    .setWhiteList(whiteListCopy)
                    .setExtraParams(extraParamsCopy)
                    .setExtraInfo(extraInfoCopy)
                    .setExtraData(extraDataCopy)
                    .setUserParams(userParamsCopy)
                    .build();
        }

        public TabConfigData build() {
            return new TabConfigData(this);
        }

        @Override
        public TabConfigDataBuilder self() {
            return this;
        }

        public static Map getUserParams(TabConfigDataBuilder tabConfigDataBuilder) {
            return tabConfigDataBuilder.userParams;
        }

        /**
         * 设置用户参数
         *
         * @param userParams 用户参数
         * @return SDK配置构建器
         */
        public TabConfigDataBuilder setUserParams(Map<String, Object> userParams) {
            // The map is stored as given, and a null passed here is kept as null.
            this.userParams = userParams;
            return this;
        }

        /**
         * Makes the new instance's version equal to key. The environment and all collections are
         * the same objects other holds, so a later change to one of them shows in both settings.
         */
        public TabConfigData copyWithKey(TabConfigData other, String key) {
            return setAppId(other.getAppId())
                    .setUserId(other.getUserId())
                    .setChannel(other.getChannel())
                    .setVersion(key)
                    .setEnvironment(other.getEnvironment())
                    .setTimeout(other.getTimeout())
                    .setDebugMode(other.isDebugMode())
                    .setEnableLog(other.isEnableLog())
                    .setWhiteList(other.getWhiteList())
                    .setExtraParams(other.getExtraParams())
                    .setExtraInfo(other.getExtraInfo())
                    .setExtraData(other.getExtraData())
                    .setUserParams(other.getUserParams())
                    .build();
        }

        /**
         * 拷贝上一个TABConfigComponentData携带的实例与external数据，后构建
         *
         * @param other       上一个TABConfigComponentData
         * @param environment tabEnvironment
         * @return 新的TABConfigComponentData实例
         */
        public TabConfigData copyWithEnvironment(TabConfigData other,
                TabEnvironment environment) {
            // Only the environment is copied, through TabEnvironment.deepCopy; whitelist, extras
            // and user params stay shared with other.
            return setAppId(other.getAppId())
                    .setUserId(other.getUserId())
                    .setChannel(other.getChannel())
                    .setVersion(other.getVersion())
                    .setEnvironment(TabEnvironment.deepCopy(environment))
                    .setTimeout(other.getTimeout())
                    .setDebugMode(other.isDebugMode())
                    .setEnableLog(other.isEnableLog())
                    .setWhiteList(other.getWhiteList())
                    .setExtraParams(other.getExtraParams())
                    .setExtraInfo(other.getExtraInfo())
                    .setExtraData(other.getExtraData())
                    .setUserParams(other.getUserParams())
                    .build();
        }

    }
}
