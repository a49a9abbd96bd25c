/*
 * Checks seek requests. A seek is blocked only on a mobile network, and seeking there first grants
 * the current video mobile playback.
 */
package com.tencent.qqlive.plugin.networkinterrupt.interceptor;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.plugin.network.QMTNetworkState;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;

public class NetworkRequestSeekEventInterceptor extends BaseNetworkInterruptInterceptor<RequestSeekEvent> {

    public NetworkRequestSeekEventInterceptor(NetworkInterruptPlugin plugin) {
        super(plugin);
    }

    /**
     * WIFI, any other state and null all return false here without calling the base method, so the
     * wifi path never clears the paused-by-mobile flag.
     */
    @Override
    public boolean onProcess(QMTNetworkState networkState, boolean ignoreHandle) {
        if (networkState == QMTNetworkState.MOBILE) {
            // 在移动网络下进行seek操作，则默认允许当前视频在移动网络下播放
            mPlugin.setCurrentVideoCanPlayInMobileNet();
            return super.onProcess(networkState, ignoreHandle);
        }
        return false;
    }

    @Override
    public void process(RequestSeekEvent event, IVMTIntentInterceptorCallback callback) {
        // Unlike the load and play interceptors, no event is stored, because none of the overrides
        // read the seek request.
        processInternal(event, callback);
    }
}
