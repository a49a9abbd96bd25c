/*
 * Immutable settings for one ZenneNia instance, assembled through SettingBuilder. The constructor
 * normalizes the builder's values so that string getters give "" instead of null, the environment
 * falls back to DefaultSettings, and the request timeout is always positive. The factory keys its
 * cache on the app id and scene id held here.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.config.TabModuleType;

public final class ZenneNiaSetting {

    /**
     * Builder defaults: every module type, and no toggle or config setting.
     */
    @NonNull private static final TabModuleType DEFAULT_TAB_MODULE_TYPE = TabModuleType.All;
    @Nullable private static final ZenneNiaToggleSetting DEFAULT_TAB_SDK_TOGGLE_SETTING = null;
    @Nullable private static final ZenneNiaConfigSetting DEFAULT_TAB_SDK_CONFIG_SETTING = null;
    @NonNull private final String mAppId;
    @NonNull private final String mAppKey;
    @NonNull private final TabEnvironment mEnvironment;
    @NonNull private final String mGuid;
    private final int mRequestTimeout;
    @NonNull private final String mSceneId;
    @NonNull private final TabModuleType mTabModuleType;
    @Nullable private final ZenneNiaToggleSetting mZenneNiaToggleSetting;
    @Nullable private final ZenneNiaConfigSetting mZenneNiaConfigSetting;

    private ZenneNiaSetting(@NonNull SettingBuilder builder) {
        // TextUtils.isEmpty treats null and "" alike, so a null passed to a builder setter ends up
        // as "".
        mAppId = TextUtils.isEmpty(builder.appId) ? "" : builder.appId;
        mAppKey = TextUtils.isEmpty(builder.appKey) ? "" : builder.appKey;
        // An empty scene id stays "" here; the factory later maps it to "EmptySceneId".
        mSceneId = TextUtils.isEmpty(builder.sceneId) ? "" : builder.sceneId;
        mGuid = TextUtils.isEmpty(builder.guid) ? "" : builder.guid;
        mEnvironment = builder.environment == null ? DefaultSettings.defaultEnvironment : builder.environment;
        // A zero or negative timeout becomes 15; for example, -5 gives 15 and 30 stays 30.
        mRequestTimeout = builder.requestTimeout <= 0 ? 15 : builder.requestTimeout;
        // Copied without any fallback, so whatever the builder holds, including null, is what
        // getTabModuleType returns.
        mTabModuleType = builder.tabModuleType;
        // Both sub-settings may be null, which is also their default.
        mZenneNiaToggleSetting = builder.zenneNiaToggleSetting;
        mZenneNiaConfigSetting = builder.zenneNiaConfigSetting;
    }

    @NonNull
    public String getAppId() {
        return mAppId;
    }

    @NonNull
    public String getAppKey() {
        return mAppKey;
    }

    @NonNull
    public TabEnvironment getEnvironment() {
        return mEnvironment;
    }

    @NonNull
    public String getGuid() {
        return mGuid;
    }

    public int getRequestTimeout() {
        return mRequestTimeout;
    }

    @NonNull
    public String getSceneId() {
        return mSceneId;
    }

    @NonNull
    public TabModuleType getTabModuleType() {
        return mTabModuleType;
    }

    @Nullable
    public ZenneNiaConfigSetting getZenneNiaConfigSetting() {
        return mZenneNiaConfigSetting;
    }

    @Nullable
    public ZenneNiaToggleSetting getZenneNiaToggleSetting() {
        return mZenneNiaToggleSetting;
    }

    /**
     * Builder of {@link ZenneNiaSetting}.
     */
    public static final class SettingBuilder {

        /**
         * All strings start as "", the environment as DefaultSettings.defaultEnvironment and the
         * timeout as 15.
         */
        @NonNull
        private String appId = "";
        @NonNull
        private String appKey = "";
        @NonNull
        private String guid = "";
        @NonNull
        private TabEnvironment environment = DefaultSettings.defaultEnvironment;
        private int requestTimeout = 15;
        @NonNull
        private String sceneId = "";
        @NonNull
        private TabModuleType tabModuleType = DEFAULT_TAB_MODULE_TYPE;
        @Nullable
        private ZenneNiaToggleSetting zenneNiaToggleSetting = DEFAULT_TAB_SDK_TOGGLE_SETTING;
        @Nullable
        private ZenneNiaConfigSetting zenneNiaConfigSetting = DEFAULT_TAB_SDK_CONFIG_SETTING;

        @NonNull
        public ZenneNiaSetting build() {
            // Each call builds a new setting from the builder's current values, so one builder can
            // produce several settings.
            return new ZenneNiaSetting(this);
        }

        /**
         * 设置应用的AppKey
         *
         * @param appKey 业务方AppKey
         * @return 当前builder实例
         */
        @NonNull
        public SettingBuilder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 设置guid
         *
         * @param guid 用户的guid
         * @return 当前builder实例
         */
        @NonNull
        public SettingBuilder setGuid(@NonNull String guid) {
            this.guid = guid;
            return this;
        }

        /**
         * 设置APPID
         *
         * @param appId 业务方APPID。必传参数
         * @return 当前builder实例
         */
        @NonNull
        public SettingBuilder setAppId(@NonNull String appId) {
            // The factory's create() returns null when this is left empty.
            this.appId = appId;
            return this;
        }

        /**
         * 设置TabModuleType
         *
         * @param tabModuleType 模块枚举
         * @return 当前builder实例
         */
        @NonNull
        public SettingBuilder setTabModuleType(@Nullable TabModuleType tabModuleType) {
            // Stored as given, with no null check.
            this.tabModuleType = tabModuleType;
            return this;
        }

        /**
         * 设置开关的初始值
         *
         * @param zenneNiaToggleSetting 开关的初始值
         * @return 当前builder实例
         */
        @NonNull
        public SettingBuilder setZenneNiaToggleSetting(@Nullable ZenneNiaToggleSetting zenneNiaToggleSetting) {
            // Holds default toggle values; null means none.
            this.zenneNiaToggleSetting = zenneNiaToggleSetting;
            return this;
        }
    }

}
