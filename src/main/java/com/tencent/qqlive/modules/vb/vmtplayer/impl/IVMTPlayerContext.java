/*
 * Gives plugins access to the player's environment: the app and activity contexts, player info and
 * name, the root view and its callbacks, the attach state, named services and a main-thread check.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.ViewCallbacks;

@Keep
public interface IVMTPlayerContext {
    /**
     * Service name for getPlayerService that selects the layout service.
     */
    String LAYOUT_SERVICE = "LayoutManager";

    Context getAppContext();

    Activity getActivityContext();
    VMTPlayerInfo getPlayerInfo();

    String getPlayerName();

    /**
     * 获取VMTPlayer对应播放器的RootView。
     */
    View getRootView();

    /**
     * 播放器是否处在页面内。
     */
    boolean isAttachedToPage();

    /**
     * 获取对应播放器的RootView的观察回调接口。
     */
    ViewCallbacks observeRootView();

    /**
     * 按名称获取播放器服务
     * @param service service 名称
     * @return Service
     */
    Object getPlayerService(String service);

    /***
     * 拦截非MainThread的方法调用。用法如下：
     *      fun testXXX() {
     *         pluginContext.assertMainThread("testXXX")
     *         ...
     *      }
     */
    void assertMainThread(String method);

}
