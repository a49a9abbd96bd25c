package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import json.JsonArray;
import json.JsonObject;

/**
 * ITABConfig入口类
 * 负责ITABConfig的相关定义
 * 包括添加/移除监听器，获取配置信息等操作
 */
final class TabConfigComponentImpl
        extends
        ComponentApi<TabConfigData, TabDependInjector, ConfigDataContext, TabConfigEventType, TabConfigEventManager, TabConfigDataType, String, TabConfigInfo, TabConfigControlInfo, TabConfigDataStorage, RemoteConfigFetcher, TabConfigDataRoller, ConfigDataManager, TabConfigDelegate>
        implements
        ITabConfig {

    /**
     * The base class calls createDelegate and stores the result in component.
     */
    public TabConfigComponentImpl(TabConfigData setting, TabDependInjector tabDependInjector) {
        super(setting, tabDependInjector);
    }

    /**
     * 根据注入数据TABConfigComponentData创建对应Component的Delegate类
     * 子类的新增的Delegate不同需收入ComponentApi的范型
     * 子类需复写
     *
     * @param setting           配置类
     * @param tabDependInjector 依赖注入类
     * @return 对应类型的Delegate类
     */
    @Override
    public TabConfigDelegate createDelegate(TabConfigData setting, TabDependInjector tabDependInjector) {
        // Returns a new delegate each time, and the base class decides when to call it.
        return new TabConfigDelegate(setting, tabDependInjector);
    }

    /**
     * 添加数据更新事件监听器
     *
     * @param tabConfigEventListener 回调
     */
    @Override
    public void addConfigEventListener(ITabConfigEventListener tabConfigEventListener) {
        // Listener calls pass straight through, so the delegate's event manager holds the
        // registration.
        component.addConfigEventListener(tabConfigEventListener);
    }

    /**
     * 添加对指定key配置项的状态监听
     *
     * @param key                  配置项
     * @param tabConfigInfoListener 回调
     */
    @Override
    public void addConfigInfoListener(String key, ITabConfigInfoListener tabConfigInfoListener) {
        component.addConfigInfoListener(key, tabConfigInfoListener);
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
        // Typed getters pass straight through to the delegate, where defaults apply when no
        // experiment exists.
        return component.getBoolByKey(key);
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
        return component.getBytesByKey(key);
    }

    /**
     * 获取指定Key的配置项
     *
     * @param key 指定Key
     * @return 指定Key的配置项
     */
    @Override
    public TabConfigInfo getConfigInfoByKey(String key) {
        return component.getConfigInfoByKey(key);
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
        return component.getDoubleByKey(key);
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
        return component.getFloatByKey(key);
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
        return component.getIntByKey(key);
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
        return component.getJSONArrayByKey(key);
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
        return component.getJSONObjectByKey(key);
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
        return component.getLongByKey(key);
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
        return component.getStringByKey(key);
    }

    /**
     * 刷新配置数据
     *
     * @param tabRefreshListener 刷新回调
     */
    @Override
    public void refresh(ITabRefreshListener tabRefreshListener) {
        // The refresh result is delivered through tabRefreshListener.
        component.refresh(tabRefreshListener);
    }

    /**
     * 移除数据更新事件监听器
     *
     * @param tabConfigEventListener 回调
     */
    @Override
    public void removeConfigEventListener(ITabConfigEventListener tabConfigEventListener) {
        component.removeConfigEventListener(tabConfigEventListener);
    }

    /**
     * 移除指定key配置项的状态监听
     *
     * @param key                  配置项
     * @param tabConfigInfoListener 回调
     */
    @Override
    public void removeConfigInfoListener(String key, ITabConfigInfoListener tabConfigInfoListener) {
        component.removeConfigInfoListener(key, tabConfigInfoListener);
    }

    /**
     * 上报实验
     *
     * @param tabConfigInfo 实验
     * @return true，上报成功，可以显示实验的灰度结果，false，上报失败，应该显示默认结果
     */
    @Override
    public boolean reportExpose(TabConfigInfo tabConfigInfo) {
        // Returns the delegate's answer on whether the exposure report succeeded.
        return component.reportExpose(tabConfigInfo);
    }

    /**
     * 获取指定Key的配置项
     *
     * @param key 指定Key
     * @return 指定Key的配置项
     */
    @Override
    public TabConfigInfo getConfigInfoByKey(String key, boolean z) {
        // z is passed through unchanged.
        return component.getConfigInfoByKey(key, z);
    }
}
