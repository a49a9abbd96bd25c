/*
 * Exposes the toggle API by delegating each call to one of two objects from the base manager.
 * Listener registration and removal go to the ToggleEventManager, while lookups, on-state checks,
 * refresh and exposure reporting go to the ToggleDataManager. The remaining overrides are factory
 * hooks: they build the data manager and context, and derive new settings snapshots with an
 * environment, a key or defaults through TabConfigSnapshot.Builder.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

final class ToggleComponent extends BaseComponentManager<TabConfigSnapshot, TabDependInjector, ToggleComponentContext, TabToggleEventType, ToggleEventManager, TabToggleDataType, String, TabToggleInfo, TabToggleControlInfo, TabToggleDataStorage, ToggleDataFetcher, ToggleDataRoller, ToggleDataManager> implements ITabToggle {
    public ToggleComponent(TabConfigSnapshot tabConfigSnapshot, TabDependInjector tabDependInjector) {
        super(tabConfigSnapshot, tabDependInjector);
    }

    @Override
    public final void addToggleEventListener(ITabToggleEventListener iTabToggleEventListener) {
        // Listeners are registered on the event manager, not the data manager, so removal must go
        // through the same getEventManager instance.
        getEventManager().addToggleEventListener(iTabToggleEventListener);
    }

    @Override
    public final void addToggleInfoListener(String str, ITabToggleInfoListener iTabToggleInfoListener) {
        getEventManager().addToggleInfoListener(str, iTabToggleInfoListener);
    }

    @Override
    public final ToggleDataManager createComponentData(TabConfigSnapshot tabConfigSnapshot, TabDependInjector tabDependInjector, ToggleComponentContext toggleComponentContext) {
        // Creates a new data manager on every call; nothing here caches it.
        return new ToggleDataManager(tabConfigSnapshot, tabDependInjector, toggleComponentContext);
    }

    @Override
    public final ToggleComponentContext createToggleContext(TabConfigSnapshot tabConfigSnapshot, TabDependInjector tabDependInjector) {
        return new ToggleComponentContext(tabConfigSnapshot, tabDependInjector);
    }

    @Override
    public final TabConfigSnapshot withEnvironment(TabConfigSnapshot tabConfigSnapshot, TabEnvironment tabEnvironment) {
        // Returns a snapshot built by the builder from the given one and the environment, rather
        // than changing the argument here.
        return new TabConfigSnapshot.Builder().buildWithEnvironment(tabConfigSnapshot, tabEnvironment);
    }

    @Override
    public final String getTag() {
        return "TabToggleComponent";
    }

    @Override
    public final TabToggleInfo getToggleInfoByKey(String str) {
        // The one-argument form leaves the auto-report choice to the data manager; the
        // two-argument form passes the caller's flag through.
        return getDataManager().getToggleInfoByKey(str);
    }

    @Override
    public final boolean isOnByKey(String str) {
        return getDataManager().isOnByKey(str);
    }

    @Override
    public final void refresh(ITabRefreshListener iTabRefreshListener) {
        getDataManager().refresh(iTabRefreshListener);
    }

    @Override
    public final void removeToggleEventListener(ITabToggleEventListener iTabToggleEventListener) {
        getEventManager().removeToggleEventListener(iTabToggleEventListener);
    }

    @Override
    public final void removeToggleInfoListener(String str, ITabToggleInfoListener iTabToggleInfoListener) {
        getEventManager().removeToggleInfoListener(str, iTabToggleInfoListener);
    }

    @Override
    public final boolean reportExpose(TabToggleInfo tabToggleInfo) {
        return getDataManager().reportExpose(tabToggleInfo);
    }

    @Override
    public final TabToggleInfo getToggleInfoByKey(String str, boolean z) {
        // z is passed on unchanged as the data manager's second argument.
        return getDataManager().getToggleInfoByKey(str, z);
    }

    @Override
    public final TabConfigSnapshot withDefaults(TabConfigSnapshot tabConfigSnapshot) {
        return new TabConfigSnapshot.Builder().buildDefault(tabConfigSnapshot);
    }

    @Override
    public final TabConfigSnapshot withKey(TabConfigSnapshot tabConfigSnapshot, String str) {
        return new TabConfigSnapshot.Builder().buildWithKey(tabConfigSnapshot, str);
    }
}
