/*
 * Base for the event-handling half of a plugin. The owning plugin attaches itself through
 * attachPlugin, registers the receiver on its own EventBus and forwards intent events to the
 * receiver's @Subscribe methods. Observation helpers delegate to the receiver context with the
 * receiver as owner. detachedFromPlayer removes those observers and resets the context to the
 * DetachedContext placeholder.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTReceiverContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.IVMTObserverOwner;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.ObservePluginResult;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.PluginObservableWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.nullsafety.DetachedContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

import org.greenrobot.eventbus.Subscribe;

@Keep
public abstract class VMTBasePluginReceiver<Plugin extends VMTBasePlugin> implements IVMTObserverOwner {

    /**
     * Set by the owning plugin's setReceiver; null for a receiver never handed to a plugin.
     */
    protected Plugin mAttachedPlugin;
    /**
     * Starts as, and is reset to, the DetachedContext instance; init replaces it with the live
     * context.
     */
    @Deprecated
    protected IVMTReceiverContext mPlayerContext = DetachedContext.getInstance();

    public void onAttachedToPlayer() {
    }

    public void onDetachedFromPlayer() {
    }

    public void onAttachedToPage() {
    }

    public void onDetachedFromPage() {
    }

    @Override
    public final boolean canObserveDataChangedMessage() {
        // Delegates to the plugin, so observation is allowed only while the plugin is INSTALLED;
        // false when no plugin is attached.
        return mAttachedPlugin != null && mAttachedPlugin.canObserveDataChangedMessage();
    }

    public final void init(IVMTReceiverContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    public final void attachPlugin(Plugin plugin) {
        mAttachedPlugin = plugin;
    }

    public boolean isInited() {
        return mPlayerContext != null;
    }

    public IVMTReceiverContext getContext() {
        isInited();
        return mPlayerContext;
    }

    public final void detachedFromPlayer() {
        // The hook runs before observers are removed and the context is reset, so it still sees
        // the live context. The plugin calls this after unregistering the receiver from its bus.
        this.onDetachedFromPlayer();
        this.mPlayerContext.removeObservers(this);
        this.mPlayerContext = DetachedContext.getInstance();
    }
    //事件部分

    @Subscribe
    public void onPlaceHolderEvent(PlaceHolderEvent event) {
        //占位使用，保证 Receiver 至少有一个订阅方法，可以注册到 EventBus
    }

    /**
     * 开启一个观察者模式，观察{@link Plugin}的信息的变化
     *
     * @param pluginClass      需要观察的数据类型
     * @param convert          对变化的内容进行过滤和处理
     * @param onDataChangedObserver 对变化的内容进行分发
     * @param <T>              需要观察的数据类型
     * @param <D>              数据类型
     * @return 用于观察的 handler
     */
    public <T extends VMTBasePluginInfo, R extends AbsObservableData<D>, D> ObservePluginResult<T> observe(Class<T> pluginClass,
            Function<T, R> convert,
            OnDataChangedObserver<D> onDataChangedObserver) {
        // The receiver is passed as owner so detachedFromPlayer can remove this observation; true
        // is the sticky flag, and observeNonsticky passes false.
        return mPlayerContext.observe(this, pluginClass, true, convert, onDataChangedObserver);
    }

    /**
     * 开启一个观察者模式，观察{@link Plugin}的信息的变化,未来变化
     *
     * @param pluginClass      需要观察的数据类型
     * @param convert          对变化的内容进行过滤和处理
     * @param onDataChangedObserver 对变化的内容进行分发
     * @param <T>              需要观察的数据类型
     * @param <D>              数据类型
     * @return 用于观察的 handler
     */
    public <T extends VMTBasePluginInfo, R extends AbsObservableData<D>, D> ObservePluginResult<T> observeNonsticky(Class<T> pluginClass,
            Function<T, R> convert,
            OnDataChangedObserver<D> onDataChangedObserver) {
        return mPlayerContext.observe(this, pluginClass, false, convert, onDataChangedObserver);
    }

    /**
     * 相关插件对象的响应式数据的抽象能力&持久化数据的能力，但仅限播放器内部，跨播放器复用的数据需要插件内部自行实现存储
     *
     * @param pluginClass 插件的类型
     * @param <T>         数据对象的类型
     * @return 该插件对象对应的响应式类型数据对象的封装对象
     */
    public <T extends VMTBasePluginInfo> PluginObservableWrapper<T> observable(Class<T> pluginClass) {
        return getContext().observable(this, pluginClass);
    }

    /**
     * 开启一个观察者模式，观察{@link Plugin}的信息的变化
     *
     * @param pluginClass 需要观察的数据类型
     * @param convert     对变化的内容进行过滤和处理
     * @param <T>         需要观察的数据类型
     * @param <R>         需要返回的数据类型
     * @return 用于观察的 handler
     */
    public <T extends VMTBasePluginInfo, R> ObservePluginResult<T> observe(Class<T> pluginClass, Function<T, R> convert) {
        return getContext().observe(this, pluginClass, convert);
    }

    /**
     * Reads the plugin info of the given class through the context and returns it after applying
     * convert.
     */
    public <T extends VMTBasePluginInfo, R> R getData(Class<T> pluginClass, Function<T, R> convert) {
        return getContext().getPluginData(pluginClass, convert);
    }
}
