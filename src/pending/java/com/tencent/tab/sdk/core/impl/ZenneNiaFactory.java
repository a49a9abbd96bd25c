/*
 * Single factory instance held in a nested holder class, so it is created when SingletonHolder is
 * first used, under the JVM's class-initialization locking. Its default injector is taken from
 * DependInjectorHolder.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

public final class ZenneNiaFactory extends ZenneNiaAbstractFactory {

    private ZenneNiaFactory() {
    }

    @NonNull
    @Override
    public TabDependInjector getDefaultDependInjector() {
        // Called on every create(setting) call, so each one asks the holder to build an injector.
        return DependInjectorHolder.getInstance().build();
    }

    public static ZenneNiaFactory singleton() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {

        private static final ZenneNiaFactory sInstance = new ZenneNiaFactory();

        public static ZenneNiaFactory getInstance() {
            return sInstance;
        }

    }
}
