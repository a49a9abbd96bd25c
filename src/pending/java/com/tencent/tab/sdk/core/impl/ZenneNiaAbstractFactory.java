/*
 * Caches one ZenneNia per pair of app id and scene id, and subclasses supply the default injector.
 * create() returns the cached instance when one exists and builds and stores a new one otherwise.
 * An empty or null scene id is mapped to "EmptySceneId" in both create() and get(), so the two
 * agree on keys.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A factory class for instantiating new ZenneNia object.
 */
public abstract class ZenneNiaAbstractFactory {

    private static final String DEFAULT_SCENE_ID = "EmptySceneId";
    private final ConcurrentHashMap<CacheKey, ZenneNia> mZenneNiaMap = new ConcurrentHashMap<>();

    @NonNull
    public abstract TabDependInjector getDefaultDependInjector();

    @Nullable
    public synchronized ZenneNia create(ZenneNiaSetting setting, TabDependInjector injector) {
        if (setting == null || injector == null) {
            return null;
        }

        String appId = setting.getAppId();
        // Without an app id nothing is created or cached.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        String sceneId = TextUtils.isEmpty(setting.getSceneId()) ? DEFAULT_SCENE_ID : setting.getSceneId();

        ZenneNia instance = get(appId, sceneId);
        if (instance != null) {
            return instance;
        }
        ZenneNia zenneNia = new ZenneNia(setting, injector);
        CacheKey key = new CacheKey.CacheKeyBuilder().setFirst(appId).setSecond(sceneId).build();
        mZenneNiaMap.put(key, zenneNia);
        return zenneNia;
    }

    @Nullable
    public ZenneNia get(String appId, String sceneId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        if (TextUtils.isEmpty(sceneId)) {
            sceneId = DEFAULT_SCENE_ID;
        }

        CacheKey key = new CacheKey.CacheKeyBuilder().setFirst(appId).setSecond(sceneId).build();
        return mZenneNiaMap.get(key);
    }

    @Nullable
    public ZenneNia create(ZenneNiaSetting setting) {
        // Same as the two-argument form, with the injector taken from the subclass.
        return create(setting, getDefaultDependInjector());
    }

}
