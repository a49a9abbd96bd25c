/*
 * Answers every plugin and receiver context call made after the player container has left the view
 * tree, without touching a real player. Most methods first log the same detached warning through
 * sendWarning and then return null, false or inert observable objects, while a few return without
 * the warning. Player info is delegated to DetachedPlayerInfo, and one shared instance is handed
 * out through the nested holder.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.nullsafety;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.AppContextHolder;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPluginContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTReceiverContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.ObservePluginResult;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.PluginObservableWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.ViewCallbacks;

import app.callbacks.ErrorLogger;

/**
 * 播放器容器已经从视图树中移除，此时返回的数据是空数据，同时内部会有错误提示
 */
@Keep
public class DetachedContext implements IVMTPluginContext, IVMTReceiverContext {

    private static final String TAG = "DetachedPluginContext";

    /**
     * Shared wrapper whose observe overloads return itself without registering anything, so
     * chained observe calls on player info are accepted and silently dropped; the superclass gets
     * null for all three constructor arguments.
     */
    private final PluginObservableWrapper<VMTPlayerInfo> mObservableWrapper =
            new PluginObservableWrapper<VMTPlayerInfo>(null, null, null) {
                @Override
                public <R> PluginObservableWrapper<VMTPlayerInfo> observe(@NonNull Function<VMTPlayerInfo, R> dataGetter) {
                    return this;
                }

                @Override
                public <R extends AbsObservableData<D>, D> PluginObservableWrapper<VMTPlayerInfo> observe(@NonNull Function<VMTPlayerInfo, R> dataGetter, @NonNull OnDataChangedObserver<D> observer) {
                    return this;
                }
            };

    /**
     * One result object with null contents is reused for every observePlayerInfoData call.
     */
    private final ObservePluginResult<VMTPlayerInfo> mPluginResult = new ObservePluginResult<>(null, null);

    @Override
    public Activity getActivityContext() {
        sendWarning();
        return null;
    }

    @Override
    public View getRootView() {
        sendWarning();
        return null;
    }

    /**
     * Returns null rather than a callbacks object, so callers must handle a missing root-view
     * observer.
     */
    @Override
    public ViewCallbacks observeRootView() {
        sendWarning();
        return null;
    }

    /**
     * In debug builds DetachedPlayerInfo.getInstance returns null, so callers get null player info
     * there and a placeholder object only in release builds.
     */
    @Override
    public VMTPlayerInfo getPlayerInfo() {
        sendWarning();
        return DetachedPlayerInfo.getInstance();
    }

    @Override
    public PluginObservableWrapper<VMTPlayerInfo> playerInfoObservable(Object lifecycleOwner) {
        sendWarning();
        return mObservableWrapper;
    }

    @Override
    public <R extends AbsObservableData<D>, D> ObservePluginResult<VMTPlayerInfo> observePlayerInfoData(@NonNull Object lifecycleOwner,
                                                                                                        boolean initValue,
                                                                                                        @NonNull Function<VMTPlayerInfo, R> dataGetter,
                                                                                                        @NonNull OnDataChangedObserver<D> observer) {
        sendWarning();
        return mPluginResult;
    }

    @Override
    public <T extends VMTBasePluginInfo, R extends AbsObservableData<D>, D> ObservePluginResult<T> observe(@NonNull Object lifecycleOwner,
                                                                                                           @NonNull Class<T> pluginClass,
                                                                                                           boolean initValue,
                                                                                                           @NonNull Function<T, R> dataGetter,
                                                                                                           @NonNull OnDataChangedObserver<D> observer) {
        // Unlike observePlayerInfoData, this builds a new empty result on each call.
        sendWarning();
        return new ObservePluginResult<>(null, null);
    }

    /**
     * No warning is sent here; each call builds a new no-op wrapper that ignores observers,
     * mirroring mObservableWrapper for any plugin info type.
     */
    @Override
    public <T extends VMTBasePluginInfo> PluginObservableWrapper<T> observable(Object lifecycleOwner, Class<T> pluginClass) {
        return new PluginObservableWrapper<T>(null, null, null){
            @Override
            public <R> PluginObservableWrapper<T> observe(@NonNull Function<T,R> dataGetter) {
                return this;
            }

            @Override
            public <R extends AbsObservableData<D>, D> PluginObservableWrapper<T> observe(@NonNull Function<T, R> dataGetter, @NonNull OnDataChangedObserver<D> observer) {
                return this;
            }
        };
    }

    /**
     * Both postEvent overloads deliver nothing and report false.
     */
    @Override
    public <T extends IVMTIntentEvent> boolean postEvent(@NonNull T event) {
        sendWarning();
        return false;
    }

    @Override
    public boolean postEvent(VMTBasePlugin<?, ?, ?> from, IVMTStateEvent event) {
        sendWarning();
        return false;
    }

    /**
     * Nothing is cancelled; the call only logs.
     */
    @Override
    public void cancelEventDelivery(VMTBasePlugin<?, ?, ?> from, IVMTStateEvent event) {
        sendWarning();
    }

    /**
     * Returns the class tag rather than null, so the player name is never null and names this
     * detached context.
     */
    @Override
    public String getPlayerName() {
        sendWarning();
        return TAG;
    }

    @Override
    public Object getPlayerService(String className) {
        sendWarning();
        return null;
    }

    /**
     * Both plugin lookups return null silently, without calling sendWarning.
     */
    @Override
    public <T> T getPluginInfo(Class<T> clazz) {
        return null;
    }

    @Override
    public <T extends VMTBasePluginInfo, R> R getPluginData(Class<T> pluginClass, Function<T, R> dataGetter) {
        return null;
    }

    @Override
    public <T extends VMTBasePluginInfo, R> ObservePluginResult<T> observe(@NonNull Object lifecycleOwner, @NonNull Class<T> pluginClass, @NonNull Function<T, R> dataGetter) {
        sendWarning();
        return new ObservePluginResult<>(null, null);
    }

    /**
     * Still hands back the application-wide context from AppContextHolder, so code that only needs
     * an app context keeps working after detachment.
     */
    @Override
    public Context getAppContext() {
        sendWarning();
        return AppContextHolder.appContext;
    }

    /**
     * This class always reports that it is not attached.
     */
    @Override
    public boolean isAttachedToPage() {
        sendWarning();
        return false;
    }

    @Override
    public <T extends IVMTIntentEvent> void addInterceptor(VMTBasePlugin from, IVMTIntentInterceptor<T> interceptor) {
        sendWarning();
    }

    /**
     * Interceptors are neither stored nor removed, so adding and then removing one leaves no
     * trace.
     */
    @Override
    public void removeInterceptor(IVMTIntentInterceptor interceptor) {
        sendWarning();
    }

    @Override
    public void removeObservers(Object lifecycleOwner) {
        sendWarning();
    }

    /**
     * Only logs; no thread check is made.
     */
    @Override
    public void assertMainThread(String hint) {
        sendWarning();
    }

    /**
     * Release builds only write an error log. Debug builds route the message through
     * ErrorLogger.log instead.
     */
    private void sendWarning() {
        // The flag is read on every call rather than cached here.
        if (!VMTPlayerInitConfig.getIsDebug()) {
            VMTPlayerLogger.e(TAG, WARNING_MSG);
        } else {
            ErrorLogger.log(WARNING_MSG);
        }

    }

    /**
     * The holder class is initialized on first use, so the single instance is created on the first
     * call here, and JVM class initialization makes that creation happen once.
     */
    public static DetachedContext getInstance() {
        return DetachedContextHolder.get();
    }

    /**
     * Same text that DetachedPlayerInfo uses, so both detached paths log an identical message.
     */
    private static final String WARNING_MSG = "Invalid Call After Detached!!";

    public static class DetachedContextHolder {
        private static final DetachedContext INSTANCE = new DetachedContext();

        public static DetachedContext get() {
            return INSTANCE;
        }
    }
}
