/*
 * Shows weak-network feedback while a non-live video buffers. When buffering starts, the receiver
 * calls postTipsTask, which schedules a network check after 3 seconds and a suggest-pause toast
 * after 10 seconds; removeTipsTask cancels both. The mIsBuffering flag stops a repeated start from
 * queuing duplicates until removeTipsTask(true) clears it. If the check finds no connected
 * network, it cancels the pending toast, asks the player to stop and raises an error event. The
 * toast appears only while a receiver is attached and it reports a screen that is not small.
 */
package com.tencent.qqlive.plugin.weaknetwork;

import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStopEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.RequestErrorEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowToastEvent;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.QMTPlayerTopToast;

import util.CollectionUtils;

import utils.HandlerUtils;
import netmonitor.NetworkState;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsMutexGroup;

public class WeakNetworkTipsPlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {

    private static final String TAG = "WeakNetworkTipsPlugin";

    /**
     * Milliseconds from buffering start to the pause tip; with the 3000 ms check, buffering that
     * starts at t=0 gets its network check at t=3000 and its tip at t=10000, unless buffering ends
     * first.
     */
    private static final int BUFFER_TIME_SHOW_PAUSE_TIPS = 10000;
    private static final int NETWORK_DETECT_INTERVAL = 3000;

    private final SuggestPauseRunnable mSuggestPauseRunnable = new SuggestPauseRunnable();
    private final CheckNetConnectedStateRunnable mShowNetworkErrorRunnable = new CheckNetConnectedStateRunnable();
    /**
     * Set by the receiver on attach and cleared on detach; showPauseTip does nothing while it is
     * null.
     */
    IQMTWeakNetworkTipsPluginReceiver mReceiver;

    /**
     * True from postTipsTask until removeTipsTask(true); volatile so a write made on one thread is
     * seen by a later read on another.
     */
    private volatile boolean mIsBuffering;

    /**
     * Tips show only for a known, non-live current video; a null current video suppresses them.
     */
    private boolean canShowTips() {
        VMTPlayerInfo playerInfo = mPlayerContext.getPlayerInfo();
        VMTVideoInfo currentVideoInfo = playerInfo.getCurrentVideoInfo();
        return currentVideoInfo != null && !VMTVideoInfoUtils.isLive(currentVideoInfo);
    }

    private void removeAllRunnable() {
        HandlerUtils.removeCallbacks(mSuggestPauseRunnable);
        HandlerUtils.removeCallbacks(mShowNetworkErrorRunnable);
    }

    /**
     * Skipped when the player is already in an error state, so an existing error is not replaced
     * by this one.
     */
    private void showNetworkNotConnectedError() {
        if (!VMTPlayerInfoUtils.isErrorState(getPlayerInfo())) {
            VMTPlayerLogger.i(TAG, "showNetworkNotConnectedError");
            postEvent(new RequestErrorEvent(new ErrorInfo(0, 0, 0, "", null)));
        }
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return WeakNetworkTipsPluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    public void postTipsTask() {
        // A repeated buffering start is ignored, so each runnable is queued at most once per
        // buffering period.
        if (mIsBuffering) {
            return;
        }
        mIsBuffering = true;
        HandlerUtils.postDelayed(mShowNetworkErrorRunnable, NETWORK_DETECT_INTERVAL);
        HandlerUtils.postDelayed(mSuggestPauseRunnable, BUFFER_TIME_SHOW_PAUSE_TIPS);
    }

    /**
     * Cancels both pending runnables. With isStopped false the flag stays true, so later
     * postTipsTask calls do nothing until a call with true resets it; the receiver passes false
     * after a player error.
     */
    public void removeTipsTask(boolean isStopped) {
        removeAllRunnable();
        mIsBuffering = !isStopped;
    }

    public void showPauseTip() {
        if (mReceiver == null) {
            return;
        }
        if (mReceiver.isNeedShowSuggestPauseTip() && !mReceiver.isSmallScreen()) {
            SpannableStringBuilder text;
            // When isGaoTieMode holds, a plain uncolored text is used; otherwise the default text
            // gets a colored span.
            if (VMTVideoInfoUtils.isGaoTieMode(getPlayerInfo().getCurrentVideoInfo())) {
                String restext = CollectionUtils.getString(R.string.gt_weak_network_pause_tips);
                text = new SpannableStringBuilder(restext);
            } else {
                String restext = CollectionUtils.getString(R.string.weak_network_pause_tips);
                SpannableStringBuilder builder = new SpannableStringBuilder(restext);
                // The span covers indices 8 to 13 of the default text, so that string must be at
                // least 13 characters long or setSpan throws IndexOutOfBoundsException;
                // inclusive-inclusive lets text inserted at either edge take the color too.
                int i = CollectionUtils.getContext().getColor(R.color.pause_tips_low_resolution);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(i);
                // Colors a fixed character range of the tip text
                builder.setSpan(colorSpan, 8, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                text = builder;
            }
            QMTPlayerTopToast qmtPlayerTopToast = new QMTPlayerTopToast(text)
                    .setMutexGroup(QMTTipsMutexGroup.TOAST_NOT_REPLACE);
            postEvent(new RequestQMTShowToastEvent(qmtPlayerTopToast));
        }
    }

    @Override
    public void willDetachFromPlayer() {
        super.willDetachFromPlayer();
        // Detaching cancels both runnables and clears the flag, so no tip or stop request fires
        // after the plugin leaves the player.
        removeTipsTask(true);
    }

    public class SuggestPauseRunnable implements Runnable {

        private SuggestPauseRunnable() {
        }

        @Override
        public void run() {
            // Checked when the runnable fires, not when it was scheduled, so the video current at
            // that moment decides.
            if (canShowTips()) {
                showPauseTip();
            }
        }
    }

    public class CheckNetConnectedStateRunnable implements Runnable {

        private CheckNetConnectedStateRunnable() {
        }

        @Override
        public void run() {
            // A null NetworkInfo counts as not connected.
            NetworkInfo networkInfo = NetworkState.getInstance().networkInfo;
            if (networkInfo == null || !networkInfo.isConnected()) {
                // Cancelling first removes the pending pause tip, so it cannot appear after the
                // stop request.
                removeAllRunnable();
                // 如果网络未连接上，抛端错误给播控，让其走停止流程
                postEvent(new RequestStopEvent());
                showNetworkNotConnectedError();
            }
        }
    }
}
