/*
 * Holds the setup a player is built from: a set of plugin items, an optional page plugin given
 * either as an instance or as an item, an interceptor priority factory, and whether the container
 * uses a SurfaceView. Every public constructor funnels into the private one, which copies the
 * given items into a fresh HashSet through addPlugin. The instance-based and item-based
 * constructors then each set only their own page field, so at most one of the two is non-null. The
 * item set stays mutable after construction through addPlugin and removePlugin, and
 * getPluginItemList hands out that live set.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.config;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 播放插件配置项集合
 */
@Keep
public class VMTPluginConfig {

    /**
     * Stored exactly as the caller passes it; nothing here checks it for null.
     */
    private final IVMTInterceptorPriorityConfigFactory mInterceptorPriorityFactory;
    // 播放插件配置项集合
    private final Set<VMTPluginItem> mPluginItems;
    // 页面插件实例配置
    private VMTBasePagePlugin<?> mPagePlugin;
    // 页面插件配置项
    private VMTPluginItem mPagePluginItem;
    // 是否使用 SurfaceView 作为播放容器
    private final boolean mUseSurfaceView;

    /**
     * 播放器配置构造函数
     *
     * @param pluginItems 播放插件配置项集合
     */
    public VMTPluginConfig(Set<VMTPluginItem> pluginItems, VMTBasePagePlugin<?> pagePlugin, IVMTInterceptorPriorityConfigFactory interceptorPriorityFactory) {
        // Same as the four-argument instance constructor with useSurfaceView false.
        this(pluginItems, pagePlugin, interceptorPriorityFactory, false);
    }

    /**
     * 播放器配置构造函数
     *
     * @param pluginItems 播放插件配置项集合
     * @param useSurfaceView 播放容器是否使用 SurfaceView
     */
    public VMTPluginConfig(Set<VMTPluginItem> pluginItems, VMTBasePagePlugin<?> pagePlugin, IVMTInterceptorPriorityConfigFactory interceptorPriorityFactory, boolean useSurfaceView) {
        this(pluginItems, interceptorPriorityFactory, useSurfaceView);
        // Set after the shared constructor has run; mPagePluginItem stays null on this path.
        mPagePlugin = pagePlugin;
    }

    /**
     * 播放器配置构造函数
     *
     * @param pluginItems 播放插件配置项集合
     * @param pagePluginItem 外部注入的页面级插件配置项
     */
    public VMTPluginConfig(Set<VMTPluginItem> pluginItems, VMTPluginItem pagePluginItem, IVMTInterceptorPriorityConfigFactory interceptorPriorityFactory) {
        // Same as the four-argument item constructor with useSurfaceView false.
        this(pluginItems, pagePluginItem, interceptorPriorityFactory, false);
    }

    /**
     * 播放器配置构造函数
     *
     * @param pluginItems 播放插件配置项集合
     * @param pagePluginItem 外部注入的页面级插件配置项
     * @param useSurfaceView 播放容器是否使用 SurfaceView
     */
    public VMTPluginConfig(Set<VMTPluginItem> pluginItems, VMTPluginItem pagePluginItem, IVMTInterceptorPriorityConfigFactory interceptorPriorityFactory, boolean useSurfaceView) {
        this(pluginItems, interceptorPriorityFactory, useSurfaceView);
        if (pagePluginItem != null) {
            Objects.toString(pagePluginItem.getPluginClass());
            VMTBasePagePlugin.class.isAssignableFrom(pagePluginItem.getPluginClass());
        }
        // May be null; mPagePlugin stays null on this path.
        this.mPagePluginItem = pagePluginItem;
    }

    private VMTPluginConfig(Set<VMTPluginItem> pluginItems, IVMTInterceptorPriorityConfigFactory interceptorPriorityFactory, boolean useSurfaceView) {
        this.mInterceptorPriorityFactory = interceptorPriorityFactory;
        // Always a new set, so later addPlugin and removePlugin calls never touch the caller's
        // set; a null argument leaves it empty.
        this.mPluginItems = new HashSet<>();
        if (pluginItems != null) {
            addPlugins(pluginItems);
        }
        this.mUseSurfaceView = useSurfaceView;
    }

    public VMTBasePagePlugin getPagePlugin() {
        return mPagePlugin;
    }

    public VMTPluginItem getPagePluginItem() {
        return mPagePluginItem;
    }

    /**
     * Returns the internal set itself, so changes made through it or through addPlugin and
     * removePlugin are visible to every holder.
     */
    public Collection<VMTPluginItem> getPluginItemList() {
        return mPluginItems;
    }

    /**
     * 添加播放器插件入口
     *
     * @param pluginItem 播放器插件配置项
     */
    public void addPlugin(VMTPluginItem pluginItem) {
        // Remove before add so that a new item replaces an equal old one: equality is by plugin
        // class only, and HashSet.add keeps the existing element when an equal one is present. For
        // example, an item for class A with receiver R1 is replaced by one for A with receiver R2.
        mPluginItems.remove(pluginItem);
        mPluginItems.add(pluginItem);
    }

    /**
     * 添加一组播放器插件入口
     *
     * @param pluginItems 播放器插件配置项集合
     */
    public void addPlugins(Set<VMTPluginItem> pluginItems) {
        // Each item goes through addPlugin, so an incoming item replaces any stored item with the
        // same plugin class.
        for (VMTPluginItem pluginItem : pluginItems) {
            addPlugin(pluginItem);
        }
    }

    /**
     * 移除播放器插件入口
     *
     * @param pluginItem 播放器插件配置项
     */
    public void removePlugin(VMTPluginItem pluginItem) {
        // Matches by plugin class only, so any item with the same class removes the stored one,
        // whatever its receiver or view config.
        mPluginItems.remove(pluginItem);
    }

    /**
     * 是否未注册播放器插件
     *
     * @return 如果播放器插件配置项集合为空，则返回true，否则返回false
     */
    public boolean isEmpty() {
        // A config that holds only a page plugin instance or page plugin item is not empty.
        return (mPluginItems == null || mPluginItems.size() == 0) && mPagePluginItem == null && mPagePlugin == null;
    }

    /**
     * 获取 播放容器是否使用 SurfaceView
     */
    public boolean isUseSurfaceView() {
        return mUseSurfaceView;
    }

    /**
     * 获取 拦截器优先级构造工厂
     */
    public IVMTInterceptorPriorityConfigFactory getInterceptorPriorityFactory() {
        return mInterceptorPriorityFactory;
    }
}
