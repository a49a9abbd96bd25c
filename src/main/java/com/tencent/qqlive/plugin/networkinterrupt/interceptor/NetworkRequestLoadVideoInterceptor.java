/*
 * Checks video load requests. On a mobile network a load always passes. Offline and local checks
 * look at the video in the incoming event, not the player's current video.
 */
package com.tencent.qqlive.plugin.networkinterrupt.interceptor;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestLoadVideoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;

public class NetworkRequestLoadVideoInterceptor extends BaseNetworkInterruptInterceptor<RequestLoadVideoEvent> {
    /**
     * Set in process before processInternal runs, so the overridden checks below read the event
     * being intercepted. It is null until the first process call.
     */
    private RequestLoadVideoEvent mEvent;

    public NetworkRequestLoadVideoInterceptor(NetworkInterruptPlugin plugin) {
        super(plugin);
    }

    /**
     * Always returns AVAILABLE, so onMobileNetwork returns false and a load is never blocked by
     * mobile data.
     */
    @Override
    public NetworkPlayState getNetworkPlayStateInMobileNetwork() {
        return NetworkPlayState.AVAILABLE;
    }

    @Override
    public boolean isLocalVideo() {
        return VMTVideoInfoUtils.isLocalVideo(mEvent.getVideoInfo());
    }

    @Override
    public boolean isOfflineVideo() {
        // 播放类型 3 为离线播放
        return mEvent.getVideoInfo().getPlayType() == 3;
    }

    @Override
    public void process(RequestLoadVideoEvent event, IVMTIntentInterceptorCallback callback) {
        mEvent = event;
        processInternal(event, callback);
    }
}
