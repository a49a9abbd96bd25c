/*
 * Keeps per-toggle-key listener sets for toggle-info-changed events, creating a set when a key
 * gets its first listener; empty or null keys are rejected.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

final class ToggleInfoManager
        extends EventNotifierMap<String, ITabToggleInfoListener, ToggleInfoManager.ToggleInfoListeners> {

    public ToggleInfoManager() {
    }

    @Override
    public boolean isValidKey(String key) {
        return !TextUtils.isEmpty(key);
    }

    @Override
    public ToggleInfoListeners createNotifier() {
        return new ToggleInfoListeners();
    }

    /**
     * Adds nothing to WeakListenerManager; it serves as the concrete notifier type.
     */
    public static final class ToggleInfoListeners extends WeakListenerManager<ITabToggleInfoListener> {

    }
}
