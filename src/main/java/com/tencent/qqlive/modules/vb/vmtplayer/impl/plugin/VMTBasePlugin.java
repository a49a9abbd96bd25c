/*
 * Base for player plugins that holds the player context, data source, receiver and view config
 * through a fixed lifecycle. init sets the context, creates a default receiver if none exists and
 * builds a per-plugin EventBus. attachToPlayerBefore registers the receiver on that bus, and
 * attachToPlayerAfter marks the plugin installed. While installed, receiverEvent forwards incoming
 * intent events to the receiver. detachFromPlayerBefore and detachFromPlayerAfter undo these steps
 * and reset the context to a detached placeholder. The data source class is resolved by reflection
 * over generic superclasses and cached per plugin class.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPluginContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.IVMTObserverOwner;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.ObservePluginResult;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.PluginObservableWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.nullsafety.DetachedContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.EventBusFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import app.eventbus.index.PlayerSubscriberIndex;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * 所有{@link IPlayer}插件的基类。
 * <p>
 * 播放器的使用者需要继承该类实现自定义的插件。
 * <p>
 * 插件需要实现{@link #getReuseLevel()}方法来决定插件在播放器中的复用等级，具体见{@link VMTPluginReuseLevel}
 *
 * @param <DataSource> 数据
 */
@Keep
public abstract class VMTBasePlugin<DataSource extends IVMTPluginDataSource, Info extends VMTBasePluginInfo, ViewConfig extends VMTBasePluginViewConfig> implements
        IVMTObserverOwner {

    private static final String TAG = "VMTBasePlugin";

    /**
     * Cache from concrete plugin class to its resolved data source class.
     * IVMTPluginDataSource.class itself is stored when no concrete type is found, so the
     * reflective lookup runs only once per class.
     */
    private static final Map<Class<? extends VMTBasePlugin>, Class<? extends IVMTPluginDataSource>> PLUGIN_DATASOURCE_MAP = new HashMap<>();

    /**
     * States go UNINSTALLED, INSTALLING, INSTALLED and back through UNINSTALLING. Only INSTALLED
     * (1) lets events reach the receiver and lets observation be allowed.
     */
    public static final int STATE_UNINSTALLED = -2;

    public static final int STATE_UNINSTALLING = -1;

    public static final int STATE_INSTALLING = 0;

    public static final int STATE_INSTALLED = 1;

    /**
     * Shared subscriber index, created on the first getEventBusIndex call and then reused by every
     * plugin that does not override that method.
     */
    private static PlayerSubscriberIndex sVMTEventBusIndex;

    /**
     * Starts as, and is reset to, the DetachedContext instance instead of null. It is volatile so
     * a context swapped in by init or detach is seen by other threads.
     */
    protected volatile IVMTPluginContext mPlayerContext = DetachedContext.getInstance();
    //上下文数据
    protected DataSource mDataSource;
    /**
     * Set by init and cleared by detachFromPlayerAfter; both postEvent overloads refuse to send
     * while it is false.
     */
    private boolean mIsInited;
    private volatile int mInstallState = STATE_UNINSTALLED;
    /**
     * Per-plugin bus created in init; the receiver is registered on it during attach and gets the
     * events posted by receiverEvent.
     */
    private EventBus mSelfEventBus;
    private VMTBasePluginViewConfig mViewConfig;
    /**
     * Class of the view config last passed to setViewConfig, or null.
     */
    private Class<? extends VMTBasePluginViewConfig> mExternalViewConfigClass;
    protected int mUsedTimes = 1;

    /**
     * Class of a receiver passed explicitly to setReceiver; null when the default receiver is in
     * use.
     */
    private Class<? extends VMTBasePluginReceiver> mExternalReceiverClass;
    private VMTBasePluginReceiver mReceiver;

    //region lifecycle 生命周期

    public final void init(IVMTPluginContext playerContext) {
        this.mPlayerContext = playerContext;
        mIsInited = true;
        // The default receiver is created only when none is set, so one supplied earlier through
        // setReceiver, or kept from a previous detach, is reused.
        if (mReceiver == null) {
            this.setReceiver(null);
        }
        // A new bus is built on every init, so each attach cycle registers the receiver on a fresh
        // bus.
        initEventBus();
        //触发初始化回调
        onCreated();
    }

    private void initEventBus() {
        mSelfEventBus = EventBusFactory.create(getEventBusIndex());
    }

    /**
     * 获取插件共享的信息{@link VMTBasePluginInfo}
     *
     * @return
     */
    public abstract Info getSharedInfo();

    /**
     * 通常来说插件可以在顶层创建的时候创建数据源，或者复用传入的数据源。当插件处理的场景不同时。数据源可以重新初始化。
     *
     * @param dataSource 数据源
     */
    public void onDataSourceChanged(DataSource dataSource) {
        mDataSource = dataSource;
    }


    /**
     * 获取播放器目前的context
     *
     * @return context
     */
    public IVMTPluginContext getContext() {
        return this.mPlayerContext;
    }

    /**
     * 插件和{@link IPage}绑定的时候会调用。
     */
    public final void attachToPage() {
        // The plugin is notified before its receiver; detachFromPage reverses this order.
        onAttachedToPage();
        if (mReceiver != null) {
            mReceiver.onAttachedToPage();
        }
    }

    /**
     * 插件和{@link IPage}解绑的时候会调用。
     */
    public final void detachFromPage() {
        // The receiver is notified first here, mirroring attachToPage.
        if (mReceiver != null) {
            mReceiver.onDetachedFromPage();
        }
        onDetachedFromPage();

    }

    public abstract VMTPluginReuseLevel getReuseLevel();

    //region lifecycle callback

    /**
     * 已经被创建了的回调。
     * 注意这里创建不一定和绑定的生命周期完全兼容。
     */
    @Deprecated
    public void onCreated() {
    }

    ;


    /**
     * 即将绑定播放器的回调，在这里，插件还无法接收{@link IVMTIntentEvent}。
     */
    @Deprecated
    public void willAttachToPlayer() {
    }

    /**
     * 已经绑定播放器的回调，这时插件可以接受{@link IVMTIntentEvent} 这时播放器已经处于正常工作的状态。
     */
    public void didAttachToPlayer() {
    }

    /**
     * 即将从播放器中离开的回调。
     */
    @Deprecated
    public void willDetachFromPlayer() {
    }

    /**
     * 已经从播放器中离开，这时插件已经无法接受{@link IVMTIntentEvent}，这时也调用{@link #canObserveDataChangedMessage()}返回false。
     * <p>
     * 请注意：在这里插件还可以继续工作，例如插件会决定是否直接销毁自己，或者是否将自己重新设置一份干净的数据和记录，带入到下一个播放器生命周期中。
     */
    public void didDetachFromPlayer() {
    }


    /**
     * 已经绑定到页面的回调
     */
    public void onAttachedToPage() {
    }

    /**
     * 已经从页面脱离绑定的回调。
     */
    public void onDetachedFromPage() {
    }

    //region  receiver

    /**
     * 即将绑定播放器：注册 receiver 并进入安装中状态。
     */
    public final void attachToPlayerBefore() {
        // A failed registration is only logged; the state still moves to INSTALLING and
        // willAttachToPlayer still runs.
        try {
            this.registerReceiver();
        } catch (Exception e) {
            VMTPlayerLogger.e(TAG, VMTBasePlugin.this.getClass()
                    .getSimpleName() + ": mSelfEventBus.register error!", e, mPlayerContext);
        }
        this.mInstallState = STATE_INSTALLING;
        //这里插件还不能接收消息。
        this.willAttachToPlayer();
    }

    public final void attachToPlayerAfter() {
        // INSTALLED is set first, so receiverEvent and canObserveDataChangedMessage already pass
        // inside didAttachToPlayer and the receiver callback.
        this.mInstallState = STATE_INSTALLED;
        //这里该插件已经可以接受消息了。
        this.didAttachToPlayer();
        if (mReceiver != null) {
            mReceiver.onAttachedToPlayer();
        }
    }

    public final void detachFromPlayerBefore() {
        // UNINSTALLING is set before anything else, so receiverEvent drops events and observation
        // is refused during page detach and willDetachFromPlayer.
        this.mInstallState = STATE_UNINSTALLING;
        // A page that is still attached is detached here, so page callbacks end before the
        // player-detach ones.
        if (mPlayerContext.isAttachedToPage()) {
            this.detachFromPage();
        }
        this.willDetachFromPlayer();
    }

    void registerReceiver() {
        if (mReceiver != null) {
            mSelfEventBus.register(mReceiver);
        }
    }

    public void unregisterReceiver() {
        if (mReceiver != null) {
            mSelfEventBus.unregister(mReceiver);
        }
    }

    public final void detachFromPlayerAfter() {
        if (mReceiver != null) {
            // The null check covers a plugin whose init never ran and which therefore has no bus.
            if (mSelfEventBus != null) {
                mSelfEventBus.unregister(mReceiver);
            }
            // The receiver's observers are removed and its context is reset before the plugin's
            // own didDetachFromPlayer runs.
            mReceiver.detachedFromPlayer();
        }
        //这里该插件已经不再接受消息。
        this.didDetachFromPlayer();
        // State is reset only after didDetachFromPlayer, so that callback can still read
        // mPlayerContext and mDataSource. After this, postEvent fails until init runs again.
        this.mInstallState = STATE_UNINSTALLED;
        this.mIsInited = false;
        this.mPlayerContext = DetachedContext.getInstance();
        this.mDataSource = null;
    }

    //特殊的方法，用于在需要发送事件时候使用。
    public final <T extends IVMTIntentEvent> boolean postEvent(T event) {
        // Intent events go to the context without the plugin as sender. A null event throws
        // NullPointerException instead of returning false.
        if (mIsInited) {
            Objects.requireNonNull(event);
            return mPlayerContext.postEvent(event);
        }
        VMTPlayerLogger.e(TAG, "Cannot post event, because plugin not init");
        return false;
    }


    //endregion


    public final void receiverEvent(IVMTIntentEvent event) {
        // Events are dropped unless the plugin is INSTALLED and has a bus, which holds only
        // between attachToPlayerAfter and detachFromPlayerBefore.
        if (mSelfEventBus != null && this.isInstalled()) {
            Objects.requireNonNull(event);
            mSelfEventBus.post(event);
        }
    }

    public abstract Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType();

    public VMTBasePluginReceiver<?> getReceiver() {
        return mReceiver;
    }

    public final void setReceiver(VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>> receiver) {
        // Passing null clears the external class and falls back to the default receiver type. An
        // existing receiver of exactly that type is kept rather than recreated.
        mExternalReceiverClass = (receiver == null) ? null : receiver.getClass();
        if (receiver != null) {
            mReceiver = receiver;
        } else if ((getDefaultReceiverType() != null) && (!isDefaultReceiverType())) {
            createDefaultReceiver();
        }
        if (mReceiver != null) {
            mReceiver.attachPlugin(this);
        }
    }

    private boolean isDefaultReceiverType() {
        // Uses exact class equality, so a subclass of the default type does not match and would be
        // replaced by a new default instance.
        return mReceiver != null && mReceiver.getClass().equals(getDefaultReceiverType());
    }

    private void createDefaultReceiver() {
        try {
            // Class.newInstance needs an accessible no-argument constructor. On failure the error
            // is logged and mReceiver keeps its previous value, which may be null.
            mReceiver = getDefaultReceiverType().newInstance();
        } catch (Exception e) {
            VMTPlayerLogger.e(TAG, "create default receiver error. ", e, mPlayerContext);
        }
    }
    //endregion

    public final boolean isInstalled() {
        return this.mInstallState == STATE_INSTALLED;
    }

    /**
     * Returns null when no concrete class is found for the DataSource type argument. This includes
     * a parameterized argument such as Foo<Bar>, which is not a Class.
     */
    public Class<? extends DataSource> getDataSourceType() {
        Class<? extends VMTBasePlugin> clazz = getClass();
        Class<? extends IVMTPluginDataSource> dataSourceClass = PLUGIN_DATASOURCE_MAP.get(clazz);
        if (null == dataSourceClass) {
            Object dataSourceType = fetchDataSourceType(clazz);
            Class<? extends IVMTPluginDataSource> originalCls = IVMTPluginDataSource.class;
            if (dataSourceType instanceof Class && dataSourceType != originalCls) {
                dataSourceClass = (Class<? extends IVMTPluginDataSource>) dataSourceType;
            } else {
                dataSourceClass = originalCls;
            }
            PLUGIN_DATASOURCE_MAP.put(this.getClass(), dataSourceClass);
            dataSourceClass.toString();
        }
        return (dataSourceClass == IVMTPluginDataSource.class ? null : (Class<? extends DataSource>) dataSourceClass);
    }

    public SubscriberInfoIndex getEventBusIndex() {
        // Lazily created once and shared.
        if (sVMTEventBusIndex == null) {
            sVMTEventBusIndex = new PlayerSubscriberIndex();
        }
        return sVMTEventBusIndex;
    }

    /**
     * Walks up to the class that directly extends VMTBasePlugin and takes its first type argument.
     * When that argument is a type variable, each level down maps it to the argument its subclass
     * supplies. A chain that ends at Object gives null.
     */
    private Object fetchDataSourceType(Class<?> clazz) {
        Class<?> superClass = clazz.getSuperclass();
        if (superClass == VMTBasePlugin.class) {
            ParameterizedType parameterizedType = (ParameterizedType) clazz.getGenericSuperclass();
            return parameterizedType != null ? parameterizedType.getActualTypeArguments()[0] : null;
        }
        if (superClass == null || superClass == Object.class) {
            return null;
        }
        Object type = fetchDataSourceType(superClass);
        if (type == null) {
            return null;
        }
        if (!(type instanceof TypeVariable)) {
            return type;
        }
        // Example: with Mid<A, D> extends VMTBasePlugin<D, ...> and Leaf extends Mid<Foo, Bar>,
        // the recursion on Mid yields variable D, and this step maps it to Bar.
        return fromTypeVariable(clazz, superClass, (Type) type);
    }

    /**
     * Finds the named variable's position among superClass's type parameters and returns the
     * argument at that position in subClazz's generic superclass; for Mid<A, D> and D the index is
     * 1.
     */
    private Object fromTypeVariable(Class<?> subClazz, Class<?> superClass, Type type) {
        TypeVariable<?>[] typeVariables = superClass.getTypeParameters();
        int index = 0;
        while (index < typeVariables.length
                && !typeVariables[index].getName().equals(((TypeVariable<?>) type).getName())) {
            index++;
        }
        ParameterizedType parameterizedType = (ParameterizedType) subClazz.getGenericSuperclass();
        return parameterizedType != null ? parameterizedType.getActualTypeArguments()[index] : null;
    }

    public final Class<? extends VMTBasePluginReceiver> getExternalReceiverClass() {
        return mExternalReceiverClass;
    }

    public final Class<? extends VMTBasePluginViewConfig> getExternalViewConfigClass() {
        return mExternalViewConfigClass;
    }

    public final void setViewConfig(ViewConfig viewConfig) {
        // Passing null clears both the config and its recorded class.
        mExternalViewConfigClass = (viewConfig == null) ? null : viewConfig.getClass();
        this.mViewConfig = viewConfig;
    }

    public VMTBasePluginViewConfig getViewConfig() {
        return mViewConfig;
    }

    public final boolean isInited() {
        return mIsInited;
    }

    public final int getInstallState() {
        return mInstallState;
    }

    /**
     * 获取播放器相关的信息
     *
     * @return
     */
    public VMTPlayerInfo getPlayerInfo() {
        return mPlayerContext.getPlayerInfo();
    }

    public VMTVideoInfo getVideoInfo() {
        final VMTPlayerInfo playerInfo = getPlayerInfo();
        // Null when the context has no player info.
        return playerInfo != null ? playerInfo.getCurrentVideoInfo() : null;
    }

    /**
     * 播放器相关能力，返回插件通过观察者模式订阅消息的能力，播放器会在绑定{@link #attachToPlayerAfter()} 和接触{@link #detachFromPlayerBefore()}绑定方法之间，返回true，下面是支持观察者模式的方法。
     *
     * @return true 表示可以通过观察者模式订阅消息，false，不可以
     */
    @Override
    public final boolean canObserveDataChangedMessage() {
        // STATE_INSTALLED - 1 is 0, so of the four states only INSTALLED (1) gives true;
        // INSTALLING (0) and UNINSTALLING (-1) give false.
        return mInstallState > STATE_INSTALLED - 1;
    }

    /**
     * 开启一个观察者模式观察播放器信息的变化
     *
     * @param convert          对变化的内容进行过滤和处理
     * @param onDataChangedObserver 对变化的内容进行分发
     * @param <D>              数据类型
     * @return 用于观察的 handler
     */
    public <R extends AbsObservableData<D>, D> ObservePluginResult<VMTPlayerInfo> observePlayerInfoData(Function<VMTPlayerInfo, R> convert,
            OnDataChangedObserver<D> onDataChangedObserver) {
        // Passes the plugin as owner and true for the sticky flag; observePlayerInfoDataNonsticky
        // differs only by passing false.
        return getContext().observePlayerInfoData(this, true, convert, onDataChangedObserver);
    }

    /**
     * 开启一个观察者模式观察播放器信息的变化,未来变化
     *
     * @param convert          对变化的内容进行过滤和处理
     * @param onDataChangedObserver 对变化的内容进行分发
     * @param <D>              数据类型
     * @return 用于观察的 handler
     */
    public <R extends AbsObservableData<D>, D> ObservePluginResult<VMTPlayerInfo> observePlayerInfoDataNonsticky(Function<VMTPlayerInfo, R> convert,
            OnDataChangedObserver<D> onDataChangedObserver) {
        return getContext().observePlayerInfoData(this, false, convert, onDataChangedObserver);
    }

    /**
     * 相关插件对象的响应式数据的抽象能力&持久化数据的能力，但仅限播放器内部，跨播放器复用的数据需要插件内部自行实现存储
     *
     * @return 该插件对象对应的响应式类型数据对象的封装对象
     */
    public PluginObservableWrapper<VMTPlayerInfo> playerInfoObservable() {
        return getContext().playerInfoObservable(this);
    }

    /**
     * 发送状态事件，插件未初始化时不发送并返回false。
     */
    public final boolean postEvent(IVMTStateEvent event) {
        if (mIsInited) {
            Objects.requireNonNull(event);
            // State events carry the plugin as sender, unlike the intent-event overload.
            return mPlayerContext.postEvent(this, event);
        }
        VMTPlayerLogger.e(TAG, "Cannot post event, because plugin not init");
        return false;
    }
}
