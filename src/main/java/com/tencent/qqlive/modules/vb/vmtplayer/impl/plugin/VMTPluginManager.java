/*
 * Owns one player's plugins and drives their lifecycle. installPlayer first makes sure a player
 * plugin exists and drops config plugins the new config no longer lists. It then installs, in
 * order, the mutex-group, split-layout and player plugins, the config plugins and the page plugin.
 * Install and uninstall wire each plugin into the player's event bus, layout manager, info center
 * and data-source binding, each bracketed by installationState callbacks. Config plugins live in a
 * map keyed by their item class, while the four fixed plugins sit in fields, so each loop names
 * which of them it covers; removed config plugins go to VMTPluginCreator for recycling.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import static com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils.beginSection;
import static com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils.endSection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.impl.VMTMutexGroupPlugin;
import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePlugin;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTTVKOperatorHolder;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestReleasePlayerEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerCore;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.nullsafety.DetachedPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout.VMTSplitLayoutPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 插件管理器。
 */
public final class VMTPluginManager {

    private final VMTPlayerCore context;
    private final VMTPlayerInstallationState installationState;
    /**
     * Config plugins, keyed by the plugin class from their VMTPluginItem. The player, page,
     * mutex-group and split-layout plugins are kept in their own fields.
     */
    private final Map<Class, VMTBasePlugin> plugins;
    private final VMTMutexGroupPlugin mutexGroupPlugin;
    private final VMTSplitLayoutPlugin splitLayoutPlugin;
    /**
     * Null until notifyDataSourceChanged first builds it, and null again after release. While it
     * is null, addToDataSourceMap and removeFromDataSourceMap do nothing, and the lazy build later
     * scans every current plugin.
     */
    private Map<Class<? extends IVMTPluginDataSource>, List<VMTBasePlugin>> dataSourceMap;
    private VMTPlayerPlugin playerPlugin;
    private VMTBasePagePlugin pagePlugin;

    /**
     * The installation state is registered with the info center at construction, before any plugin
     * is installed.
     */
    public VMTPluginManager(VMTPlayerCore vmtPlayer) {
        context = vmtPlayer;
        plugins = new HashMap<>();
        mutexGroupPlugin = new VMTMutexGroupPlugin();
        splitLayoutPlugin = new VMTSplitLayoutPlugin();
        installationState = new VMTPlayerInstallationState(vmtPlayer, vmtPlayer.getEventBus());
        vmtPlayer.getInfoCenter().updatePluginInfo(installationState);
    }

    /**
     * 将插件安装到播放器中。
     */
    private void installPlugin(@NonNull VMTBasePlugin plugin) {
        // Skips the install when no player plugin exists yet or the plugin is installing or
        // already installed. An installed plugin only gets its data source rebound, and no
        // will/did callback is sent.
        if (handleExistingInstall(plugin)) {
            return;
        }
        // The trace section opens only after the early return and is closed by endSection at the
        // end.
        beginSection("installPlugin_", plugin.getClass().getSimpleName());

        installationState.willInstallPlugin(plugin.getClass());

        // 插件初始化
        plugin.init(context);

        // 注册事件接收器，在执行 attachToPlayer 前注册
        if (plugin.getReceiver() != null) {
            // The receiver joins the bus before attachToPlayerBefore, but its own init runs only
            // after that hook.
            context.getEventBus().register(plugin.getReceiver());
        }
        plugin.attachToPlayerBefore();
        if (plugin.getReceiver() != null) {
            plugin.getReceiver().init(context);
        }

        // 插件加入视图管理器
        context.getLayoutManager().notifyPluginChanged(plugin);

        plugin.attachToPlayerAfter();

        // 注册被播放器信息中心管理的实体。
        context.getInfoCenter().updatePluginInfo(plugin.getSharedInfo());

        // The entry is added only if dataSourceMap already exists; otherwise the later lazy build
        // picks this plugin up.
        addToDataSourceMap(plugin);
        bindDataSource(plugin);

        // 插件依附到页面
        if (context.isAttachedToPage()) {
            // Runs only when the player is already on a page, so the new plugin's page state
            // matches the player's. The VMTTVKOperatorHolder injection below relies on
            // playerPlugin being non-null, which handleExistingInstall ensures.
            plugin.attachToPage();
        }
        // 为需要播放器操作接口的插件注入播放器插件
        if (plugin instanceof VMTTVKOperatorHolder) {
            ((VMTTVKOperatorHolder) plugin).setIVMTTVKOperator(playerPlugin);
        }	

        // Closes the willInstallPlugin call opened above.
        installationState.didInstallPlugin();
        endSection();
    }

    /**
     * The caller must have set playerPlugin, since setUseSurfaceView is called on it without a
     * check.
     */
    private void installPlugins(@Nullable VMTPluginConfig config) {
        // 安装基础插件
        installPlugin(mutexGroupPlugin);
        installPlugin(splitLayoutPlugin);

        // 播放器插件安装
        if (config != null) {
            playerPlugin.setUseSurfaceView(config.isUseSurfaceView()); // 在安装播放器插件前更新视图config
        }
        installPlugin(playerPlugin);

        // 添加配置中的插件
        if (null != config) {
            // 创建所有需要使用的插件实例
            addPluginsFromConfig(config);
        }

        // 安装所有插件
        for (VMTBasePlugin plugin : plugins.values()) {
            // Covers both plugins just created from the config and ones kept from the previous
            // config. The kept ones are already installed, so installPlugin only rebinds their
            // data sources.
            installPlugin(plugin);
        }

        // 安装页面插件
        setupPagePlugin(config);
    }

    /**
     * 卸载并回收配置中已不再使用的插件。
     */
    private void removeUnusedPlugins(@Nullable VMTPluginConfig config) {
        // A null config keeps nothing, so every config plugin is uninstalled and recycled.
        // Removing through the iterator is what allows deleting from the map inside this loop
        // without a ConcurrentModificationException.
        Iterator<Map.Entry<Class, VMTBasePlugin>> iterator = plugins.entrySet().iterator();
        while (iterator.hasNext()) {
            final VMTBasePlugin plugin = iterator.next().getValue();
            if (!configContainsPlugin(plugin, config)) {
                iterator.remove();
                uninstallAndRecycle(plugin);
            }
        }
    }

    /**
     * Plugins without a data-source type are left out, so notifyDataSourceChanged never reaches
     * them.
     */
    private void addToDataSourceMap(@Nullable VMTBasePlugin plugin) {
        if (dataSourceMap == null || plugin == null) {
            return;
        }
        Class dataSourceType = plugin.getDataSourceType();
        if (dataSourceType == null) {
            return;
        }
        List<VMTBasePlugin> plugins = dataSourceMap.get(dataSourceType);
        if (plugins == null) {
            plugins = new ArrayList<>();
            dataSourceMap.put(dataSourceType, plugins);
        }
        plugins.add(plugin);
    }

    private void removeFromDataSourceMap(@NonNull VMTBasePlugin plugin) {
        if (dataSourceMap == null) {
            return;
        }
        Class dataSourceType = plugin.getDataSourceType();
        if (dataSourceType == null) {
            return;
        }
        List<VMTBasePlugin> plugins = dataSourceMap.get(dataSourceType);
        if (plugins == null) {
            return;
        }
        plugins.remove(plugin);
        // Empty lists are dropped, so a later lookup gets null and notifyDataSourceChanged returns
        // early.
        if (plugins.size() == 0) {
            dataSourceMap.remove(dataSourceType);
        }
    }

    private void bindDataSource(@NonNull VMTBasePlugin plugin) {
        Class dataSourceType = plugin.getDataSourceType();
        if (dataSourceType == null) {
            return;
        }
        // The player core resolves the source for this plugin and type. A null result still goes
        // to applyDataSource, which passes it on when the plugin already has a source bound.
        IVMTPluginDataSource dataSource = context.findDataSource(plugin, dataSourceType);
        applyDataSource(plugin, dataSource);
    }

    /**
     * Returns the plugin's data-source type. Returns null when the plugin has none, or, outside
     * debug builds, when the plugin rejects the source with a ClassCastException; debug builds
     * rethrow instead. A plugin that is not installed gets nothing applied but still returns its
     * type.
     */
    private Class<? extends IVMTPluginDataSource> applyDataSource(@NonNull VMTBasePlugin plugin,
            @Nullable IVMTPluginDataSource dataSource) {
        Class dataSourceType = plugin.getDataSourceType();
        if (dataSourceType == null) {
            return null;
        }
        if (plugin.isInstalled()) {
            try {
                if (dataSource == null && plugin.mDataSource == null) { // 如果待设置数据源为空，插件未绑定数据源
                    return dataSourceType;
                }
                plugin.onDataSourceChanged(dataSource); // 如果待设置数据源不为空或者插件已绑定数据源，插件数据源发生了变化
            } catch (ClassCastException exception) {
                if (VMTPlayerInitConfig.getIsDebug()) {
                    throw exception;
                } else {
                    VMTPlayerLogger.e("VMTPluginManager",
                            "设置插件 " + plugin.getClass() + " 的 DataSource 类型不匹配", exception);
                    return null;
                }
            }
        }
        return dataSourceType;
    }

    /**
     * 卸载插件。
     *
     * @return 如果插件已安装则卸载该插件并返回 true，如果未安装则返回 false。
     */
    private boolean uninstallPlugin(@Nullable VMTBasePlugin plugin) {
        // A negative install state counts as not installed, and the method returns false without
        // touching anything.
        if (plugin == null || plugin.getInstallState() < 0) {
            return false;
        }

        beginSection("uninstallPlugin_", plugin.getClass().getSimpleName());

        installationState.willUninstallPlugin(plugin.getClass());

        // 先取出插件的 Receiver 和共享信息
        VMTBasePluginReceiver receiver = plugin.getReceiver();
        VMTBasePluginInfo sharePluginInfo = plugin.getSharedInfo();
        // Teardown runs roughly in the reverse of installPlugin: player hooks, observers, view
        // models and interceptors first, then the data-source map, the info center and finally the
        // event bus.
        plugin.detachFromPlayerBefore();

        // 移除插件的所有观察者
        context.removeObservers(plugin);

        context.getLayoutManager().unregisterPluginViewModels(plugin);
        context.getInterceptorManager().removePluginInterceptors(plugin);

        plugin.detachFromPlayerAfter();

        removeFromDataSourceMap(plugin);

        // 解绑被播放器信息中心管理的实体。
        context.getInfoCenter().invalidatePluginInfo(sharePluginInfo);
        // 解绑事件接收器
        if (plugin.getReceiver() != null) {
            // The receiver unregistered is the one captured before the detach hooks ran.
            context.getEventBus().unregister(receiver);
        }
        installationState.didUninstallPlugin();
        endSection();
        return true;
    }

    /**
     * 将插件卸载并回收。
     *
     * @param plugin 待卸载回收的插件。
     */
    private void uninstallAndRecycle(VMTBasePlugin plugin) {
        if (plugin == null) {
            return;
        }
        uninstallPlugin(plugin);
        // The current page and player plugins are not handed to the creator for recycling; their
        // fields still reference them.
        if (plugin != pagePlugin && plugin != playerPlugin) {
            VMTPluginCreator.recyclePlugin(plugin);
        }
    }

    /**
     * Posts RequestReleasePlayerEvent while every plugin is still installed. It then uninstalls
     * the config plugins, which stay in the map until recycled, followed by the player, page and
     * mutex-group plugins. The player and page references are dropped without recycling.
     */
    private void uninstallPlayer() {
        // 播放器销毁时，卸载并回收插件

        VMTPlayerLogger.i("VMTPluginManager", "VMTPluginManager.uninstallPlayer start",
                context);

        // 发送请求释放播放器事件
        context.postEvent(new RequestReleasePlayerEvent());

        // 先卸载 Map 中的所有插件
        Iterator<Map.Entry<Class, VMTBasePlugin>> mapIterator = plugins.entrySet().iterator();
        while (mapIterator.hasNext()) {
            final VMTBasePlugin plugin = mapIterator.next().getValue();
            uninstallPlugin(plugin);
        }

        // 卸载播放器插件、页面插件和互斥组插件
        uninstallPlugin(playerPlugin);
        uninstallPlugin(pagePlugin);
        uninstallPlugin(mutexGroupPlugin);

        // 释放播放器插件和页面插件的引用
        pagePlugin = null;
        playerPlugin = null;

        // 回收插件
        VMTPluginCreator.recyclePlugins(plugins.values());
        // Cleared only after recycling, since recyclePlugins is given the map's values view.
        plugins.clear();

        VMTPlayerLogger.i("VMTPluginManager", "VMTPluginManager.uninstallPlayer end",
                context);
    }

    public void release() {
        VMTPlayerLogger.i("VMTPluginManager", "VMTPluginManager.release", context);

        uninstallPlayer();

        // A null map makes notifyDataSourceChanged rebuild it from the current plugins if the
        // manager is used again.
        dataSourceMap = null;
    }

    private void setupPagePlugin(@Nullable VMTPluginConfig config) {
        // With no config, the current page plugin is left as it is and is not reinstalled.
        if (config == null) {
            return;
        }
        // 优先级 config pagePlugin > config pagePluginItem > current pagePlugin.
        if (config.getPagePlugin() != null) {
            // config page plugin instance.
            pagePlugin = config.getPagePlugin();
        } else if (config.getPagePluginItem() != null) {
            // page plugin in config item.
            VMTPluginItem pagePluginItem = config.getPagePluginItem();
            // A new page plugin is obtained only when none is held. An existing one keeps its
            // instance and takes the item's receiver and view config.
            if (pagePlugin == null) {
                pagePlugin = (VMTBasePagePlugin)VMTPluginCreator.obtainPlugin(pagePluginItem);
            } else {
                updatePluginItem(pagePlugin, pagePluginItem);
            }
        }

        // Reinstalling a page plugin that is already installed only rebinds its data source.
        if (pagePlugin != null) {
            installPlugin(pagePlugin);
        }
    }

    /**
     * 重新为所有插件绑定数据源。
     */
    public void updateAllDataSources() {
        // Reaches config, player and page plugins through forEachPlugin. The mutex-group and
        // split-layout plugins are not rebound here.
        forEachPlugin(VMTPluginManager.this::updatePluginDataSource);
    }

    public static void attachPluginToPage(VMTBasePlugin plugin) {
        attachToPage(plugin);
    }

    private static void attachToPage(@NonNull VMTBasePlugin plugin) {
        beginSection("attachToPage_", plugin.getClass().getSimpleName());
        plugin.attachToPage();
        endSection();
    }

    public static void detachPluginFromPage(VMTBasePlugin plugin) {
        detachFromPage(plugin);
    }

    private static void detachFromPage(@NonNull VMTBasePlugin plugin) {
        beginSection("detachFromPage_", plugin.getClass().getSimpleName());
        plugin.detachFromPage();
        endSection();
    }

    public void detachAllFromPage() {
        // Mode 1 makes PluginConsumer detach each plugin, and mode 0 below attaches it. Both walk
        // the same plugins as forEachPlugin.
        forEachPlugin(new PluginConsumer(1));
    }

    public void attachAllToPage() {
        forEachPlugin(new PluginConsumer(0));
    }

    private void updatePluginDataSource(@NonNull VMTBasePlugin plugin) {
        beginSection("updatePluginDataSource_", plugin.getClass().getSimpleName());
        bindDataSource(plugin);
        endSection();
    }

    /**
     * 根据配置项更新插件中的 Receiver 和 ViewConfig。
     */
    public void updatePlugin(@NonNull VMTBasePlugin plugin, @NonNull VMTPluginItem pluginItem) {
        // Receiver
        Class pluginReceiverClass = pluginItem.getPluginReceiverClass();
        // Classes are compared by reference. The receiver is swapped only when the item names a
        // different class than the plugin's external one; when both are null, nothing changes.
        if (plugin.getExternalReceiverClass() != pluginReceiverClass) {
            // 先卸载原来的 Receiver
            VMTBasePluginReceiver originalReceiver = plugin.getReceiver();
            // The old receiver is taken down in the reverse order of the setup below: page detach
            // if on a page, the event bus, the plugin's registration, then player detach.
            if (null != originalReceiver) {
                if (context.isAttachedToPage()) {
                    originalReceiver.onDetachedFromPage();
                }
                context.getEventBus().unregister(originalReceiver);
                plugin.unregisterReceiver();
                originalReceiver.detachedFromPlayer();
            }

            plugin.setReceiver(VMTPluginCreator.createReceiver(pluginItem));

            // 安装 Receiver
            VMTBasePluginReceiver newReceiver = plugin.getReceiver();
            // createReceiver may give null, and then the plugin is left with no receiver.
            if (null != newReceiver) {
                newReceiver.init(context);
                context.getEventBus().register(newReceiver);
                plugin.registerReceiver();
                newReceiver.onAttachedToPlayer();
                if (context.isAttachedToPage()) {
                    newReceiver.onAttachedToPage();
                }
            }
        }

        // ViewConfig
        final Class pluginViewConfigClass = pluginItem.getPluginViewConfigClass();
        // The same class rule applies to the view config. The layout manager is notified only
        // after the new config is set.
        if (plugin.getExternalViewConfigClass() != pluginViewConfigClass) {
            // 重置 View Config
            plugin.setViewConfig(VMTPluginCreator.createViewConfig(pluginItem));
            // 通知视图管理器可能发生变化
            context.getLayoutManager().notifyPluginConfigChanged(plugin);
        }
    }

    /**
     * 用新的配置项更新插件：已安装时更新 Receiver 和 ViewConfig，未安装时只替换 Receiver 和 ViewConfig。
     */
    private void updatePluginItem(@NonNull VMTBasePlugin plugin, @Nullable VMTPluginItem pluginItem) {
        if (pluginItem == null) {
            return;
        }
        // 需要在插件已安装的情况下处理，未安装的情况先替换 config
        if (!plugin.isInstalled()) {
            // installPlugin later registers and initialises this receiver, so no bus or page calls
            // are made here.
            plugin.setReceiver(VMTPluginCreator.createReceiver(pluginItem));
            plugin.setViewConfig(VMTPluginCreator.createViewConfig(pluginItem));
            return;
        }

        updatePlugin(plugin, pluginItem);
    }

    public void addPlugin(@NonNull VMTPluginItem pluginItem) {
        VMTPlayerLogger.i("VMTPluginManager", "VMTPluginManager.addPlugin: item= " + pluginItem,
                context);

        // The will/did pair also brackets an existing plugin that is only updated, as in
        // installPlayer.
        installationState.willPlayerInstall();

        // A plugin of that class already in the map is only updated, not reinstalled.
        VMTBasePlugin plugin = plugins.get(pluginItem.getPluginClass());
        if (plugin != null) {
            updatePlugin(plugin, pluginItem);
            installationState.didPlayerInstall();
            return;
        }
        // 尚未添加：获取插件实例
        VMTBasePlugin newPlugin = VMTPluginCreator.obtainPlugin(pluginItem);
        // 创建完毕，放入 map 中。
        if (newPlugin != null) {
            // The plugin enters the map even if installPlugin then skips it for lack of a player
            // plugin; installPlayer's install loop picks it up later. A null from obtainPlugin
            // adds nothing.
            plugins.put(pluginItem.getPluginClass(), newPlugin);
            installPlugin(newPlugin);
        }

        installationState.didPlayerInstall();
    }

    /**
     * 添加配置项中的插件。
     *
     * @param config 带有播放器插件配置的配置项。
     */
    private void addPluginsFromConfig(@NonNull VMTPluginConfig config) {
        // Only creates or updates instances; installation is left to the loop in installPlugins
        // that follows. Duplicate items for one class yield a single instance, with later items
        // updating it.
        for (VMTPluginItem pluginItem : config.getPluginItemList()) {
            VMTBasePlugin plugin = plugins.get(pluginItem.getPluginClass());
            if (plugin == null) {
                // 尚未添加：获取插件实例
                VMTBasePlugin newPlugin = VMTPluginCreator.obtainPlugin(pluginItem);
                // 创建完毕，放入 map 中。
                if (newPlugin != null) {
                    plugins.put(pluginItem.getPluginClass(), newPlugin);
                }
            } else {
                // 已添加：更新插件。
                updatePluginItem(plugin, pluginItem);
            }
        }
    }

    /**
     * 移除指定的插件
     *
     * @param pluginClass 将要被移除的插件 Class。
     * @return 移除的 VMTBasePlugin，如果返回 null 则表示未找到对应插件。
     */
    public VMTBasePlugin<?, ?, ?> removePlugin(Class<?> pluginClass) {
        VMTPlayerLogger.i("VMTPluginManager", "VMTPluginManager.removePlugin: plugin=" + pluginClass.getSimpleName(),
                context);

        // Only config plugins are in the map, so a fixed plugin's class returns null here. A
        // returned plugin has already been uninstalled and handed to the creator for recycling.
        VMTBasePlugin plugin = plugins.remove(pluginClass);
        if (plugin != null) {
            uninstallAndRecycle(plugin);
        }
        return plugin;
    }

    /**
     * 获取指定 Class 对应的插件。
     *
     * @param pluginClass 待获取的插件 Class。
     * @param isSuperClass 是否为指定 Class 的父类或者接口。
     * @return 指定插件，如果未找到返回 null。
     */
    public VMTBasePlugin<?, ?, ?> getPlugin(Class<?> pluginClass, boolean isSuperClass) {
        if (pluginClass == null) {
            return null;
        }
        // The fixed plugins are checked first, in this order. With isSuperClass, the first of
        // player, page, mutex-group and split-layout that matches wins over any config plugin.
        if (matchesPlugin(pluginClass, playerPlugin, isSuperClass)) {
            return playerPlugin;
        }
        if (matchesPlugin(pluginClass, pagePlugin, isSuperClass)) {
            return pagePlugin;
        }
        if (matchesPlugin(pluginClass, mutexGroupPlugin, isSuperClass)) {
            return mutexGroupPlugin;
        }
        if (matchesPlugin(pluginClass, splitLayoutPlugin, isSuperClass)) {
            return splitLayoutPlugin;
        }
        return findPlugin(pluginClass, isSuperClass);
    }

    @Nullable
    public VMTBasePagePlugin getPagePlugin() {
        return pagePlugin;
    }

    @NonNull
    public VMTMutexGroupPlugin getMutexGroupPlugin() {
        return mutexGroupPlugin;
    }

    /**
     * 播放器插件初始化
     *
     * @return 如果失败返回 false，否则返回 true。
     */
    public boolean initPlayerPlugin() {
        // An existing player plugin is reused; otherwise the app-supplied item is obtained,
        // falling back to a plain VMTPlayerPlugin. Returns false only if obtainPlugin gave null.
        // The worker-thread flag is reapplied from debug mode on every call.
        if (playerPlugin == null) {
            // APP 层提供了播放器插件。
            VMTPluginItem playerPluginItem = VMTPlayerCore.getPlayerPluginItem();
            if (playerPluginItem != null) {
                playerPlugin = (VMTPlayerPlugin) VMTPluginCreator.obtainPlugin(playerPluginItem);
            } else {
                playerPlugin = new VMTPlayerPlugin<>();
            }
        }
        if (playerPlugin != null) {
            playerPlugin.setInvokeTVKInWorkerThread(context.isDebugMode());
            return true;
        }
        return false;
    }

    @NonNull
    public VMTPlayerInfo getPlayerInfo() {
        if (null != playerPlugin) {
            return playerPlugin.getSharedInfo();
        }

        // Falls back to a shared detached info, so callers get an object even before install or
        // after release.
        return DetachedPlayerInfo.getInstance();
    }

    @NonNull
    public VMTSplitLayoutPlugin getSplitLayoutPlugin() {
        return splitLayoutPlugin;
    }

    /**
     * 安装播放器。
     *
     * @param config 播放器插件配置项。
     */
    public void installPlayer(@Nullable VMTPluginConfig config) {
        beginSection("installPlayer");

        installationState.willPlayerInstall();

        // If no player plugin can be made, nothing is installed, but the will/did pair still
        // closes.
        if (initPlayerPlugin()) {
            // 清除不再使用的插件。
            removeUnusedPlugins(config);

            // 已有页面插件与配置中的页面插件不同时，卸载原有页面插件并不再引用。
            if (pagePlugin != null && config != null && !isSamePluginClass(pagePlugin, config.getPagePluginItem())) {
                // The old page plugin is uninstalled, without recycling, when the config names a
                // different page plugin class or none, and does not supply this same instance.
                // setupPagePlugin then chooses the replacement.
                if (!(pagePlugin == config.getPagePlugin())) {
                    uninstallPlugin(pagePlugin);
                    pagePlugin = null;
                }
            }

            // 安装所有插件
            installPlugins(config);
        }

        installationState.didPlayerInstall();

        endSection();
    }

    /**
     * 判断插件是否应跳过安装；已安装的插件会重新绑定数据源。
     *
     * @return 需要跳过安装时返回 true，否则返回 false。
     */
    private boolean handleExistingInstall(@Nullable VMTBasePlugin plugin) {
        // Returns false, meaning go ahead and install, only when a player plugin exists, the
        // plugin is non-null and it is neither installing nor installed.
        if (playerPlugin == null) {
            return true;
        }
        if (plugin != null && plugin.getInstallState() != VMTBasePlugin.STATE_INSTALLING) {
            if (plugin.getInstallState() == VMTBasePlugin.STATE_INSTALLED) {
                bindDataSource(plugin);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 判断插件 Class 是否匹配。
     *
     * @param pluginClazz 待比较的插件 Class。
     * @param plugin 被比较的插件。
     * @param isSuperClazz 是否为父类或者接口，如果是则 pluginClazz.isInstance(plugin)，否则 pluginClazz == plugin.getClass()
     * @return 如果匹配则返回 true，否则返回 false。
     */
    private boolean matchesPlugin(Class<?> pluginClazz, VMTBasePlugin plugin, boolean isSuperClazz) {
        if (isSuperClazz) {
            // isInstance returns false for null, so this branch also handles a missing plugin.
            return pluginClazz.isInstance(plugin);
        } else {
            return plugin != null && pluginClazz == plugin.getClass();
        }
    }

    /**
     * 查找指定的插件。
     *
     * @param pluginClazz 将要被查找的 Class。
     * @param isSuperClazz 是否为父类或者接口，如果是则 pluginClazz.isInstance(plugin)，否则 pluginClazz == plugin.getClass()
     * @return 如果找到则返回插件实体，否则返回 null。
     */
    private VMTBasePlugin<?, ?, ?> findPlugin(Class<?> pluginClazz, boolean isSuperClazz) {
        if (!isSuperClazz) {
            return plugins.get(pluginClazz);
        } else {
            // HashMap order is unspecified, so when several config plugins share the supertype,
            // any one of them may be returned.
            for (VMTBasePlugin item : plugins.values()) {
                if (!matchesPlugin(pluginClazz, item, true)) {
                    continue;
                }
                return item;
            }
        }
        return null;
    }

    /**
     * 判断待比较插件实例是否与插件项中的 PluginClass 相同。
     *
     * @param plugin 待与 PluginItem 比较的插件实体。
     * @param pluginItem 待比较的插件配置项。
     * @return 如果相同则返回 true，否则返回 false。
     */
    private boolean isSamePluginClass(@NonNull VMTBasePlugin plugin, @Nullable VMTPluginItem pluginItem) {
        // Exact class equality, so a subclass instance does not match an item naming its parent.
        return pluginItem != null && Objects.equals(pluginItem.getPluginClass(), plugin.getClass());
    }

    /**
     * 配置列表是否包含 plugin。
     *
     * @param plugin 待在配置列表中检查的插件。
     * @param pluginConfig 插件配置。
     * @return 当配置中存在指定插件时返回 true，否则返回 false。
     */
    private boolean configContainsPlugin(VMTBasePlugin plugin, @Nullable VMTPluginConfig pluginConfig) {
        boolean containsPlugin = false;
        if (pluginConfig != null) {
            java.util.Collection<VMTPluginItem> pluginItemList = pluginConfig.getPluginItemList();
            // 插件是存在于当前的配置中的。
            for (VMTPluginItem pluginItem : pluginItemList) {
                if (isSamePluginClass(plugin, pluginItem)) {
                    containsPlugin = true;
                    break;
                }
            }
        }
        return containsPlugin;
    }

    /**
     * 给指定插件类对应的插件设置数据源。
     *
     * @param pluginClass 要设置数据源的插件类。
     * @param dataSource  对应的数据源实例。
     * @return 插件的数据源类型；插件不存在、无数据源类型或类型不匹配时返回 null。
     */
    public Class<? extends IVMTPluginDataSource> setDataSourceForPluginClass(
            Class<? extends VMTBasePlugin> pluginClass, @Nullable IVMTPluginDataSource dataSource) {
        // Looks only in the config plugin map, so fixed plugins give null here.
        VMTBasePlugin plugin = plugins.get(pluginClass);
        return plugin != null ? applyDataSource(plugin, dataSource) : null;
    }

    private void forEachPlugin(@NonNull androidx.core.util.Consumer<VMTBasePlugin> consumer) {
        // Visits config plugins in map order, then the player and page plugins. The mutex-group
        // and split-layout plugins are skipped.
        for (VMTBasePlugin plugin : plugins.values()) {
            consumer.accept(plugin);
        }
        if (playerPlugin != null) {
            consumer.accept(playerPlugin);
        }
        if (pagePlugin != null) {
            consumer.accept(pagePlugin);
        }
    }

    public void notifyDataSourceChanged(@NonNull Class<? extends IVMTPluginDataSource> dataSourceType,
            IVMTPluginDataSource dataSource) {
        if (dataSourceMap == null) {
            // Built lazily on the first notification. After that, addToDataSourceMap and
            // removeFromDataSourceMap keep it in step with installs and uninstalls.
            buildDataSourceMap();
        }
        List<VMTBasePlugin> plugins = dataSourceMap.get(dataSourceType);
        if (plugins == null) {
            return;
        }
        for (VMTBasePlugin plugin : plugins) {
            applyDataSource(plugin, dataSource);
        }
    }

    private void buildDataSourceMap() {
        dataSourceMap = new HashMap<>();
        for (VMTBasePlugin plugin : plugins.values()) {
            addToDataSourceMap(plugin);
        }
        // Unlike forEachPlugin, the four fixed plugins are included too, and addToDataSourceMap
        // ignores any that are null.
        addToDataSourceMap(playerPlugin);
        addToDataSourceMap(pagePlugin);
        addToDataSourceMap(mutexGroupPlugin);
        addToDataSourceMap(splitLayoutPlugin);
    }

    public String describePlugins() {
        StringBuilder description = new StringBuilder();
        LinkedList<VMTBasePlugin> list = new LinkedList<>();
        if (plugins != null) {
            list.addAll(plugins.values());
        }
        if (playerPlugin != null) {
            list.add(playerPlugin);
        }
        if (pagePlugin != null) {
            list.add(pagePlugin);
        }
        // Writes one line per config, player and page plugin as SimpleName@hashCode, for example
        // Foo@1234. The mutex-group and split-layout plugins are not listed.
        for (VMTBasePlugin plugin : list) {
            description.append(plugin.getClass().getSimpleName()).append("@").append(plugin.hashCode())
                    .append("\n");
        }
        return description.toString();
    }
}
