/*
 * Supplies the config-specific pieces the base component asks for. These are an event manager
 * built from the same setting and injector, the TabConfigDataType enum class, a fixed log tag and
 * the rule for which keys are valid.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

/**
 * BaseComponent的内置属性类
 * 一个BaseComponent持有一个BaseComponentContext
 * 二者职责相关，Component负责业务逻辑，Context负责提供该Component所需的下属类或方法
 * 在本模块下定义模块私有属性如：
 * 该Component与其他Component不共享（但可以引用）的Manager
 * 通过依赖注入和设置内置属性辅助BaseComponent注入或设置一些本地上下文属性
 */
final class ConfigDataContext extends BaseComponent<TabConfigData, TabDependInjector, TabConfigEventType, TabConfigEventManager, TabConfigDataType, String, TabConfigInfo> {

    /**
     * Constructor of ConfigDataContext
     *
     * @param setting           配置类
     * @param tabDependInjector 依赖注入项
     */
    public ConfigDataContext(TabConfigData setting, TabDependInjector tabDependInjector) {
        super(setting, tabDependInjector);
    }

    public boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    @Override
    public TabConfigEventManager createEventManager(TabConfigData setting, TabDependInjector tabDependInjector) {
        return new TabConfigEventManager(setting, tabDependInjector);
    }

    @Override
    public Class<TabConfigDataType> getDataTypeClass() {
        return TabConfigDataType.class;
    }

    @Override
    public String getTag() {
        return "TabConfigComponentContext";
    }

    /**
     * Returns false for null and "", and true for any other string, including one made only of
     * spaces, because TextUtils.isEmpty checks only for null or zero length.
     */
    @Override
    public boolean isValidKey(String s) {
        return isNotEmpty(s);
    }
}
