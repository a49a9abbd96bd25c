/*
 * Page-level player plugin that relays selected player events to a page callback and lets the page
 * request preloading or stopping. Its receiver, DefaultReceiver unless overridden, watches player
 * state and calls dispatchPlayerStateChanged and dispatchOnError here. Those calls forward to
 * whatever callback setCallback stored. Requests from the page travel the other way, as events
 * posted onto the player.
 */
package com.tencent.qqlive.modules.vb.pageplugin.impl;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestChangePreloadStateEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStopEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBaseTvkOperatePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import util.TextUtil;

import java.lang.ref.WeakReference;

@Keep
public class VMTBasePagePlugin<CALLBACK extends VMTPlayerCallback> extends VMTBaseTvkOperatePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {
    private static final String TAG = "VMTBasePagePlugin";

    /**
     * Held weakly so the plugin does not keep the page callback alive; once it is collected,
     * dispatches are silently dropped.
     */
    private WeakReference<CALLBACK> mPagePluginCallbackRef;

    /**
     * Replaces any earlier callback. Passing null stores a reference whose get returns null, which
     * turns later dispatches into no-ops.
     */
    public void setCallback(CALLBACK pagePluginCallback) {
        mPagePluginCallbackRef = new WeakReference<>(pagePluginCallback);
    }

    /**
     * Returns null both before setCallback is first called and after the callback has been garbage
     * collected.
     */
    private CALLBACK getPagePluginCallback() {
        return mPagePluginCallbackRef == null ? null : mPagePluginCallbackRef.get();
    }

    public void dispatchOnError(ErrorInfo errorInfo) {
        CALLBACK callback = getPagePluginCallback();
        if (callback != null) {
            callback.onError(errorInfo);
        }
    }

    /**
     * Reads the current state from the player context instead of waiting for a change, so the page
     * can be told the present state on demand.
     */
    public void dispatchOnPlayerStateChanged() {
        dispatchPlayerStateChanged(mPlayerContext.getPlayerInfo().getState());
    }

    public void dispatchPlayerStateChanged(VMTPlayerState state) {
        CALLBACK callback = getPagePluginCallback();
        if (callback != null) {
            callback.onPlayerStateChanged(state);
        }
    }

    /**
     * Only logs and posts a request event; the preload change itself happens wherever that event
     * is handled.
     */
    public void setPreload(boolean isPreload) {
        VMTPlayerLogger.i(TAG, TextUtil.appendBoolean("setPreload isPreload:", isPreload), mPlayerContext);
        postEvent(new RequestChangePreloadStateEvent(isPreload));
    }

    public void stop() {
        VMTPlayerLogger.i(TAG, "stop", mPlayerContext);
        postEvent(new RequestStopEvent());
    }

    @Override
    public Class<? extends VMTBasePagePluginReceiver<? extends VMTBasePagePlugin<VMTPlayerCallback>>> getDefaultReceiverType() {
        return DefaultReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.DISABLE;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    public static class DefaultReceiver extends VMTBasePagePluginReceiver<VMTBasePagePlugin<VMTPlayerCallback>> {}
}
