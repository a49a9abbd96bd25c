/*
 * Binds DataRoller's generic roll logic to the config types (TabConfigData, ConfigDataContext,
 * TabConfigInfo and related ones), adding only a fixed tag; the constructor passes every argument
 * straight to DataRoller.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 配置属性信息拉取器，用于定时拉取配置属性信息。
 * @see DataRoller
 */
final class TabConfigDataRoller extends DataRoller<TabConfigData, TabDependInjector, ConfigDataContext,
		TabConfigEventType, TabConfigEventManager,
		TabConfigDataType, String, TabConfigInfo> {

	public TabConfigDataRoller(@NonNull TabConfigData data, @Nullable TabDependInjector injector,
							   @NonNull ConfigDataContext context,
							   @NonNull RefreshCallback callback) {
		super(data, injector, context, callback);
	}

	@Override
	public String getRollerTag() {
		return "TabConfigDataRoller";
	}

}
