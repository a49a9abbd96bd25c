/*
 * Toggle settings on top of ConfigParams, adding the set of keys that start in the on state. The
 * builder's set is stored in the setting as the same instance.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

import java.util.Set;

public final class ZenneNiaToggleSetting extends ConfigParams {

    @NonNull private final Set<String> mDefaultToggleOnKeys;

    private ZenneNiaToggleSetting(ToggleSettingBuilder builder) {
        super(builder);
        mDefaultToggleOnKeys = builder.defaultToggleOnKeys;
    }

    @NonNull
    public Set<String> getDefaultToggleOnKeys() {
        return mDefaultToggleOnKeys;
    }

    public static final class ToggleSettingBuilder
            extends ConfigParams.ConfigParamsBuilder<ToggleSettingBuilder, ZenneNiaToggleSetting> {

        /**
         * Starts as DefaultSettings.excludedKeys and is passed to the setting unchanged in
         * build().
         */
        @NonNull
        private Set<String> defaultToggleOnKeys = DefaultSettings.excludedKeys;

        @NonNull
        public ZenneNiaToggleSetting build() {
            return new ZenneNiaToggleSetting(this);
        }

    }
}
