/*
 * Tracks whether the player panel is shown and hides it on a 5000 ms timer that restarts each time
 * the panel is shown or a touch ends. Touches on the root view cancel the pending hide on press
 * and restart it on release or cancel. When the timer fires, the panel hides only while the player
 * is playing and QMTUtils reports no audio playing. Each visibility change updates the shared info
 * object and posts an OnQMTPanelVisibilityChangedEvent. The receiver registers itself through
 * setReceiver, and data source changes are forwarded to it so it can observe control bars.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility;

import android.view.MotionEvent;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.ViewCallbacks;
import com.tencent.qqlive.plugin.common.QMTUtils;

import utils.HandlerUtils;

public class QMTPanelVisibilityPlugin
        extends VMTBasePlugin<IQMTControlBarObserveDataSource, IQMTPanelVisibilityPluginInfo, VMTBasePluginViewConfig> {
    private static final String TAG = "QMTPanelVisibilityPlugin";
    /**
     * 隐藏Panel间隔时间
     */
    private static final int TIME_INTERVAL_HIDE_PANEL = 5000;
    private final QMTPanelVisibilityPluginInfoImpl mVisibilityPluginInfo = new QMTPanelVisibilityPluginInfoImpl();
    /**
     * Kept in a field so the same listener instance is passed to both addTouchDispatchListener and
     * removeTouchDispatchListener.
     */
    private final ViewCallbacks.TouchDispatchListener mDispatchTouchEventCallback = this::dispatchTouchEvent;
    private QMTPanelVisibilityPluginReceiver mReceiver;
    /**
     * 自动隐藏Panel的Runnable
     */
    private final Runnable mHidePanelRunnable = this::hidePanelWhenTimesUp;

    /**
     * Holding a finger down keeps the panel up: ACTION_DOWN cancels the timer, and ACTION_UP or
     * ACTION_CANCEL restarts the full 5000 ms countdown. Moves and other actions leave the timer
     * as it is.
     */
    private void dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                removeHidePanelRunnable();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                postHidePanelRunnable();
                break;
            default:
                break;
        }
    }

    /**
     * If the player is paused or audio is playing, the panel stays visible and no new timer is
     * posted, so it remains until another touch or visibility call.
     */
    private void hidePanelWhenTimesUp() {
        removeHidePanelRunnable();
        if (mPlayerContext.getPlayerInfo().isPlaying() && !QMTUtils.isAudioPlaying(getContext())) {
            setVisibility(false);
        }
    }

    /**
     * Cancelling first means repeated calls restart the countdown instead of queueing several
     * hides.
     */
    private void postHidePanelRunnable() {
        removeHidePanelRunnable();
        HandlerUtils.postDelayed(mHidePanelRunnable, TIME_INTERVAL_HIDE_PANEL);
    }

    private void removeHidePanelRunnable() {
        HandlerUtils.removeCallbacks(mHidePanelRunnable);
    }

    /**
     * 延迟隐藏Panel
     */
    public void delayHidePanel() {
        if (!mVisibilityPluginInfo.isVisible()) {
            // 不可见则不需要自动隐藏
            return;
        }
        postHidePanelRunnable();
    }

    @Override
    public void didDetachFromPlayer() {
        // Cancelling the timer here stops a hide from running after the plugin leaves the player.
        super.didDetachFromPlayer();
        // 移除自动隐藏Panel任务
        removeHidePanelRunnable();
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTPanelVisibilityPluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // 监听根View的事件回调
        mPlayerContext.observeRootView().addTouchDispatchListener(mDispatchTouchEventCallback);
    }

    @Override
    public void onDataSourceChanged(IQMTControlBarObserveDataSource dataSource) {
        // mReceiver stays null until the receiver's onAttachedToPlayer calls setReceiver, so a
        // change arriving before that is not forwarded.
        super.onDataSourceChanged(dataSource);
        if (mReceiver != null) {
            mReceiver.notifyDataSourceChanged(mDataSource);
        }
    }

    @Override
    public void onDetachedFromPage() {
        // The reset sets the flag to hidden without posting a visibility event.
        super.onDetachedFromPage();
        // 取消监听根View的事件回调
        mPlayerContext.observeRootView().removeTouchDispatchListener(mDispatchTouchEventCallback);
        // 重置信息
        mVisibilityPluginInfo.reset();
    }

    public void setReceiver(QMTPanelVisibilityPluginReceiver receiver) {
        this.mReceiver = receiver;
    }

    /**
     * 设置Panel的可见性
     *
     * @param isVisible 是否可见
     */
    public void setVisibility(boolean isVisible) {
        // Showing restarts the auto-hide countdown and hiding cancels it. The event is posted even
        // when the value did not change.
        if (isVisible) {
            postHidePanelRunnable();
        } else {
            removeHidePanelRunnable();
        }
        mVisibilityPluginInfo.setIsVisible(isVisible);
        // 通知Panel的可见性发生改变
        postEvent(new OnQMTPanelVisibilityChangedEvent(isVisible));
    }

    public void toggleVisibility() {
        // While audio is playing, taps and toggle requests neither show nor hide the panel;
        // setVisibility calls from other events still apply.
        if (QMTUtils.isAudioPlaying(getContext())) {
            return;
        }
        setVisibility(!mVisibilityPluginInfo.isVisible());
    }

    @Override
    public IQMTPanelVisibilityPluginInfo getSharedInfo() {
        return mVisibilityPluginInfo;
    }
}
