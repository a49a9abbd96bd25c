/*
 * Holds the listener sets for touch interception, touch observation and configuration changes,
 * which VMTPlayerLayout reads while dispatching. Each add method creates its ScreenShotSettings on
 * first use, with double-checked locking on the listener interface's class, and then registers the
 * listener. Each remove method does nothing if its set was never created.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.content.res.Configuration;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import listener.ScreenShotSettings;

/**
 * viewgroup依赖的callback封装。
 */
public class ViewCallbacks {
    /**
     * Protected so VMTPlayerLayout in the same package reads them directly; each is null until
     * first created, and the layout checks for null before notifying.
     */
    protected ScreenShotSettings touchInterceptors;
    protected ScreenShotSettings touchDispatchers;
    protected ScreenShotSettings configurationDispatchers;

    // -------------------------
    // Callback 接口（SDK 侧语义：有返回 = 可拦截 / dispatch）
    // -------------------------

    /** 拦截：返回 true 表示事件已处理，后续不再传递 */
    public interface TouchInterceptor {
        boolean onInterceptTouchEvent(MotionEvent event);
    }

    /** 分发：只观察，不改变传递行为 */
    public interface TouchDispatchListener {
        void dispatchTouchEvent(MotionEvent event);
    }

    /** 配置变化：通知子模块 */
    public interface ConfigurationListener {
        void onViewConfigChanged(Configuration newConfig);
    }

    // -------------------------
    // 对外暴露的注册 API
    // -------------------------

    public void addConfigurationListener(@NonNull ConfigurationListener dispatcher) {
        if (configurationDispatchers == null) {
            synchronized (ConfigurationListener.class) {
                // The set is checked again inside the lock, so two threads racing here create only
                // one set. The lock is the interface class, which every ViewCallbacks instance
                // shares.
                if (configurationDispatchers == null) {
                    configurationDispatchers = new ScreenShotSettings();
                }
            }
        }
        configurationDispatchers.register(dispatcher);
    }

    public void removeConfigurationListener(@NonNull ConfigurationListener interceptor) {
        // Removing before any add does nothing, because the set is still null.
        if (configurationDispatchers != null) {
            configurationDispatchers.unregister(interceptor);
        }
    }

    public void removeTouchDispatchListener(@NonNull TouchDispatchListener interceptor) {
        if (touchDispatchers != null) {
            touchDispatchers.unregister(interceptor);
        }
    }

    public void addTouchDispatchListener(@NonNull TouchDispatchListener listener) {
        if (touchDispatchers == null) {
            synchronized (TouchDispatchListener.class) {
                if (touchDispatchers == null) {
                    touchDispatchers = new ScreenShotSettings();
                }
            }
        }

        touchDispatchers.register(listener);
    }

}
