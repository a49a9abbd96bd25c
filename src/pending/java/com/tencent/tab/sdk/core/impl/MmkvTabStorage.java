/*
 * Adapts one MMKV instance to ITabStorage, and each method forwards to the matching MMKV call. The
 * constructor throws IllegalStateException while MMKV's root directory is null, so MMKV.initialize
 * must run before any storage is created. The instance is opened in multi-process mode, and
 * lock/unlock expose MMKV's lock so callers can bracket multi-step updates.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.mmkv.MMKV;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;

final class MmkvTabStorage implements ITabStorage {
    private final MMKV mMmkv;

    public MmkvTabStorage(String id) {
        if (MMKV.getRootDir() == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // open the storage with the given id in multi-process mode
        mMmkv = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public String[] allKeys() {
        return mMmkv.allKeys();
    }

    @Override
    public void clear() {
        mMmkv.clearAll();
    }

    @Override
    public byte[] getByteArray(String str) {
        return mMmkv.decodeBytes(str);
    }

    @Override
    public long getLong(String str, long defaultValue) {
        // defaultValue is what comes back when the key has no stored long.
        return mMmkv.decodeLong(str, defaultValue);
    }

    @Override
    public void lock() {
        mMmkv.lock();
    }

    @Override
    public void putByteArray(String str, byte[] bytes) {
        mMmkv.encode(str, bytes);
    }

    @Override
    public void putLong(String str, long value) {
        mMmkv.encode(str, value);
    }

    @Override
    public void remove(String str) {
        mMmkv.remove(str);
    }

    @Override
    public void trim() {
        mMmkv.trim();
    }

    @Override
    public void unlock() {
        mMmkv.unlock();
    }
}
