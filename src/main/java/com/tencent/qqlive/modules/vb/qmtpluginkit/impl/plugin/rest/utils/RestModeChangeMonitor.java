/*
 * Keeps one process-wide rest mode and the player info that set it, all in static fields, and
 * broadcasts each change through a shared listener registry. Callers report a new mode with
 * notifyModeChanged, which updates the stored state first and then calls each registered
 * OnRestModeChangeListener, so a listener reading getCurrentMode or getChanger sees the new
 * values. The changer is held only weakly, and it is dropped when the mode returns to
 * MODE_UN_REST.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

import listener.AdViewModel;
import listener.ScreenShotSettings;

/**
 * 了解开/关 防沉迷的位置，若之后还有防沉迷的逻辑，请添加到这里；
 *
 */
public class RestModeChangeMonitor {
    /**
     * sMode is an int field with no initializer, so it starts at 0, which equals MODE_UN_REST
     * until the first notifyModeChanged.
     */
    public static final int MODE_UN_REST = 0;
    public static final int MODE_ON_PLAY_COMPLETE = 1;
    public static final int MODE_EXACTLY = 2;
    public static final int MODE_RESTING = 3;

    private static final ScreenShotSettings MODE_LISTENER = new ScreenShotSettings();
    private static int sMode;
    private static WeakReference<VMTPlayerInfo> sChangerWeakRef;

    private RestModeChangeMonitor() {

    }

    /**
     * @return 开启防沉迷的业务方地址，关闭时为空
     */
    public static VMTPlayerInfo getChanger() {
        // The reference is weak, so this can return null while a rest mode is still active, once
        // the player info has been collected.
        return sChangerWeakRef != null ? sChangerWeakRef.get() : null;
    }

    /**
     * @return 现在的防沉迷模式，有{@link #MODE_UN_REST},
     * {@link #MODE_ON_PLAY_COMPLETE} {@link #MODE_EXACTLY} {@link #MODE_RESTING}四种
     */
    @RestMode
    public static int getCurrentMode() {
        return sMode;
    }

    /**
     * The new mode is never compared with the stored one, so listeners are called even when mode
     * equals oldMode; passing MODE_UN_REST releases the stored changer.
     */
    public static void notifyModeChanged(final VMTPlayerInfo changer, @RestMode final int mode) {
        final int oldMode = sMode;
        sMode = mode;
        if (mode != MODE_UN_REST) {
            sChangerWeakRef = new WeakReference<>(changer);
        } else {
            if (sChangerWeakRef != null) {
                sChangerWeakRef.clear();
            }
            sChangerWeakRef = null;
        }
        MODE_LISTENER.startNotify(new AdViewModel() {
            public void onNotify(OnRestModeChangeListener listener) {
                // The mode held before this call is passed as the old mode.
                listener.onRestModeChange(changer, oldMode, mode);
            }

            @Override
            public void onNotify(Object listener) {
                onNotify((OnRestModeChangeListener) listener);
            }
        });
    }

    /**
     * 注册防沉迷模式监听器，之后无论是否改变都会收到关于防沉迷模式的回调；而只有模式改变时才会收到防沉迷模式的变化
     *
     * @param listener 模式监听器
     */
    public static void registerOnRestModeChangeListener(OnRestModeChangeListener listener) {
        MODE_LISTENER.register(listener);
    }

    public static void unRegisterOnRestModeChangeListener(OnRestModeChangeListener listener) {
        MODE_LISTENER.unregister(listener);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RestMode {
    }

    /**
     * 防沉迷模式变化的监听器
     *
     */
    public interface OnRestModeChangeListener {
        /**
         * 在防沉迷模式变化的时候会收到回调
         *
         * @param sender  将哪个业务方改成了该模式
         * @param oldMode 之前的模式
         * @param newMode 现在的模式
         */
        void onRestModeChange(Object sender, @RestMode int oldMode, @RestMode int newMode);
    }
}
