/*
 * Config settings on top of ConfigParams, adding a map of default config values. The constructor
 * passes the builder to the superclass and then fetches the map through the builder's static
 * helper. The builder reuses ConfigParamsBuilder with itself and the setting as type arguments.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ZenneNiaConfigSetting extends ConfigParams {

    @NonNull private final Map<String, Object> mDefaultConfigValues;

    private ZenneNiaConfigSetting(ConfigSettingBuilder builder) {
        super(builder);
        mDefaultConfigValues = ConfigSettingBuilder.getDefaultConfigValues(builder);
    }

    @NonNull
    public Map<String, Object> getDefaultConfigValues() {
        return mDefaultConfigValues;
    }

    public static final class ConfigSettingBuilder
            extends ConfigParams.ConfigParamsBuilder<ConfigSettingBuilder, ZenneNiaConfigSetting> {

        // No default config values are kept by this builder, so reading them always fails.
        public static Map<String, Object> getDefaultConfigValues(ConfigSettingBuilder builder) {
            throw null;
        }

    }

}
