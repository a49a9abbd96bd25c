/*
 * Specialises EventNotifierMap for config-info listeners keyed by String: isValid accepts only
 * non-empty keys, and createNotifier returns a new ConfigInfoListenerHolder, a WeakListenerManager
 * of ITabConfigInfoListener, each time it is called.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;

final class ConfigInfoManager extends EventNotifierMap<String, ITabConfigInfoListener, ConfigInfoManager.ConfigInfoListenerHolder> {

    public ConfigInfoManager() {
    }

    @Override
    public boolean isValid(String key) {
        return !TextUtils.isEmpty(key);
    }

    @Override
    public ConfigInfoListenerHolder createNotifier() {
        return new ConfigInfoListenerHolder();
    }

    public static final class ConfigInfoListenerHolder extends WeakListenerManager<ITabConfigInfoListener> {
    }
}
