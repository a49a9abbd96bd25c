/*
 * Supplies the toggle-specific pieces for the generic component base: the TabToggleDataType class,
 * the rule that a value must be a non-empty string, and a ToggleEventManager built from the
 * settings snapshot.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

final class ToggleComponentContext extends BaseComponent {
    public ToggleComponentContext(TabConfigSnapshot tabConfigSnapshot, TabDependInjector tabDependInjector) {
        super(tabConfigSnapshot, tabDependInjector);
    }

    @Override
    public BaseEventManager createContext(BaseSetting baseSetting, TabDependInjector tabDependInjector) {
        // Casts the setting to TabConfigSnapshot, so any other BaseSetting subtype throws
        // ClassCastException.
        return createContext((TabConfigSnapshot) baseSetting, tabDependInjector);
    }

    public boolean isValidValue(String str) {
        return !TextUtils.isEmpty(str);
    }

    @Override
    public Class<TabToggleDataType> getDataTypeClass() {
        return TabToggleDataType.class;
    }

    @Override
    public boolean isValidValue(Object obj) {
        // A non-String value throws ClassCastException instead of being judged invalid.
        return isValidValue((String) obj);
    }

    @Override
    public final String getTag() {
        return "TabToggleComponentContext";
    }

    public ToggleEventManager createContext(TabConfigSnapshot tabConfigSnapshot, TabDependInjector tabDependInjector) {
        return new ToggleEventManager(tabConfigSnapshot, tabDependInjector);
    }
}
