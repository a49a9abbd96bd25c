/*
 * Connects the player to the tips plugin: EventBus handlers forward show and hide requests for
 * toasts, loading and errors to the plugin, and observers on the player info react to buffering
 * and player-state changes. It registers itself with the plugin on attach, so the plugin can ask
 * it for the buffering state, the start-loading text and whether loading is blocked. The buffering
 * flag is kept here and reset whenever play, load, stop or prepare occurs.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.OnHeartbeatEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.screenrotate.event.OnQMTOrientationChangeEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTDelayShowLoadingTipsEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideErrorEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideStateTipsEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideToastsEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowErrorEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowLoadingEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowToastEvent;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QMTTipsManagerPluginReceiver extends VMTBasePluginReceiver<QMTTipsManagerPlugin> implements ITipsManagerPluginReceiver {
    /**
     * Mirrors the player's buffering value; set by the buffering observer and reset to false on
     * play, load, stop and prepare.
     */
    private boolean mIsBuffering = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowToastEvent(@NonNull RequestQMTShowToastEvent toastEvent) {
        mAttachedPlugin.showToast(toastEvent.getToastTip());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideToastTipsEvent(@NonNull RequestQMTHideToastsEvent hideToastsEvent) {
        mAttachedPlugin.hideToasts(hideToastsEvent.mToastTips);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingEvent(@NonNull RequestQMTShowLoadingEvent showLoadingEvent) {
        mAttachedPlugin.showLoading(showLoadingEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelayShowEvent(@NonNull RequestQMTDelayShowLoadingTipsEvent delayShowLoadingTipsEvent) {
        mAttachedPlugin.delayShowLoading(delayShowLoadingTipsEvent.getDelayDuration());
    }

    /**
     * No thread mode is given, so EventBus uses its default and delivers the heartbeat on the
     * posting thread.
     */
    @Subscribe
    public void onRefreshEvent(@NonNull OnHeartbeatEvent refreshEvent) {
        mAttachedPlugin.updateLoadingSpeed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowErrorEvent(@NonNull RequestQMTShowErrorEvent showErrorEvent) {
        mAttachedPlugin.showError(showErrorEvent.getTip(), showErrorEvent.getErrorTipInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideErrorEvent(@NonNull RequestQMTHideErrorEvent hideErrorEvent) {
        mAttachedPlugin.hideError(hideErrorEvent.getTip(), hideErrorEvent.getErrorTipInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideStateTipsEvent(@NonNull RequestQMTHideStateTipsEvent event) {
        mAttachedPlugin.hideStateTips();
    }


    @Subscribe
    public void onOrientationChangeEvent(@NonNull OnQMTOrientationChangeEvent orientationChangeEvent) {
        this.mAttachedPlugin.setSmallScreen(orientationChangeEvent.isFinalPortraitScreen());
    }

    @Subscribe
    public void onPlayEvent(@NonNull OnPlayEvent playEvent) {
        mIsBuffering = false;
        this.mAttachedPlugin.hideCurrentErrorTips();
    }

    @Override
    public boolean isPlayerBuffering() {
        return mIsBuffering;
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Registers itself so the plugin can query buffering and loading, then watches the
        // buffering flag and the observable player state.
        this.mAttachedPlugin.setReceiver((ITipsManagerPluginReceiver) this);
        this.observe(VMTPlayerInfo.class, VMTPlayerInfo::isBuffering,
                (oldValue, newValue) -> handleBufferingChange(oldValue, newValue));
        this.observe(VMTPlayerInfo.class, VMTPlayerInfo::getObservableState,
                (oldValue, newValue) -> handlePlayerStateChange(oldValue, newValue));
    }

    /**
     * Static forms that take the receiver explicitly; each just forwards to the instance method.
     */
    static void handleBufferingChange(QMTTipsManagerPluginReceiver receiver, Boolean oldValue, Boolean newValue) {
        receiver.handleBufferingChange(oldValue, newValue);
    }

    static void handlePlayerStateChange(QMTTipsManagerPluginReceiver receiver, ValueWrapper oldState, ValueWrapper newState) {
        receiver.handlePlayerStateChange(oldState, newState);
    }

    private void handleBufferingChange(Boolean oldValue, Boolean newValue) {
        // True requests a buffering loading tip, which the plugin drops if one already shows;
        // false hides all state tips.
        mIsBuffering = newValue;
        if (mIsBuffering) {
            mAttachedPlugin.requestShowLoading(RequestQMTShowLoadingEvent.Moment.BUFFERING);
        } else {
            mAttachedPlugin.hideStateTips();
        }
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        mAttachedPlugin.hideStateTips();
        mAttachedPlugin.setReceiver((ITipsManagerPluginReceiver) this);
    }

    @Override
    public String getLoadingInfo(@NonNull VMTPlayerInfo playerInfo, @NonNull IQMTTipsPluginDataSource dataSource) {
        // Supplies no text, so a START_LOAD_VIDEO default tip is built with null text.
        return null;
    }

    @Override
    public boolean isCannotShowLoading() {
        return false;
    }

    public void onLoadVideo() {
        this.mIsBuffering = false;
        // Hides tips left from the previous video before asking for the start-loading tip.
        mAttachedPlugin.hideStateTips();
        mAttachedPlugin.requestShowLoading(RequestQMTShowLoadingEvent.Moment.START_LOAD_VIDEO);
    }

    public void onStop() {
        this.mIsBuffering = false;
        // Stopping also hides toasts, unlike preparation, which clears only state tips.
        mAttachedPlugin.hideStateTips();
        mAttachedPlugin.hideShowingToasts();
    }

    public void onVideoPrepared() {
        mIsBuffering = false;
        mAttachedPlugin.hideStateTips();
    }

    private void handlePlayerStateChange(ValueWrapper oldState, ValueWrapper newState) {
        // A null new state is ignored, as is any state without a case below.
        if (newState != null) {
            VMTPlayerState stateType = (VMTPlayerState) newState.value;
            switch (stateType) {
                // Completion only hides toasts; state tips stay.
                case COMPLETION:
                    mAttachedPlugin.hideShowingToasts();
                    break;
                case LOADING_VIDEO:
                    onLoadVideo();
                    break;
                case STOPPED:
                    onStop();
                    break;
                case VIDEO_PREPARED:
                    onVideoPrepared();
                    break;
                case ERROR:
                    // The error payload is read from the wrapper and posted as a show-error
                    // request.
                    Object errorData = newState.getValue(Object.class);
                    mAttachedPlugin.requestShowError(errorData);
                    break;
            }
        }
    }

    /**
     * Splits a position in milliseconds into hours, minutes and seconds. For example, 3725000 ms
     * gives 3725 s, hence hour 1, minute 2, second 5 and the with-hour string, while 125000 ms
     * gives minute 2, second 5.
     */
    private String getContinuePlayLoadingInfo(long position) {
        // Integer division drops the sub-second remainder; minutes wrap at 60 because whole hours
        // are counted separately.
        int totalSeconds = (int) (position / 1000);
        int second = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        int hour = (totalSeconds / 3600);
        if (hour > 0) {
            return String.format(mPlayerContext.getAppContext().getString(R.string.last_watch_position_withhour), hour, minute, second);
        } else if (minute > 0) {
            return String.format(mPlayerContext.getAppContext().getString(R.string.last_watch_position), minute, second);
        } else {
            return String.format(mPlayerContext.getAppContext().getString(R.string.last_watch_position_second), second);
        }
    }
}
