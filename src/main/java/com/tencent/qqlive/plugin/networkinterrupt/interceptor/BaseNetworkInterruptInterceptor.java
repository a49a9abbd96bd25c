/*
 * Decides whether a player intent such as load, play or seek should be stopped, based on the
 * current network and the plugin's mobile-play permission. processInternal is the entry point: it
 * checks that the plugin is initialised, then calls isNeedIntercept. isNeedIntercept skips offline
 * and local videos and otherwise sends the network state to onProcess. onProcess dispatches to the
 * wifi, mobile or no-network handlers. Subclasses change the result by overriding the hook
 * methods, and some of them set an mEvent field before calling processInternal.
 */
package com.tencent.qqlive.plugin.networkinterrupt.interceptor;

import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.network.QMTNetworkState;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;
import com.tencent.qqlive.plugin.networkinterrupt.event.OnEventInterceptedInNoNetworkEvent;

public abstract class BaseNetworkInterruptInterceptor<T extends IVMTIntentEvent> implements IVMTIntentInterceptor<T> {

    private final String tag = getClass().getSimpleName();
    protected final NetworkInterruptPlugin mPlugin;

    public BaseNetworkInterruptInterceptor(NetworkInterruptPlugin plugin) {
        mPlugin = plugin;
    }

    /**
     * Returns true (intercept) when the mobile play state is not playable. When ignoreHandle is
     * true, handlePlayState runs first so subclasses can pause or resume. For example, if
     * isCanPlayInMobileNet is false, the state is DISABLE_IN_MOBILE_NETWORK, isCanPlay is false,
     * and the method returns true.
     */
    private boolean onMobileNetwork(boolean ignoreHandle) {
        NetworkPlayState networkPlayState = getNetworkPlayStateInMobileNetwork();
        if (ignoreHandle) {
            handlePlayState(networkPlayState);
        }
        return !networkPlayState.isCanPlay();
    }

    /**
     * On wifi the plugin's paused-by-mobile flag is cleared and the intent is never intercepted.
     */
    private boolean onWifiNetwork() {
        mPlugin.pausedByMobileNet(false);
        return false;
    }

    public NetworkPlayState getNetworkPlayStateInMobileNetwork() {
        boolean canPlayInMobileNetwork = mPlugin.isCanPlayInMobileNet();
        VMTPlayerLogger.i(tag, "在移动网络是否需要拦截播放 = " + !canPlayInMobileNetwork);
        return canPlayInMobileNetwork ? NetworkPlayState.AVAILABLE : NetworkPlayState.DISABLE_IN_MOBILE_NETWORK;
    }

    /**
     * This no-op hook is called only from onMobileNetwork, and only when ignoreHandle is true.
     */
    public void handlePlayState(NetworkPlayState playState) {}

    public boolean isLocalVideo() {
        return VMTVideoInfoUtils.isLocal(mPlugin.getPlayerInfo().getCurrentVideoInfo());
    }

    /**
     * Offline and local videos are checked first and always pass, so the network state is read
     * only for videos that need the network.
     */
    public final boolean isNeedIntercept(boolean ignoreHandle) {
        if (isOfflineVideo()) {
            VMTPlayerLogger.i(tag, "isNeedIntercept offline video");
            return false;
        }
        if (isLocalVideo()) {
            VMTPlayerLogger.i(tag, "local offline video");
            return false;
        }
        QMTNetworkState networkState = mPlugin.getCurrentNetworkState();
        boolean res = onProcess(networkState, ignoreHandle);
        VMTPlayerLogger.i(tag, "isNeedIntercept networkState:" + networkState + " result:" + res);
        return res;
    }

    public boolean isOfflineVideo() {
        return VMTVideoInfoUtils.isOffLine(mPlugin.getPlayerInfo().getCurrentVideoInfo());
    }

    public boolean onNoNetwork() {
        mPlugin.postEvent(new OnEventInterceptedInNoNetworkEvent());
        return true;
    }

    /**
     * A null state lets the intent pass. Any state other than WIFI or MOBILE falls to onNoNetwork,
     * which by default posts the no-network event and intercepts.
     */
    public boolean onProcess(QMTNetworkState networkState, boolean ignoreHandle) {
        if (networkState == null) {
            return false;
        }
        switch (networkState) {
            case WIFI:
                return onWifiNetwork();

            case MOBILE:
                return onMobileNetwork(ignoreHandle);

            default:
                return onNoNetwork();
        }
    }

    /**
     * When the plugin is not yet initialised, the intent continues without any network check.
     */
    public final void processInternal(T event, IVMTIntentInterceptorCallback callback) {
        if (!mPlugin.isInited()) {
            VMTPlayerLogger.i(tag, "processInternal isInited is false!");
            callback.onContinue();
            return;
        }
        // The argument true lets handlePlayState act on the state. An intercepted intent is
        // reported through onInterrupt with a Throwable instead of being continued.
        if (isNeedIntercept(true)) {
            callback.onInterrupt(new Throwable("没允许移动网络下播放，所以拦截"));
        } else {
            callback.onContinue();
        }
    }
}
