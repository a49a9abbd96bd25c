/*
 * Immutable set of config flags and collections: initiative update, auto report, auto poll,
 * fixed-after-hit keys, profiles, model params and extra params. Each value is read once at
 * construction from a self-typed builder, through that builder's static accessors. The builder
 * starts with initiative update and auto poll on, auto report off, and each collection pointing at
 * a static DefaultSettings field.
 */
package com.tencent.tab.sdk.core.impl;

import java.util.Map;
import java.util.Set;

abstract class ConfigParams {
    private final boolean mIsInitiativeUpdate;
    private final boolean mIsAutoReport;
    private final boolean mIsAutoPoll;
    private final Set<String> mFixedAfterHitKeys;
    private final Map<String, String> mProfiles;
    private final Map<String, String> mModelParams;
    private final Map<String, String> mExtraParams;

    /**
     * Copies references, not contents. The set and maps held here are the same objects the builder
     * holds, so a change made through a getter is seen by every holder of that reference,
     * including other instances that kept a DefaultSettings default.
     */
    public ConfigParams(
            ConfigParamsBuilder<?, ?> settingBuilder) {
        this.mIsInitiativeUpdate = ConfigParamsBuilder.getInitiativeUpdate(settingBuilder);
        this.mIsAutoReport = ConfigParamsBuilder.getAutoReport(settingBuilder);
        this.mIsAutoPoll = ConfigParamsBuilder.getAutoPoll(settingBuilder);
        this.mFixedAfterHitKeys = ConfigParamsBuilder.getFixedAfterHitKeys(settingBuilder);
        this.mProfiles = ConfigParamsBuilder.getProfiles(settingBuilder);
        this.mModelParams = ConfigParamsBuilder.getModelParams(settingBuilder);
        this.mExtraParams = ConfigParamsBuilder.getExtraParams(settingBuilder);
    }

    public Map<String, String> getExtraParams() {
        return mExtraParams;
    }

    public Set<String> getFixedAfterHitKeys() {
        return mFixedAfterHitKeys;
    }

    public Map<String, String> getModelParams() {
        return mModelParams;
    }

    public Map<String, String> getProfiles() {
        return mProfiles;
    }

    public boolean isAutoPoll() {
        return mIsAutoPoll;
    }

    public boolean isAutoReport() {
        return mIsAutoReport;
    }

    public boolean isInitiativeUpdate() {
        return mIsInitiativeUpdate;
    }

    /**
     * The self-referencing SettingBuilder parameter lets subclass builders return their own type,
     * and Setting names the ConfigParams subtype they produce.
     */
    public static abstract class ConfigParamsBuilder<SettingBuilder extends ConfigParamsBuilder<SettingBuilder, Setting>,
            Setting extends ConfigParams> {
        private boolean initiativeUpdate = true;
        private boolean autoReport = false;
        private boolean autoPoll = true;
        private Set<String> fixedAfterHitKeys = DefaultSettings.ignoredKeys;
        private Map<String,String> profiles = DefaultSettings.paramMap;
        private Map<String,String> modelParams = DefaultSettings.extraMap;
        private Map<String,String> extraParams = DefaultSettings.stringParams;

        public static boolean getInitiativeUpdate(ConfigParamsBuilder configParamsBuilder) {
            return configParamsBuilder.initiativeUpdate;
        }

        public static boolean getAutoReport(ConfigParamsBuilder configParamsBuilder) {
            return configParamsBuilder.autoReport;
        }

        public static boolean getAutoPoll(ConfigParamsBuilder configParamsBuilder) {
            return configParamsBuilder.autoPoll;
        }

        /**
         * These accessors return raw Set and Map types, so the constructor's assignments to the
         * typed fields are unchecked conversions.
         */
        public static Set getFixedAfterHitKeys(ConfigParamsBuilder configParamsBuilder) {
            return configParamsBuilder.fixedAfterHitKeys;
        }

        public static Map getProfiles(ConfigParamsBuilder configParamsBuilder) {
            return configParamsBuilder.profiles;
        }

        public static Map getModelParams(ConfigParamsBuilder configParamsBuilder) {
            return configParamsBuilder.modelParams;
        }

        public static Map getExtraParams(ConfigParamsBuilder configParamsBuilder) {
            return configParamsBuilder.extraParams;
        }
    }
}
