/*
 * Connects the interrupt plugin to player events. On attach it registers itself with the plugin,
 * applies the current network state and observes player state so each LOADING_VIDEO resets
 * per-video state. Network change events first refresh the foreground flag and then run
 * onNetworkStateChanged. That pauses playback on mobile when not allowed, or resumes download and
 * playback. A mobile traffic toast is shown at most once, guarded by a static flag that only a
 * switch to WIFI clears.
 */
package com.tencent.qqlive.plugin.networkinterrupt;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestResumeDownloadEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.IActivityInfo;
import com.tencent.qqlive.plugin.network.INetworkInfo;
import com.tencent.qqlive.plugin.network.QMTNetworkState;
import com.tencent.qqlive.plugin.network.event.QMTOnNetworkChangedEvent;
import com.tencent.qqlive.plugin.networkinterrupt.event.RequestAllowUserPlayInMobileNetworkEvent;
import com.tencent.qqlive.plugin.networkinterrupt.view.NetworkToastTips;
import com.tencent.qqlive.plugin.networkinterrupt.view.ToastType;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideToastsEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowToastEvent;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.QMTToastTipBuilder;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsMutexGroup;

public class NetworkInterruptPluginReceiver extends VMTBasePluginReceiver<NetworkInterruptPlugin> {

    public static final String TAG = NetworkInterruptPlugin.TAG;

    private final static int DEFAULT_TOAST_INTERVAL = 3000;
    private IQMTToastTip mToastTip;

    /**
     * Static, so it is shared by every receiver in the process: once one player shows the toast,
     * none shows it again until a WIFI switch.
     */
    public static boolean sUseMobileTrafficToastShow = false;

    /**
     * Returns null for sizes of 0 or less. Values are rounded up: 1.04 GB gives "1.1G", 10.2 MB
     * gives "11M", and 100000 bytes (about 0.095 MB) gives "0.1M".
     */
    public static String trafficEvaluate(long fileSize) {
        String amount = null;
        String unit = null;
        if (fileSize <= 0) {
            return amount;
        }
        if (fileSize >= 1024 * 1024 * 1024) {
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            decimalFormat.setRoundingMode(RoundingMode.UP);
            amount = decimalFormat.format((float) fileSize / (float) (1024 * 1024 * 1024));
            unit = "G";
        } else if (fileSize >= 1024 * 1024) {
            DecimalFormat decimalFormat = new DecimalFormat("#");
            decimalFormat.setRoundingMode(RoundingMode.UP);
            amount = decimalFormat.format((float) fileSize / (float) (1024 * 1024));
            unit = "M";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.UP);
            amount = decimalFormat.format((float) fileSize / (float) (1024 * 1024));
            unit = "M";
        }
        return amount + unit;
    }

    /**
     * Check-and-set on the static flag: the first call returns true and sets it, and later calls
     * return false until a WIFI switch. The toast type is not consulted.
     */
    public boolean canShowToast(ToastType toastType) {
        if (sUseMobileTrafficToastShow) {
            return false;
        }

        sUseMobileTrafficToastShow = true;

        return true;
    }

    public void hideToast() {
        if (mToastTip != null) {
            // The field is nulled after the hide request, so repeated calls post nothing.
            mAttachedPlugin.postEvent(new RequestQMTHideToastsEvent(mToastTip));
            mToastTip = null;
        }
    }

    @Override
    public void onAttachedToPlayer() {
        // Registered before the initial network check, because an allowed mobile state calls
        // playInMobileNet, which shows a toast through this receiver.
        mAttachedPlugin.setReceiver(this);

        INetworkInfo networkPluginInfo = getContext().getPluginInfo(INetworkInfo.class);
        // A null previous state lets the plugin use its stored state as the previous one.
        onNetworkStateChanged(networkPluginInfo == null ? null : networkPluginInfo.getNetworkState(), null);
        mAttachedPlugin.updatePlayAvailableState();
        observe(
                VMTPlayerInfo.class,
                VMTPlayerInfo::getObservableState,
                this::handlePlayerState
        );
    }

    @Override
    public void onDetachedFromPlayer() {
        mAttachedPlugin.setReceiver(null);
        hideToast();
    }

    public void onNetworkStateChanged(@Nullable QMTNetworkState networkState, @Nullable QMTNetworkState previousState) {
        // The state is recorded before the early return, so null or local-video cases still update
        // the plugin.
        mAttachedPlugin.updateInternalNetworkState(networkState, previousState);

        if (networkState == null || mAttachedPlugin.isLocalVideo()) {
            return;
        }

        switch (networkState) {
            case MOBILE: {
                if (!mAttachedPlugin.isCanPlayInMobileNet()) {
                    VMTPlayerLogger.i(TAG, "切换到移动网络，暂停播放");
                    // Pauses play and download and posts the pause event that lets the user
                    // consent.
                    mAttachedPlugin.pausedByMobileNet(true);
                } else {
                    VMTPlayerLogger.i(TAG, "切换到移动网络，允许播放");
                    mAttachedPlugin.postEvent(new RequestResumeDownloadEvent());
                    mAttachedPlugin.playInMobileNet();
                }
                break;
            }
            case WIFI:
                mAttachedPlugin.pausedByMobileNet(false);
                // Clearing the toast flag lets the next switch to mobile show the traffic toast
                // again.
                sUseMobileTrafficToastShow = false;
                mAttachedPlugin.postEvent(new RequestResumeDownloadEvent());

                // Playback restarts only for a loaded video whose player may request play, as set
                // just before by onQMTOnNetworkChangedEvent.
                if (mAttachedPlugin.isVideoLoaded() && mAttachedPlugin.isCanRequestPlay()) {
                    VMTPlayerLogger.i(TAG, "WIFI 网络下恢复播放");
                    mAttachedPlugin.postEvent(new RequestPlayEvent());
                }
            default:
                break;
        }
    }

    @Subscribe
    public void onPlayEvent(@NonNull OnPlayEvent event) {
        mAttachedPlugin.onPlay();
    }

    @Subscribe
    public void onQMTOnNetworkChangedEvent(@NonNull QMTOnNetworkChangedEvent event) {
        IActivityInfo activityInfo = getContext().getPluginInfo(IActivityInfo.class);
        // Must run before onNetworkStateChanged, because the WIFI branch reads this flag.
        mAttachedPlugin.setCanRequestPlay(activityInfo == null || activityInfo.isPlayerInForeground());

        onNetworkStateChanged(event.getNetworkState(), event.getPreviousState());
        mAttachedPlugin.updatePlayAvailableState();
    }

    @Subscribe
    public void onRequestAllowUserPlayInMobileNetworkEvent(@NonNull RequestAllowUserPlayInMobileNetworkEvent event) {
        mAttachedPlugin.setCurrentPlayerCanPlayInMobileNet();
    }

    public void showMobileTrafficTips() {
        ToastType toastType = ToastType.MOBILE;
        VMTPlayerLogger.i(TAG, "showToast toastType:" + toastType);

        if (!canShowToast(toastType)) {
            VMTPlayerLogger.i(TAG, "showToast toast has been shown");
            return;
        }

        long fileSize = mAttachedPlugin.getVideoFileSizeFromDataSource();
        String msg = null;
        // With an unknown size the message stays null and the toast view is built without a size
        // text.
        if (fileSize > 0) {
            String size = trafficEvaluate(fileSize);
            msg = String.format(CollectionUtils.getString(R.string.free_traffic_single_line_tips), size);
        }

        Log.d(TAG, "showMobileTrafficTips: " + fileSize + " " + msg);
        // The tip is kept in mToastTip so hideToast can remove it; it shows for 3000 ms.
        mToastTip = new QMTToastTipBuilder(NetworkToastTips.createToastView(getContext().getAppContext(), toastType, msg), QMTTipsMutexGroup.TOAST_NOT_REPLACE)
                .setDuration(DEFAULT_TOAST_INTERVAL)
                .build();

        mAttachedPlugin.postEvent(new RequestQMTShowToastEvent(mToastTip));
    }

    public void showToast() {
        // Skips the toast before init, for preloading players, and when mobile permission comes
        // from the data source or is absent.
        if (!isInited() || !mAttachedPlugin.isCanPlayInMobileNetTemporary() || mAttachedPlugin.getPlayerInfo().isPreload()) {
            return;
        }

        showMobileTrafficTips();
    }

    public void handlePlayerState(@Nullable ValueWrapper oldValue, @Nullable ValueWrapper newValue) {
        // Only transitions into LOADING_VIDEO matter; a null new value or any other state is
        // ignored.
        if (newValue == null || newValue.value != VMTPlayerState.LOADING_VIDEO) {
            return;
        }

        mAttachedPlugin.onLoadVideo();
    }
}
