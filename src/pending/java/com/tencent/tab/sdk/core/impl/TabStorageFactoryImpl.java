/*
 * Makes an MMKV-backed storage for an id and returns null instead when the id is null or empty.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;

final class TabStorageFactoryImpl implements ITabStorageFactory {
    public TabStorageFactoryImpl() {}

    @Override
    public ITabStorage create(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Each call builds a new wrapper, which throws IllegalStateException if MMKV has not been
        // initialized.
        return new MmkvTabStorage(id);
    }
}
