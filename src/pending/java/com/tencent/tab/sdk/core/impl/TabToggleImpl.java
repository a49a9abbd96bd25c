/*
 * Exposes ITabToggle by forwarding each call unchanged to component, the ToggleComponent that
 * createImpl builds from a setting and injector. The class adds no state or checks of its own, so
 * null keys and listeners reach the component as given, and every return value is the component's.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

/**
 * @see ITabToggle
 * */
final class TabToggleImpl extends ComponentFacade<TabConfigSnapshot, TabDependInjector, ToggleComponentContext,
		TabToggleEventType, ToggleEventManager,
		TabToggleDataType, String, TabToggleInfo, TabToggleControlInfo,
		TabToggleDataStorage, ToggleDataFetcher, ToggleDataRoller, ToggleDataManager,
		ToggleComponent> implements ITabToggle {
	
	public TabToggleImpl(@NonNull TabConfigSnapshot setting, @Nullable TabDependInjector injector) {
		super(setting, injector);
	}
	
	@Override
	public ToggleComponent createImpl(@NonNull TabConfigSnapshot setting, @Nullable TabDependInjector injector) {
		// Returns a new ToggleComponent each time it is called.
		return new ToggleComponent(setting, injector);
	}
	
	@Override
	public void addToggleEventListener(@Nullable ITabToggleEventListener listener) {
		component.addToggleEventListener(listener);
	}
	
	@Override
	public void addToggleInfoListener(@Nullable String key, @Nullable ITabToggleInfoListener listen) {
		component.addToggleInfoListener(key, listen);
	}
	
	@Override
	@Nullable
	public TabToggleInfo getToggleInfoByKey(@Nullable String key) {
		return component.getToggleInfoByKey(key);
	}

	@Override
	@Nullable
	public TabToggleInfo getToggleInfoByKey(@Nullable String key, boolean dump) {
		// The dump flag goes to the component unchanged.
		return component.getToggleInfoByKey(key, dump);
	}

	@Override
	public boolean isOnByKey(@Nullable String key) {
		return component.isOnByKey(key);
	}
	
	@Override
	public void refresh(@Nullable ITabRefreshListener listener) {
		// The listener, which may be null, is passed to the component as given.
		component.refresh(listener);
	}
	
	@Override
	public void removeToggleEventListener(@Nullable ITabToggleEventListener listener) {
		component.removeToggleEventListener(listener);
	}
	
	@Override
	public void removeToggleInfoListener(@Nullable String key, @Nullable ITabToggleInfoListener listen) {
		component.removeToggleInfoListener(key, listen);
	}
	
	@Override
	public boolean reportExpose(@Nullable TabToggleInfo info) {
		// The result is the component's answer, unchanged.
		return component.reportExpose(info);
	}
}
