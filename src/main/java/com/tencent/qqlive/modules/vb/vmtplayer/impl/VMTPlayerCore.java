/*
 * Builds one player instance that owns its own event bus, plugin info center, interceptor manager,
 * plugin manager, layout manager and plugin event sender, and hands them to plugins through the
 * player, plugin and receiver context interfaces. The constructor wires these parts in a fixed
 * order, installPlayer then fills the plugin manager from a config, and attachToPage and
 * detachFromPage move the layout manager's root view between page containers and notify the plugin
 * manager. Events go through the event sender, observe calls go to the info center, and data
 * sources come from an optional provider. release tears the parts down in sequence.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestCleanPlayerVideoViewEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.report.event.OnPlayerReportEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.ObservePluginResult;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.PluginInfoCenter;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.PluginObservableWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor.InterceptorManager;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTPluginEventSender;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTPluginManager;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.EventBusFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTViewLayoutManager;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.ViewCallbacks;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * 播放器核心实现类，持有事件总线、布局管理器、插件管理器、插件数据中心等组件，
 * 并为插件提供播放器上下文。
 * @see IVMTPlayerContext
 * @see VMTViewLayoutManager
 * @see VMTPluginManager
 * @see PluginInfoCenter
 */

public class VMTPlayerCore implements IVMTPlayerContext, IVMTPluginContext, IVMTReceiverContext {
    /**
     * Log tag shared by every instance of this class.
     */
    private static final String TAG = "VMTPlayerShadow";
    // 播放器名称，格式：前缀@序号
    private final String playerName;
    // 全局播放器实例计数器，确保唯一名称
    private static final AtomicInteger instanceCounter = new AtomicInteger(1);
    /**
     * Static, so one item is shared by every player core in the process; setPlayerPluginItem only
     * fills it while it is still null.
     */
    private static VMTPluginItem playerPluginItem;

    //---------------------------------核心组件----------------------------------------
    // 事件总线（每个实例独立创建）
    private EventBus eventBus;
    // 布局管理器
    private VMTViewLayoutManager layoutManager;
    // 插件数据中心
    private PluginInfoCenter infoCenter;
    // 插件管理器
    private VMTPluginManager pluginContainer;
    // VMTIntentEvent意图拦截事件调度器
    private InterceptorManager interceptorManager;
    // VMTIntentEvent意图拦截事件的优先级配置工厂
    private IVMTInterceptorPriorityConfigFactory interceptorPriorityFactory;
    // 插件事件调度器
    private VMTPluginEventSender pluginDispatcher;
    // DataSource提供者
    private VMTDataSourceProvider dataSourceProvider;

    //-----------------------------------------------------------------------

    private final Context appContext;
    /**
     * Held weakly so the core does not keep a finished Activity reachable; getActivityContext
     * returns null once it has been collected.
     */
    private WeakReference<Activity> activityRef;
    private ViewGroup pageContainer;
    /**
     * Volatile so a value written on one thread is seen by readers on others; only setReleased
     * writes it, and release() leaves it unchanged.
     */
    private volatile boolean released;
    /**
     * Set true only at the very end of attachToPage and cleared by detachFromPage, which uses it
     * to turn repeated detaches into no-ops.
     */
    private volatile boolean attachedToPage = false;
    private final boolean debugMode;

    /**
     * 主线程断言（当前为空实现）
     * @param message 断言失败时的错误信息（可选）
     */
    @Override
    public final void assertMainThread(String message) {}

    // 使用默认信息进行主线程断言
    public final void assertMainThread() {
        assertMainThread(null);
    }

    /**
     * The indexes collection must be non-null, because initComponents calls toArray on it. The
     * name is made unique before anything else runs. Only the application context is stored, while
     * an Activity passed in is also kept weakly for getActivityContext.
     */
    public VMTPlayerCore(Context appContext, String playerName, boolean debugMode, Collection<SubscriberInfoIndex> indexes) {
        this.playerName = generatePlayerName(playerName);
        this.appContext = appContext.getApplicationContext();
        if (appContext instanceof Activity) {
            setActivity((Activity)appContext);
        }
        this.debugMode = debugMode;
        initComponents(indexes);
    }

    /**
     * The first call wins: once a value is held, later calls are ignored and are not logged.
     */
    public static void setPlayerPluginItem(VMTPluginItem playerPluginItem) {
        if (VMTPlayerCore.playerPluginItem == null) {
            VMTPlayerCore.playerPluginItem = playerPluginItem;
            VMTPlayerLogger.i(TAG, "setPlayerPluginItem = " + playerPluginItem.toString());
        }
    }

    public static VMTPluginItem getPlayerPluginItem() {
        return playerPluginItem;
    }

    public VMTViewLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public PluginInfoCenter getInfoCenter() {
        return infoCenter;
    }

    public VMTPluginManager getPluginContainer() {
        return pluginContainer;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public InterceptorManager getInterceptorManager() {
        return interceptorManager;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * This is the only writer of the released flag.
     */
    public void setReleased(boolean released) {
        this.released = released;
    }

    // 生成唯一名称，格式：前缀@序号
    private String generatePlayerName(String prefix) {
        // For example, a null or empty prefix gives "VMTPlayer@1" for the first core created. A
        // prefix "Feed" passed to the third core gives "Feed@3". The counter is static, so
        // numbering runs across all cores in the process.
        String validPrefix = (prefix == null || prefix.isEmpty()) ? "VMTPlayer" : prefix;
        return validPrefix + "@" + instanceCounter.getAndIncrement();
    }

    // 初始化所有组件
    private void initComponents(Collection<SubscriberInfoIndex> indexes) {
        // The bus is built from the given subscriber indexes, so each core gets its own bus rather
        // than a shared default one.
        eventBus = EventBusFactory.create(indexes.toArray(new SubscriberInfoIndex[0]));
        infoCenter = new PluginInfoCenter();
        interceptorManager = new InterceptorManager(this);
        pluginContainer = new VMTPluginManager(this);
        // The plugin manager must already exist here, because the layout manager is built from its
        // mutex group and split layout plugins.
        layoutManager = new VMTViewLayoutManager(this, pluginContainer.getMutexGroupPlugin(), pluginContainer.getSplitLayoutPlugin());
        pluginDispatcher = new VMTPluginEventSender(this);
    }

    // 按配置安装插件
    public void installPlayer(VMTPluginConfig config) {
        assertMainThread();
        VMTPlayerTraceUtils.beginSection("installPlayer");
        // A null config keeps whatever priority factory was stored before.
        if (config != null) {
            interceptorPriorityFactory = config.getInterceptorPriorityFactory();
        }
        getPluginContainer().installPlayer(config);
        // 清理插件事件调度器缓存
        pluginDispatcher.clearCache();
        VMTPlayerTraceUtils.endSection();
    }

    public void setPluginItem(VMTPluginItem pluginItem) {
        assertMainThread();
        pluginContainer.addPlugin(pluginItem);
    }

    public void installPlugin(Class<?> cls) {
        assertMainThread();
        VMTBasePlugin plugin = pluginContainer.removePlugin(cls);
        pluginDispatcher.removePlugin(plugin);
    }

    public void setDataSourceProvider(VMTDataSourceProvider dataSourceProvider) {
        assertMainThread();
        // Passing the current provider again, including null twice, only refreshes plugin data
        // sources. It neither releases nor re-registers the callback.
        if (dataSourceProvider == this.dataSourceProvider) {
            // 同一Provider，只需触发插件的dataSource更新
            getPluginContainer().updateAllDataSources();
            return;
        }
        // 如果之前有设置过Provider，需要释放
        if (this.dataSourceProvider != null) {
            // The old provider is released before the new one is stored, so two providers are
            // never held at once.
            this.dataSourceProvider.release();
        }

        this.dataSourceProvider = dataSourceProvider;
        // Null is accepted: it clears the provider, and findDataSource then returns null for every
        // lookup.
        if (null != this.dataSourceProvider) {
            this.dataSourceProvider.setCallback(new VMTDataSourceProvider.DataSourceChangeCallback() {
                // Forwards a replaced data source to the plugin manager so plugins using that
                // interface can pick up the new object.
                @Override
                public void onDataSourceChanged(Class<? extends IVMTPluginDataSource> dataSourceInterface, IVMTPluginDataSource newDataSource) {
                    // DataSource更换时，通知插件更新
                    getPluginContainer().notifyDataSourceChanged(dataSourceInterface, newDataSource);
                }

                // Lets the provider ask the plugin manager which data source interface a plugin
                // class uses when it is given this data source.
                @Override
                public Class<? extends IVMTPluginDataSource> resolveDataSourceInterface(Class<? extends VMTBasePlugin> pluginClass, IVMTPluginDataSource dataSource) {
                    return getPluginContainer().setDataSourceForPluginClass(pluginClass, dataSource);
                }
            });
        }

        // 驱动已有插件更新DataSource
        this.getPluginContainer().updateAllDataSources();
    }

    @Override
    public Activity getActivityContext() {
        return activityRef != null ? activityRef.get() : null;
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public VMTPlayerInfo getPlayerInfo() {
        return pluginContainer.getPlayerInfo();
    }

    public IVMTInterceptorPriorityConfigFactory getInterceptorPriorityFactory() {
        return interceptorPriorityFactory;
    }

    @Override
    public String getPlayerName() {
        return playerName;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    //-------------------------------------------------------------------------

    /**
     * 设置播放器所在的Activity
     */
    public void setActivity(Activity activityContext) {
        // A null argument is ignored, so any previously stored Activity stays in place.
        if (activityContext != null) {
            VMTPlayerLogger.i(TAG, "VMTPlayer.setActivity = " + activityContext, this);
            this.activityRef = new WeakReference<>(activityContext);
        }
    }

    @Override
    public View getRootView() {
        return layoutManager.getRootView();
    }

    @Override
    public boolean isAttachedToPage() {
        return attachedToPage;
    }

    /**
     * 播放器挂靠
     */
    public void attachToPage(ViewGroup pageContainerView) {
        assertMainThread();
        // Attaching to the current container again does nothing, so plugins are not notified
        // twice.
        if (pageContainer == pageContainerView) {
            return;
        }
        VMTPlayerTraceUtils.beginSection("attachToPage");
        // The old container is let go first without a forced clean. It loses the root view, and
        // plugins get their detach call before the new attach.
        detachFromPage(false);
        pageContainer = pageContainerView;
        // 添加根View到容器中
        View rootView = layoutManager.getRootView();
        if (rootView != null) {
            VMTPlayerTraceUtils.beginSection("attachView");
            // Android refuses to add a view that already has a parent, so the root view is first
            // removed from wherever it currently sits.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            pageContainer.addView(rootView);
            VMTPlayerTraceUtils.endSection();
        }

        // 通知所有插件已挂靠页面
        pluginContainer.attachAllToPage();

        // Set only after the view is added and the plugins are notified, so isAttachedToPage is
        // not true during attachment.
        attachedToPage = true;
        VMTPlayerTraceUtils.endSection();
    }

    /**
     * 播放器脱离挂靠容器
     */
    public void detachFromPage(boolean force) {
        assertMainThread();
        // When not attached there is no container to clean up, so the call returns without posting
        // any event.
        if (!attachedToPage) {
            return;
        }
        if (pageContainer != null) {
            // A true force posts RequestCleanPlayerVideoViewEvent before the root view is removed.
            removeViewFromPage(force);
        }
        pageContainer = null;
        attachedToPage = false;
    }

    // 播放器释放
    public void release() {
        // Teardown order: detach from the page, drop info center holders, clear interceptors,
        // clear the dispatcher cache, then release the plugin manager and the layout manager. The
        // priority factory and the data source provider are dropped last.
        assertMainThread();

        // A non-forced detach, so no clean video view event is posted while releasing.
        detachFromPage(false);

        infoCenter.clearHolders();

        // 清理意图拦截器
        interceptorManager.clearInterceptors();

        // 清理插件事件调度器缓存
        pluginDispatcher.clearCache();

        pluginContainer.release();

        layoutManager.release();

        interceptorPriorityFactory = null;

        // 释放DataSourceProvider
        if (dataSourceProvider != null) {
            dataSourceProvider.release();
            dataSourceProvider = null;
        }
    }

    private void removeViewFromPage(boolean stopVideo) {
        VMTPlayerTraceUtils.beginSection("detachFromPage");
        // The event goes out while the root view is still in the container, before plugins hear
        // about the detach.
        if(stopVideo) {
            this.postEvent(new RequestCleanPlayerVideoViewEvent());
        }
        pageContainer.removeView(layoutManager.getRootView());

        // 通知所有插件脱离播放页面
        pluginContainer.detachAllFromPage();
        VMTPlayerTraceUtils.endSection();
    }

    @Override
    public <T extends VMTBasePluginInfo, R> ObservePluginResult<T> observe(Object lifecycleOwner, Class<T> pluginInfoClass, Function<T, R> callback) {
        return infoCenter.observe(lifecycleOwner, pluginInfoClass, callback);
    }

    @Override
    public <T extends VMTBasePluginInfo> PluginObservableWrapper<T> observable(Object lifecycleOwner, Class<T> pluginInfoClass) {
        return infoCenter.observable(lifecycleOwner, pluginInfoClass);
    }

    // 通用方法
    @Override
    public <T extends VMTBasePluginInfo, R extends AbsObservableData<D>, D> ObservePluginResult<T> observe(
            Object lifecycleOwner,
            Class<T> pluginInfoClass,
            boolean stickyData,
            Function<T, R> extractData,
            OnDataChangedObserver<D> callback) {
        // The info center keeps the observers. They are cleared as a group by removeObservers or
        // by clearHolders during release.
        return infoCenter.observe(lifecycleOwner, pluginInfoClass, stickyData, extractData, callback);
    }

    // 通用方法
    @Override
    public <T extends VMTBasePluginInfo, R> R getPluginData(Class<T> pluginInfoClass, Function<T, R> getObservableData) {
        return infoCenter.getPluginData(pluginInfoClass, getObservableData);
    }

    @Override
    public <R extends AbsObservableData<N>, N> ObservePluginResult<VMTPlayerInfo> observePlayerInfoData(
            Object lifecycleOwner,
            boolean stickyData,
            Function<VMTPlayerInfo, R> extractData,
            OnDataChangedObserver<N> callback) {
        // 通用入口（统一代理）
        return observe(lifecycleOwner, VMTPlayerInfo.class, stickyData, extractData, callback);
    }

    @Override
    public <T> T getPluginInfo(Class<T> dataSourceClass) {
        return infoCenter.getPluginInfo(dataSourceClass);
    }

    @Override
    public void removeObservers(Object observer) {
        infoCenter.removeObservers(observer);
    }

    @Override
    public ViewCallbacks observeRootView() {
        return layoutManager.observeRootView();
    }

    @Override
    public <T extends IVMTIntentEvent> void addInterceptor(VMTBasePlugin plugin, IVMTIntentInterceptor<T> interceptor) {
        assertMainThread();
        interceptorManager.addInterceptor(plugin, interceptor);
    }

    @Override
    public void removeInterceptor(IVMTIntentInterceptor interceptor) {
        assertMainThread();
        interceptorManager.removeInterceptor(interceptor);
    }

    @Override
    public <T extends IVMTIntentEvent> boolean postEvent(T event) {
        assertMainThread();
        return pluginDispatcher.postEvent(event);
    }

    @Override
    public boolean postEvent(VMTBasePlugin<?, ?, ?> skipPlugin, IVMTStateEvent event) {
        // Report events skip the main thread assertion, so they may be posted from other threads.
        // Every other state event is asserted.
        if (!(event instanceof OnPlayerReportEvent)) {
            assertMainThread();
        }
        // skipPlugin is handed to the sender along with the event.
        return pluginDispatcher.postEvent(skipPlugin, event);
    }

    @Override
    public void cancelEventDelivery(VMTBasePlugin<?, ?, ?> fromPlugin, IVMTStateEvent event) {
        assertMainThread();
        pluginDispatcher.cancelEventDelivery(fromPlugin, event);
    }

    @Override
    public Object getPlayerService(String serviceName) {
        // "LayoutManager" is the only name recognized here, and any other name gives null. Calling
        // equals on the literal also makes a null name return null.
        if ("LayoutManager".equals(serviceName)) {
            return getLayoutManager();
        }
        return null;
    }

    @Override
    public PluginObservableWrapper<VMTPlayerInfo> playerInfoObservable(Object lifecycleOwner) {
        // Shortcut for observable with the info class fixed to VMTPlayerInfo.
        return observable(lifecycleOwner, VMTPlayerInfo.class);
    }

    public final IVMTPluginDataSource findDataSource(VMTBasePlugin plugin,
                                                     Class<? extends IVMTPluginDataSource> dataSourceType) {
        // With no provider set, every lookup returns null without logging.
        if (dataSourceProvider == null) {
            return null;
        }

        // The lookup is by the requested interface type. When nothing matches and the type is
        // non-null, an error is logged and null is still returned. In that case plugin must be
        // non-null, because its class is read for the message.
        IVMTPluginDataSource dataSource = dataSourceProvider.get(dataSourceType);
        if (dataSource == null && dataSourceType != null) {
            VMTPlayerLogger.e(TAG, "严重警告：DataSource对象<" + dataSourceProvider + "> " +
                    "未适配插件<" + plugin.getClass() + ">! " +
                    "框架只检索第一级接口，请确保该插件的DataSource接口有被显式继承。");
        }
        return dataSource;
    }
}
