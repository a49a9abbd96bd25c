package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import json.JsonArray;
import json.JsonObject;

/**
 * TABConfigComponent入口类
 * 负责TABConfig的相关定义
 * 包括添加/移除监听器，获取配置信息等操作
 */
final class TabConfigDelegate
        extends
        BaseComponentManager<TabConfigData, TabDependInjector, ConfigDataContext, TabConfigEventType, TabConfigEventManager, TabConfigDataType, String, TabConfigInfo, TabConfigControlInfo, TabConfigDataStorage, RemoteConfigFetcher, TabConfigDataRoller, ConfigDataManager>
        implements
        ITabConfig {

    /**
     * constructor of TabConfigDelegate
     *
     * @param setting      配置
     * @param tabDependInjector 依赖注入类
     */
    public TabConfigDelegate(TabConfigData setting, TabDependInjector tabDependInjector) {
        // Construction is done by the base manager, which uses createContext and
        // createControlComponent below.
        super(setting, tabDependInjector);
    }

    /**
     * Returns a new setting built from setting, with key stored as the version and all other
     * fields shared by reference.
     */
    @Override
    public TabConfigData copyWithKey(TabConfigData setting, String key) {
        return new TabConfigData.TabConfigDataBuilder().copyWithKey(setting, key);
    }

    /**
     * 添加数据更新事件监听器
     *
     * @param tabConfigEventListener 回调
     */
    @Override
    public void addConfigEventListener(ITabConfigEventListener tabConfigEventListener) {
        getEventManager().addConfigEventListener(tabConfigEventListener);
    }

    /**
     * 添加对指定key配置项的状态监听
     *
     * @param key                  配置项
     * @param tabConfigInfoListener 回调
     */
    @Override
    public void addConfigInfoListener(String key, ITabConfigInfoListener tabConfigInfoListener) {
        getEventManager().addConfigInfoListener(key, tabConfigInfoListener);
    }

    /**
     * 获取log 标签
     *
     * @return log 标签
     */
    @Override
    public String getLogTag() {
        return "TabConfigComponent";
    }

    /**
     * 获取指定Key的布尔类型配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的布尔类型配置值
     */
    @Override
    public boolean getBoolByKey(String key) {
        // All typed getters delegate to the data manager, which falls back to the default value
        // when no experiment applies.
        return getDataManager().getBoolByKey(key);
    }

    /**
     * 获取指定Key的字节数组类型配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的字节数组类型配置值
     */
    @Override
    public byte[] getBytesByKey(String key) {
        return getDataManager().getBytesByKey(key);
    }

    /**
     * 获取指定Key的配置项
     *
     * @param key 指定Key
     * @return 指定Key的配置项
     */
    @Override
    public TabConfigInfo getConfigInfoByKey(String key) {
        return getDataManager().getConfigInfoByKey(key);
    }

    /**
     * 获取指定Key的double类型配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的double类型配置值
     */
    @Override
    public double getDoubleByKey(String key) {
        return getDataManager().getDoubleByKey(key);
    }

    /**
     * 获取指定Key的浮点型配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的浮点型配置值
     */
    @Override
    public float getFloatByKey(String key) {
        return getDataManager().getFloatByKey(key);
    }

    /**
     * 获取指定Key的整形配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的整形配置值
     */
    @Override
    public int getIntByKey(String key) {
        return getDataManager().getIntByKey(key);
    }

    /**
     * 获取指定Key的JSONArray类型配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的JSONArray类型配置值
     */
    @Override
    public JsonArray getJSONArrayByKey(String key) {
        return getDataManager().getJSONArrayByKey(key);
    }

    /**
     * 获取指定Key的JSONObject类型配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的JSONObject类型配置值
     */
    @Override
    public JsonObject getJSONObjectByKey(String key) {
        return getDataManager().getJSONObjectByKey(key);
    }

    /**
     * 获取指定Key的长整型配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的长整型配置值
     */
    @Override
    public long getLongByKey(String key) {
        return getDataManager().getLongByKey(key);
    }

    /**
     * 获取指定Key的字符串类型配置值
     * 没有实验时使用默认值
     *
     * @param key 指定Key
     * @return 指定Key的字符串类型配置值
     */
    @Override
    public String getStringByKey(String key) {
        return getDataManager().getStringByKey(key);
    }

    /**
     * 刷新配置数据
     *
     * @param tabRefreshListener 刷新回调
     */
    @Override
    public void refresh(ITabRefreshListener tabRefreshListener) {
        getDataManager().refresh(tabRefreshListener);
    }

    /**
     * 移除数据更新事件监听器
     *
     * @param tabConfigEventListener 回调
     */
    @Override
    public void removeConfigEventListener(ITabConfigEventListener tabConfigEventListener) {
        getEventManager().removeConfigEventListener(tabConfigEventListener);
    }

    /**
     * 移除指定key配置项的状态监听
     *
     * @param key                  配置项
     * @param tabConfigInfoListener 回调
     */
    @Override
    public void removeConfigInfoListener(String key, ITabConfigInfoListener tabConfigInfoListener) {
        getEventManager().removeConfigInfoListener(key, tabConfigInfoListener);
    }

    /**
     * 上报实验
     *
     * @param tabConfigInfo 实验
     * @return true，上报成功，可以显示实验的灰度结果，false，上报失败，应该显示默认结果
     */
    @Override
    public boolean reportExpose(TabConfigInfo tabConfigInfo) {
        // The caller should show the experiment result only when this returns true, and the
        // default result otherwise.
        return getDataManager().reportExpose(tabConfigInfo);
    }

    /**
     * 获取指定Key的配置项
     *
     * @param key 指定Key
     * @return 指定Key的配置项
     */
    @Override
    public TabConfigInfo getConfigInfoByKey(String key, boolean z) {
        // The meaning of z is defined by the data manager.
        return getDataManager().getConfigInfoByKey(key, z);
    }

    /**
     * 根据注入数据TABConfigComponentData与依赖注入项创建Context
     * 子类的Component需复写
     *
     * @param setting      配置
     * @param tabDependInjector 依赖注入类
     * @return Component的管理类
     */
    @Override
    public ConfigDataContext createContext(TabConfigData setting, TabDependInjector tabDependInjector) {
        // Each delegate gets its own context, built from the same setting and injector passed to
        // the constructor.
        return new ConfigDataContext(setting, tabDependInjector);
    }

    @Override
    public TabConfigData copyWithEnvironment(TabConfigData setting,
            TabEnvironment environment) {
        // Only the environment is deep-copied, while the whitelist, maps and user params are
        // shared with setting.
        return new TabConfigData.TabConfigDataBuilder().copyWithEnvironment(setting, environment);
    }

    @Override
    public TabConfigData copy(TabConfigData setting) {
        // Unlike the other copy methods, this one makes independent copies of the environment and
        // collections.
        return new TabConfigData.TabConfigDataBuilder().copy(setting);
    }

    @Override
    public ConfigDataManager createControlComponent(TabConfigData setting, TabDependInjector tabDependInjector,
            ConfigDataContext context) {
        // The control component receives the context created earlier so both work from one
        // setting.
        return new ConfigDataManager(setting, tabDependInjector, context);
    }
}
