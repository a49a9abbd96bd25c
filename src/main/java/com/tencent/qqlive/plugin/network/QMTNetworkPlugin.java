/*
 * Tracks the player's network state and posts an event when it changes. On attach the plugin
 * registers itself with the AudioVideoSwitcher observer manager, and on attach to a page it reads
 * the current APN from NetworkState. Connectivity callbacks run on the main thread, or are posted
 * through HandlerUtils when called from another thread. onChange maps the APN to a
 * QMTNetworkState, stores it in the shared info and posts QMTOnNetworkChangedEvent when it differs
 * from the previous state.
 */
package com.tencent.qqlive.plugin.network;

import android.os.Looper;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.network.event.QMTOnNetworkChangedEvent;
import com.tencent.qqlive.utils.APN;

import netmonitor.ConnectivityChangeListener;
import netmonitor.NetworkState;
import utils.HandlerUtils;
import listener.ScreenShotSettings;
import netmonitor.AudioVideoSwitcher;

/**
 * 网络相关插件。
 *
 * * 网络变化的通知，请监听 {@link QMTOnNetworkChangedEvent} 事件。
 * * 获取播放器当前的网络状态，请使用 {@link #getSharedInfo()} 返回值中的 {@link INetworkInfo#getNetworkState()}。
 *
 */
public class QMTNetworkPlugin extends VMTBasePlugin<IVMTPluginDataSource, INetworkInfo, VMTBasePluginViewConfig> implements ConnectivityChangeListener {

    private static final String TAG = "QMTNetworkPlugin";

    /**
     * Null until the first onChange, and getNetworkState never returns null, so the first call
     * always posts an event.
     */
    private QMTNetworkState mCurrentNetworkState;
    private final NetworkInfoImpl mNetworkInfo = new NetworkInfoImpl();

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return null;
    }

    @Override
    public void didAttachToPlayer() {
        VMTPlayerLogger.i(TAG, "网络插件安装时，注册网络监听");
        // init stores the listener first, and initOnce is only called while registerListener is
        // set.
        NetworkManager.init();
        final AudioVideoSwitcher audioVideoSwitcher = AudioVideoSwitcher.getInstance();
        if (audioVideoSwitcher.registerListener != null) {
            NetworkManager.initOnce();
        }
        ((ScreenShotSettings) audioVideoSwitcher.observerManager).register(this);
    }

    @Override
    public void didDetachFromPlayer() {
        VMTPlayerLogger.i(TAG, "网络插件卸载时，反注册网络监听");
        // Readers of the shared info see null after detach, while mCurrentNetworkState keeps its
        // last value.
        mNetworkInfo.setNetworkState(null);
        ((ScreenShotSettings) AudioVideoSwitcher.getInstance().observerManager).unregister(this);
    }

    @Override
    public void onAttachedToPage() {
        // Seeds the state from the current APN by running onChange directly on the calling thread.
        onChange(NetworkState.getInstance().apn);
    }

    private void dispatchOnChange(APN apn) {
        onChange(apn);
    }

    private void postOnChangeInMainThread(final APN apn) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dispatchOnChange(apn);
            }
        };
        // On the main thread the change is applied at once; otherwise it is posted through
        // HandlerUtils and applied after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        HandlerUtils.post(runnable);
    }

    private void onChange(APN apn) {

        VMTPlayerLogger.i(TAG, "onChange APN:" + apn.name() + " " + apn.getIntValue());
        QMTNetworkState previousNetworkState = mCurrentNetworkState;
        mCurrentNetworkState = QMTNetworkState.getNetworkState(apn);
        mNetworkInfo.setNetworkState(mCurrentNetworkState);
        VMTPlayerLogger.i(TAG, "onChange current:" + mCurrentNetworkState + " previous:" + previousNetworkState);

        // Enum constants compare by reference: two WIFI results in a row post nothing, while WIFI
        // then MOBILE posts one event with MOBILE as current and WIFI as previous.
        if (previousNetworkState != mCurrentNetworkState) {
            postEvent(new QMTOnNetworkChangedEvent(mCurrentNetworkState, previousNetworkState));
        }
    }

    public void onConnected(APN apn) {
        VMTPlayerLogger.i(TAG, "onConnected");
        postOnChangeInMainThread(apn);
    }

    public void onDisconnected(APN exApn) {
        VMTPlayerLogger.i(TAG, "onDisconnected");
        // The APN passed in is ignored, and a disconnect always maps to APN.NO_NETWORK.
        postOnChangeInMainThread(APN.NO_NETWORK);
    }

    public void onConnectivityChanged(APN exApn, APN apn) {
        VMTPlayerLogger.i(TAG, "onConnectivityChanged");
        postOnChangeInMainThread(apn);
    }

    @Override
    public INetworkInfo getSharedInfo() {
        return mNetworkInfo;
    }
}
