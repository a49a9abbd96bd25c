/*
 * Specialises DataRoller for toggle data, passing the setting, injector, component context and
 * refresh callback straight to the base and returning TabToggleDataRoller as its roller name.
 */
package com.tencent.tab.sdk.core.impl;

final class ToggleDataRoller
        extends DataRoller<TabConfigSnapshot, TabDependInjector, ToggleComponentContext,
        TabToggleEventType, ToggleEventManager,
        TabToggleDataType, String, TabToggleInfo> {

    public ToggleDataRoller(TabConfigSnapshot setting, TabDependInjector dependInjector,
                            ToggleComponentContext componentContext, DataRoller.RefreshCallback refreshCallback) {
        super(setting, dependInjector, componentContext, refreshCallback);
    }

    @Override
    public String getRollerName() {
        return "TabToggleDataRoller";
    }
}
