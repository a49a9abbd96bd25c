/*
 * Public facade that builds a VMTPlayerCore and forwards installing, plugin, page attach and
 * detach, activity, data source and release calls to it, logging around several steps.
 * installPlayer first checks ZenneNiaBootstrap authorization and throws NotAuthorizedException
 * when it fails. updateConfig simply installs again. EventBus subscriber indexes added through the
 * static method are handed to each core at construction.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.license.NotAuthorizedException;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

@Keep
public class VMTPlayer {

    private static final String TAG = "VMTPlayer";

    private final VMTPlayerCore mPlayerImpl;

    /**
     * Static, so it is shared by every player in the process. The HashSet ignores an index object
     * that is added twice.
     */
    private static final Set<SubscriberInfoIndex> sEventBusIndex = new HashSet<>();

    public static void addEventBusIndex(final SubscriberInfoIndex eventBusIndex) {
        sEventBusIndex.add(eventBusIndex);
    }

    public VMTPlayer(final Context appContext, final String playerName) {
        // Defaults to a non-debuggable player.
        this(appContext, playerName, false);
    }

    public VMTPlayer(final Context appContext, final String playerName, final boolean isDebuggable) {
        VMTPlayerLogger.i(TAG, "VMTPlayer create start");
        mPlayerImpl = new VMTPlayerCore(appContext, playerName, isDebuggable, sEventBusIndex);
        VMTPlayerLogger.i(TAG, "VMTPlayer create end", mPlayerImpl);
    }

    public void installPlayer(VMTPluginConfig newConfig) throws NotAuthorizedException {
        // Authorization is checked on every install, including each call made through
        // updateConfig.
        if (ZenneNiaBootstrap.isAuthorized()) {
            mPlayerImpl.installPlayer(newConfig);
            //打印debug信息
            printPlugins();
        } else {
            throw new NotAuthorizedException("not authorized");
        }
    }

    public void disableMainThreadAssert(final boolean disable) {
        mPlayerImpl.setReleased(disable);
    }

    public void addPlugin(final VMTPluginItem pluginItem) {
        mPlayerImpl.setPluginItem(pluginItem);
    }

    public void removePlugin(final Class<?> clazz) {
        mPlayerImpl.installPlugin(clazz);
    }

    public void attachToPage(final ViewGroup parent) {
        mPlayerImpl.attachToPage(parent);

        VMTPlayerLogger.i(TAG, "VMTPlayer.attachToPage end", mPlayerImpl);
    }

    public void detachFromPage(final boolean isPageToBackground) {
        mPlayerImpl.detachFromPage(isPageToBackground);

        VMTPlayerLogger.i(TAG, "VMTPlayer.detachFromPage end", mPlayerImpl);
    }

    public void detachFromPage() {
        // Defaults isPageToBackground to false.
        detachFromPage(false);
    }


    public void release() {
        mPlayerImpl.release();

        VMTPlayerLogger.i(TAG, "VMTPlayer.release end", mPlayerImpl);
    }

    /**
     * @return 打印debug信息
     */
    public String printPlugins() {
        return mPlayerImpl.getPluginContainer().describePlugins();
    }

    public VMTBasePagePlugin<?> getPagePlugin() {
        return mPlayerImpl.getPluginContainer().getPagePlugin();
    }

    public void setActivity(final Activity activity) {
        mPlayerImpl.setActivity(activity);
    }

    public void setPluginDataSourceProvider(final VMTDataSourceProvider dataSourceProvider) {
        mPlayerImpl.setDataSourceProvider(dataSourceProvider);
    }

    /**
     * 使用新的配置重新安装播放器
     */
    public void updateConfig(VMTPluginConfig newConfig) {
        // Reinstalls through installPlayer, so the same authorization check applies.
        // NotAuthorizedException must be unchecked, since this method declares no throws and still
        // compiles.
        installPlayer(newConfig);
    }
}
