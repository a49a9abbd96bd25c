/*
 * Checks play requests. The mobile decision depends on whether a video is already loaded. A
 * playable mobile state resumes playback and a blocked one marks the plugin as paused by mobile
 * data. A force-play request can set the current video's mobile permission before the network
 * check runs.
 */
package com.tencent.qqlive.plugin.networkinterrupt.interceptor;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.plugin.network.QMTNetworkState;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;

public class NetworkRequestPlayEventInterceptor extends BaseNetworkInterruptInterceptor<RequestPlayEvent> {

    /**
     * Stored by process so that onProcess can read isForcePlay from the request being checked.
     */
    private RequestPlayEvent mEvent;

    public NetworkRequestPlayEventInterceptor(NetworkInterruptPlugin plugin) {
        super(plugin);
    }

    /**
     * A loaded video gets AVAILABLE_MOBILE_NETWORK_PLAY or DISABLE_IN_MOBILE_NETWORK from the
     * plugin flag. Otherwise the base result applies, where the allowed case is AVAILABLE and
     * reaches the default branch of handlePlayState.
     */
    @Override
    public NetworkPlayState getNetworkPlayStateInMobileNetwork() {
        if (VMTPlayerInfoUtils.isVideoLoaded(mPlugin.getPlayerInfo())) {
            return mPlugin.isCanPlayInMobileNet()
                    ? NetworkPlayState.AVAILABLE_MOBILE_NETWORK_PLAY
                    : NetworkPlayState.DISABLE_IN_MOBILE_NETWORK;
        }
        return super.getNetworkPlayStateInMobileNetwork();
    }

    @Override
    public void handlePlayState(NetworkPlayState playState) {
        switch (playState) {
            case AVAILABLE_MOBILE_NETWORK_PLAY:
                mPlugin.playInMobileNet();
                break;
            case DISABLE_IN_MOBILE_NETWORK:
                mPlugin.pausedByMobileNet(true);
                break;
            default:
                super.handlePlayState(playState);
                break;
        }
    }

    /**
     * Unlike the base method, this one posts no no-network event, and a loaded video passes.
     */
    @Override
    public boolean onNoNetwork() {
        // 视频未加载时拦截
        return !VMTPlayerInfoUtils.isVideoLoaded(mPlugin.getPlayerInfo());
    }

    /**
     * The force-play step runs before super.onProcess, so the network checks that follow run after
     * the permission update.
     */
    @Override
    public boolean onProcess(QMTNetworkState networkState, boolean ignoreHandle) {
        if (mEvent != null && mEvent.isForcePlay()) {
            // 强制播放且因移动网络而暂停时，允许当前视频在移动网络下播放
            if (mPlugin.isPausedByMobileNet()) {
                mPlugin.setCurrentVideoCanPlayInMobileNet();
            }
        }
        return super.onProcess(networkState, ignoreHandle);
    }

    @Override
    public void process(RequestPlayEvent event, IVMTIntentInterceptorCallback callback) {
        mEvent = event;
        processInternal(event, callback);
    }
}
