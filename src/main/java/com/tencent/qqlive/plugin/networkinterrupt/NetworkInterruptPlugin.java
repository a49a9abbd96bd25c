/*
 * Holds the decision state for pausing playback on a mobile network. It registers three request
 * interceptors while attached and removes them on detach. Its receiver feeds it network changes
 * and player events. When playback is not allowed on mobile, pausedByMobileNet(true) pauses play
 * and download and posts an event carrying mNetworkInterruptCallback. Through that callback a user
 * can grant permission and resume. Permission comes from three flags with different lifetimes:
 * data source, player and current video. Results are published through QMTNetworkInterruptInfoImpl
 * as the shared info.
 */
package com.tencent.qqlive.plugin.networkinterrupt;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseDownloadEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestReopenPlayerEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestResumeDownloadEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.IQMTNetworkInterruptInfo;
import com.tencent.qqlive.plugin.network.QMTNetworkState;
import com.tencent.qqlive.plugin.networkinterrupt.event.OnPlayerPausedInMobileNetworkEvent;
import com.tencent.qqlive.plugin.networkinterrupt.interceptor.NetworkRequestLoadVideoInterceptor;
import com.tencent.qqlive.plugin.networkinterrupt.interceptor.NetworkRequestPlayEventInterceptor;
import com.tencent.qqlive.plugin.networkinterrupt.interceptor.NetworkRequestSeekEventInterceptor;

public class NetworkInterruptPlugin extends VMTBasePlugin<INetworkPluginDataSource, IQMTNetworkInterruptInfo,
        VMTBasePluginViewConfig> {
    public static final String TAG = "NetworkInterruptPlugin";
    private final QMTNetworkInterruptInfoImpl mInterruptInfo = new QMTNetworkInterruptInfoImpl();
    private final NetworkRequestSeekEventInterceptor mNetworkRequestSeekEventInterceptor = new NetworkRequestSeekEventInterceptor(this);
    private final NetworkRequestPlayEventInterceptor mNetworkRequestPlayEventInterceptor = new NetworkRequestPlayEventInterceptor(this);
    private final NetworkRequestLoadVideoInterceptor mNetworkRequestLoadVideoInterceptor = new NetworkRequestLoadVideoInterceptor(this);
    private NetworkInterruptPluginReceiver mPluginReceiver;
    /**
     * Set by the receiver on each network change event: true when the player is in the foreground
     * or no activity info exists. It gates automatic RequestPlayEvent posts.
     */
    private boolean mCanRequestPlay;
    /**
     * Comes from the data source and is recomputed on every onDataSourceChanged.
     */
    private boolean mCanPlayInMobileNetForever;
    /**
     * Set by user consent and cleared only on detach, so it holds across videos in this player.
     */
    private boolean mCurrentPlayerCanPlayInMobileNet;
    /**
     * Cleared in onLoadVideo, so it covers only the video currently loading.
     */
    private boolean mCurrentVideoCanPlayInMobileNet;
    private QMTNetworkState mCurrentNetworkState;
    /**
     * Written by updateInternalNetworkState but not read by any of the shown code.
     */
    private QMTNetworkState mPreviousNetworkState;

    @Override
    public void didAttachToPlayer() {
        getContext().addInterceptor(this, mNetworkRequestSeekEventInterceptor);
        getContext().addInterceptor(this, mNetworkRequestPlayEventInterceptor);
        getContext().addInterceptor(this, mNetworkRequestLoadVideoInterceptor);
    }

    @Override
    public void didDetachFromPlayer() {
        getContext().removeInterceptor(mNetworkRequestSeekEventInterceptor);
        getContext().removeInterceptor(mNetworkRequestPlayEventInterceptor);
        getContext().removeInterceptor(mNetworkRequestLoadVideoInterceptor);
        // Passing false only clears the paused flag and posts no events, so detaching never pauses
        // playback.
        pausedByMobileNet(false);
        mInterruptInfo.reset();
        mCurrentPlayerCanPlayInMobileNet = false;
    }

    @NonNull
    public QMTNetworkState getCurrentNetworkState() {
        return mCurrentNetworkState;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return NetworkInterruptPluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    public long getVideoFileSizeFromDataSource() {
        // Returns 0 when no definition is selected; callers treat 0 as an unknown size.
        VMTDefinition definition = getPlayerInfo().getDefinition().get();
        return definition == null ? 0 : definition.getFileSize();
    }

    public boolean isCanPlayInMobileNet() {
        return mCanPlayInMobileNetForever
                || mCurrentPlayerCanPlayInMobileNet
                || mCurrentVideoCanPlayInMobileNet;
    }

    /**
     * True only when permission comes from the player or video flag and not the data source. The
     * receiver uses this to show the traffic toast only to users who did not opt in globally.
     */
    public boolean isCanPlayInMobileNetTemporary() {
        return !mCanPlayInMobileNetForever
                && (mCurrentPlayerCanPlayInMobileNet
                || mCurrentVideoCanPlayInMobileNet);
    }

    public boolean isCanRequestPlay() {
        return mCanRequestPlay;
    }

    public boolean isLocalVideo() {
        VMTVideoInfo currentVideoInfo = getContext().getPlayerInfo().getCurrentVideoInfo();
        // A missing video info counts as local, so network changes are ignored until a video is
        // set.
        if (currentVideoInfo == null || VMTVideoInfoUtils.isLocalVideo(currentVideoInfo)) {
            VMTPlayerLogger.i(TAG, "onNetworkStateChanged is Local Video currentVideoInfo:" + currentVideoInfo);
            return true;
        }
        return false;
    }

    public boolean isPausedByMobileNet() {
        return mInterruptInfo.isPausedByMobileNet().get();
    }

    public boolean isVideoLoaded() {
        return isInited() && VMTPlayerInfoUtils.isVideoLoaded(getPlayerInfo());
    }

    @Override
    public void onDataSourceChanged(@Nullable INetworkPluginDataSource netWorkPluginDataSource) {
        super.onDataSourceChanged(netWorkPluginDataSource);
        // super runs first so mDataSource already holds the new source; a null source gives false.
        mCanPlayInMobileNetForever = mDataSource != null && mDataSource.isAutoPlayInMobileNet();
    }

    /**
     * Called when the player enters LOADING_VIDEO. It drops the per-video permission, clears any
     * pause left over from the previous video and refreshes play availability.
     */
    public void onLoadVideo() {
        mCurrentVideoCanPlayInMobileNet = false;
        pausedByMobileNet(false);
        updatePlayAvailableState();
    }

    public void onPlay() {
        if (VMTPlayerPlugin.isAutoPlayWhenPrepared()) {
            mNetworkRequestPlayEventInterceptor.isNeedIntercept(true);
        }
    }

    public void pausePlayAndDownload() {
        postEvent(new RequestPauseEvent(false));
        postEvent(new RequestPauseDownloadEvent());
    }

    public void pausedByMobileNet(boolean isPausedByMobileNet) {
        mInterruptInfo.pausedByMobileNet(isPausedByMobileNet);
        // Preloading players record the flag but do not pause or prompt the user.
        if (isPausedByMobileNet && !getPlayerInfo().isPreload()) {
            pausePlayAndDownload();
            postEvent(new OnPlayerPausedInMobileNetworkEvent(mNetworkInterruptCallback));
        }
    }

    /**
     * Clears the paused flag without posting resume events; callers post those themselves. The
     * toast is skipped when no receiver is attached.
     */
    public void playInMobileNet() {
        mInterruptInfo.pausedByMobileNet(false);
        if (mPluginReceiver != null) {
            mPluginReceiver.showToast();
        }
    }

    public void setCanRequestPlay(boolean canRequestPlay) {
        mCanRequestPlay = canRequestPlay;
    }

    public void setCurrentPlayerCanPlayInMobileNet() {
        mCurrentPlayerCanPlayInMobileNet = true;
    }

    public void setCurrentVideoCanPlayInMobileNet() {
        mCurrentVideoCanPlayInMobileNet = true;
    }

    public void setReceiver(NetworkInterruptPluginReceiver pluginReceiver) {
        mPluginReceiver = pluginReceiver;
    }

    @Nullable
    public QMTNetworkState updateInternalNetworkState(@NonNull QMTNetworkState networkState, @Nullable QMTNetworkState previousState) {
        // A null previous state means the stored current one becomes previous. Example: current
        // WIFI, call with (MOBILE, null): previous becomes WIFI, current MOBILE, WIFI is returned.
        QMTNetworkState oldPrevious = (previousState == null ? mCurrentNetworkState : previousState);
        mCurrentNetworkState = networkState;
        mPreviousNetworkState = oldPrevious;
        return oldPrevious;
    }

    public void updatePlayAvailableState() {
        // Play is marked available exactly when the play interceptor's isNeedIntercept(false)
        // returns false.
        mInterruptInfo.setPlayAvailable(!mNetworkRequestPlayEventInterceptor.isNeedIntercept(false));
    }

    @NonNull
    @Override
    public IQMTNetworkInterruptInfo getSharedInfo() {
        return mInterruptInfo;
    }

    /**
     * Handed to the UI through OnPlayerPausedInMobileNetworkEvent. resumePlay grants player-level
     * permission, so later mobile switches in this player no longer pause.
     */
    private final INetworkInterruptCallback mNetworkInterruptCallback = new INetworkInterruptCallback() {
        @Override
        public Activity getActivity() {
            return getContext().getActivityContext();
        }

        @Override
        public void resumePlay() {
            setCurrentPlayerCanPlayInMobileNet();
            postEvent(new RequestResumeDownloadEvent());

            VMTPlayerLogger.i(TAG, "用户同意了播放器可以在移动网络下播放视频");

            // A loaded video is resumed only when play may be requested; an unloaded one is
            // reopened instead.
            if (isVideoLoaded()) {
                if (mCanRequestPlay) {
                    postEvent(new RequestPlayEvent());
                }
            } else {
                postEvent(new RequestReopenPlayerEvent());
            }
            // On mobile this clears the paused flag and may show the traffic toast.
            if (getCurrentNetworkState() == QMTNetworkState.MOBILE) {
                playInMobileNet();
            }
        }
    };
}
