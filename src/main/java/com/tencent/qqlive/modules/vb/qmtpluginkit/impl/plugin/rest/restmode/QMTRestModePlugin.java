/*
 * Runs the player's rest mode. It turns mode-change requests into updates of the shared static
 * RestModeChangeMonitor and RestModeCountDownTimer, and it shows the rest dialog, toasts, and a
 * pause request. Its receiver forwards player events (heartbeat, play, pause, state changes) and
 * RequestRestModeChangeEvent here. onRequestRestModeChange starts or stops the timer and notifies
 * the monitor. Mode changes then arrive in onRestModeChange, and timer ticks arrive in onTime.
 * didAttachToPlayer must run before the dialog and view model are used, and the receiver supplies
 * mRestModeBridge.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode;

import android.view.View;
import android.widget.Toast;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.IQMTRestModeBridge;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.OnRestViewClickListener;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.RestModeStateSupplier;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event.OnRestModeChangedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event.RequestRestModeChangeEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.OnCancelRestViewListener;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.QMTRestDialogManager;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.RestModeViewShowData;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.event.OnRestCountingDownViewShowEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.event.OnRestCountingUpdateEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChangeMonitor;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChoiceHelper;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeCountDownTimer;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

public class QMTRestModePlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig>
        implements RestModeChangeMonitor.OnRestModeChangeListener, RestModeCountDownTimer.OnCountDownTimeListener {
    private static final String TAG = "QMTRestModeBasePlugin";

    /**
     * Margin in seconds kept before the end point; it is multiplied by 1000 wherever it is
     * compared with millisecond positions.
     */
    protected static final float COMPLETE_DEVIATION_TIME = 0.5f;
    /**
     * Length of the visible count-down window in seconds. showRestModeView ignores ticks above it,
     * and setAutoPlay uses it as its threshold.
     */
    protected static final int COUNT_DOWN_SECONDS = 10;

    protected QMTRestModePluginViewModel mRestModePluginViewModel;
    protected IQMTRestModeBridge mRestModeBridge;
    protected VMTPlayerInfo mPlayerInfo;
    /**
     * Rest mode counts as enabled only while a bridge is set and it reports no casting.
     */
    protected RestModeStateSupplier mRestModeStateSupplier = new RestModeStateSupplier() {
        @Override
        public boolean isEnable() {
            return mRestModeBridge != null && !mRestModeBridge.isDlnaCasting();
        }
    };

    /**
     * Created in didAttachToPlayer and nulled on detach. onRestModeChanged, showRestModeView and
     * postRestEvent dereference it unchecked, so they may only run while attached.
     */
    private QMTRestDialogManager mRestDialogManager;

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTRestModePluginReceiver.class;
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        if (mPlayerContext != null) {
            mPlayerInfo = mPlayerContext.getPlayerInfo();
        }
        // The view model and dialog manager are built only when absent. Both are nulled in
        // didDetachFromPlayer, so each attach after a detach builds fresh ones.
        if (mRestModePluginViewModel == null) {
            mRestModePluginViewModel = new QMTRestModePluginViewModel(this, mRestModeStateSupplier,
                    mRestViewClickListener);
        }
        if (mRestDialogManager == null) {
            // Dismissing the rest view asks for MODE_UN_REST through the event bus, so it takes
            // the same path as any other request through onRequestRestModeChange.
            mRestDialogManager = new QMTRestDialogManager(new OnCancelRestViewListener() {
                @Override
                public void onCancel() {
                    RequestRestModeChangeEvent requestRestModeChangeEvent = new RequestRestModeChangeEvent();
                    requestRestModeChangeEvent.restMode = RestModeChangeMonitor.MODE_UN_REST;
                    //回到关闭态
                    postEvent(requestRestModeChangeEvent);
                }
            });
        }
        // Clears a timed rest left over from earlier when its remaining duration has run out.
        checkAndResetRestMode();
    }

    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
        if (mRestDialogManager != null) {
            mRestDialogManager.hide();
            mRestDialogManager = null;
        }
        mRestModePluginViewModel = null;
        // Undoes the registrations made in onAttachedToPage.
        RestModeChangeMonitor.unRegisterOnRestModeChangeListener(this);
        RestModeCountDownTimer.unregisterOnCountDownTimeListener(this);
    }

    private final OnRestViewClickListener mRestViewClickListener = new OnRestViewClickListener() {
        @Override
        public void onRestSelectionClick(int index) {
            // The selected UI index is mapped to a request and posted, so the receiver routes it
            // back into onRequestRestModeChange.
            RequestRestModeChangeEvent requestRestModeChangeEvent = RestModeChoiceHelper.mapUiToEvent(index);
            postEvent(requestRestModeChangeEvent);
        }

        @Override
        public void onRestCancelSelection() {
        }
    };

    /**
     * Effective end is the duration minus the final skip-end, e.g. 600000 - 30000 = 570000 ms. A
     * result of 0 or less becomes Long.MAX_VALUE, so the heartbeat threshold is never reached.
     * This needs mPlayerInfo to be set.
     */
    public long getEndTime() {
        final VMTPlayerInfo playerInfo = mPlayerInfo;
        long endTime = playerInfo.getDuration() - playerInfo.getFinalSkipEndMs();
        if (endTime <= 0) {
            endTime = Long.MAX_VALUE;
        }
        return endTime;
    }


    public void checkRestModeOnPlayComplete() {
        // Only the player recorded as changer reacts, so other players sharing the static monitor
        // ignore their own completion.
        if (RestModeChangeMonitor.getChanger() == mPlayerInfo
                && RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_ON_PLAY_COMPLETE) {
            requestModeChange();
        }
    }

    public void updateVisibility(boolean isShow) {
        // mRestModePluginViewModel is null outside attach, so this needs an attached plugin.
        mRestModePluginViewModel.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTime(final int seconds) {
        // At zero the request for rest is posted, and the view is still updated with 0 seconds.
        if (seconds <= 0) {
            requestModeChange();

        }
        showRestModeView(seconds);
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // Registered per page, but removed only in didDetachFromPlayer.
        RestModeCountDownTimer.registerOnCountDownTimeListener(this);
        RestModeChangeMonitor.registerOnRestModeChangeListener(this);
    }

    @Override
    public void onDetachedFromPage() {
        super.onDetachedFromPage();
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    /**
     * Example: end 570000 ms at speed 1.0 gives a threshold of 570000 - 10500 = 559500. At speed
     * 2.0 the threshold is 549000, because 21 s of media pass in 10.5 real seconds.
     */
    public void onHeartbeat() {
        // start the count-down once playback is within the count-down window before the end, scaled by play speed
        if (!RestModeCountDownTimer.isRunning()
                && RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_ON_PLAY_COMPLETE
                && mPlayerInfo == RestModeChangeMonitor.getChanger()
                && mPlayerInfo.getDisplayTime() >= getEndTime()
                        - mPlayerInfo.getPlaySpeedRatio() * (COUNT_DOWN_SECONDS + COMPLETE_DEVIATION_TIME) * 1000) {
            // Starts with the real remaining seconds rather than a full 10, in case the heartbeat
            // arrives late.
            RestModeCountDownTimer.setCountDuration(calculateDuration());
            RestModeCountDownTimer.start();
        }
    }

    /**
     * Only the on-complete count-down, which is tied to playback position, pauses with playback. A
     * timed rest keeps counting.
     */
    public void onPauseEvent() {
        if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_ON_PLAY_COMPLETE
                && RestModeCountDownTimer.isRunning()) {
            RestModeCountDownTimer.pause();
        }
    }

    /**
     * Unlike onPauseEvent, this pauses the timer in any mode.
     */
    public void pauseCountDownTimer() {
        if (RestModeCountDownTimer.isRunning()) {
            RestModeCountDownTimer.pause();
        }
    }


    public void onPlayEvent() {
        // A paused timer resumes in exact mode from any player. In on-complete mode it resumes
        // only for the changer.
        if (RestModeCountDownTimer.isCountDownPaused()) {
            if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_EXACTLY) {
                RestModeCountDownTimer.start();
            } else if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_ON_PLAY_COMPLETE
                    && RestModeChangeMonitor.getChanger() == mPlayerInfo) {
                RestModeCountDownTimer.start();
            }
        }
    }

    public void requestModeChange() {
        // In picture-in-picture, a finished count-down turns rest mode off instead of entering
        // resting.
        if (mRestModeBridge != null && mRestModeBridge.isInPip()) {
            requestModeChange(RestModeChangeMonitor.MODE_UN_REST, 0);
        } else {
            requestModeChange(RestModeChangeMonitor.MODE_RESTING, 0);
        }
    }

    public void requestModeChange(int newMode, int duration) {
        RequestRestModeChangeEvent requestRestModeChangeEvent = new RequestRestModeChangeEvent();
        requestRestModeChangeEvent.restMode = newMode;
        requestRestModeChangeEvent.duration = duration;
        postEvent(requestRestModeChangeEvent);
    }

    public void onRequestRestModeChange(RequestRestModeChangeEvent requestRestModeChangeEvent) {
        VMTPlayerLogger.i(TAG, "onRequestRestModeChange");
        int currentMode = RestModeChangeMonitor.getCurrentMode();
        // A request for the current mode is dropped, except in exact mode with a positive duration
        // different from the original, which restarts the timer. For example, with original D, a
        // request of D or 0 is ignored, and any other positive value proceeds.
        if (requestRestModeChangeEvent.restMode == RestModeChangeMonitor.getCurrentMode() &&
                (currentMode != RestModeChangeMonitor.MODE_EXACTLY
                        || requestRestModeChangeEvent.duration == RestModeCountDownTimer.getOriginalDuration()
                        || requestRestModeChangeEvent.duration <= 0)) {
            return;

        }

        // Every non-exact mode stops the shared timer. The on-complete count-down is started later
        // by onHeartbeat.
        if (requestRestModeChangeEvent.restMode == RestModeChangeMonitor.MODE_EXACTLY) {
            RestModeCountDownTimer.setCountDuration(requestRestModeChangeEvent.duration);
            RestModeCountDownTimer.start();
        } else {
            RestModeCountDownTimer.stop();
        }
        // Passes this player's info as the source that getChanger is compared against in the
        // on-complete checks.
        RestModeChangeMonitor.notifyModeChanged(mPlayerInfo, requestRestModeChangeEvent.restMode);
        showModeChangeToast(requestRestModeChangeEvent);

    }

    /**
     * Remaining real seconds to the end minus the margin, truncated and clamped to 0..10. Example:
     * end 570000, position 560000, speed 1 gives (570000 - 500 - 560000) / 1 / 1000 = 9.5, so 9.
     */
    private int calculateDuration() {
        int duration = (int) ((getEndTime() - COMPLETE_DEVIATION_TIME * 1000 - mPlayerInfo.getDisplayTime()) /
                mPlayerInfo.getPlaySpeedRatio() / 1000);

        return Math.max(Math.min(COUNT_DOWN_SECONDS, duration), 0);
    }

    @Override
    public void onRestModeChange(Object source, int oldValue, int value) {
        // The event goes first so the receiver refreshes the icon, and then the dialog is updated.
        postEvent(new OnRestModeChangedEvent());
        onRestModeChanged();
        VMTPlayerLogger.i(TAG, "onRestModeChange: newMode = " + value);
        if (value == RestModeChangeMonitor.MODE_RESTING) {
            // Entering resting asks the player to pause.
            postEvent(new RequestPauseEvent(false));
        }
        if (mRestModePluginViewModel != null) {
            mRestModePluginViewModel.restModeChangeField.setValue(true);
        }
    }

    public void onRestModeChanged() {
        // The dialog is hidden only when the mode goes off. Resting shows a non-counting view with
        // duration -1, and other modes leave the dialog unchanged.
        if (mRestDialogManager.isShowing() && RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_UN_REST) {
            mRestDialogManager.hide();
            postEvent(new OnRestCountingDownViewShowEvent(false));
        } else if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_RESTING) {
            // Read before show so the show event is posted only on first display.
            final boolean wasShowing = mRestDialogManager.isShowing();
            mRestDialogManager.show(mPlayerContext);
            final RestModeViewShowData detailData = createData(-1, false);
            mRestDialogManager.setRestViewShowData(detailData);
            postRestEvent(wasShowing);
        }
    }

    public void onRequestLoadVideoEvent() {
        // A new video cancels this player's on-complete rest, which belonged to the previous
        // video, before auto-play is decided.
        if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_ON_PLAY_COMPLETE && RestModeChangeMonitor.getChanger() == mPlayerInfo) {
            requestModeChange(RestModeChangeMonitor.MODE_UN_REST, 0);
        }
        setAutoPlay();
    }


    public void showModeChangeToast(RequestRestModeChangeEvent requestRestModeChangeEvent) {
        // Icon indexes 0 to 3 each pick a toast, and any other index shows nothing.
        if (requestRestModeChangeEvent.needShowTips) {
            int icon = RestModeChoiceHelper.mapRestModeToIconIndex(requestRestModeChangeEvent.restMode, requestRestModeChangeEvent.duration);
            if (icon == 0) {
                Toast.makeText(getContext().getAppContext(), R.string.close_rest_mode, Toast.LENGTH_SHORT).show();
            } else if (icon == 1) {
                Toast.makeText(getContext().getAppContext(), R.string.rest_after_play_completed, Toast.LENGTH_SHORT).show();
            } else if (icon == 2) {
                Toast.makeText(getContext().getAppContext(), R.string.rest_in_30_minute, Toast.LENGTH_SHORT).show();
            } else if (icon == 3) {
                Toast.makeText(getContext().getAppContext(), R.string.rest_in_60_minute, Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void showRestModeView(int seconds) {
        // Shown only with a bridge, outside picture-in-picture, with rest mode active, and for 0
        // to 10 seconds. Longer remaining times change nothing here.
        if (mRestModeBridge != null && !mRestModeBridge.isInPip() && RestModeChangeMonitor.getCurrentMode() != RestModeChangeMonitor.MODE_UN_REST &&
                (seconds <= COUNT_DOWN_SECONDS) && (seconds >= 0)) {
            final boolean wasShowing = mRestDialogManager.isShowing();
            mRestDialogManager.show(mPlayerContext);
            final RestModeViewShowData detailData = createData(seconds, true);
            mRestDialogManager.setRestViewShowData(detailData);
            postRestEvent(wasShowing);
        }
    }

    /**
     * Reads layout flags from mRestModeBridge, so a bridge must be set before this is called.
     */
    public RestModeViewShowData createData(final int duration, final boolean isCountingDown) {
        return new RestModeViewShowData.Builder()
                .setRestDuration(duration)
                .setRestMode(RestModeChangeMonitor.getCurrentMode())
                .setSmallScreen(mRestModeBridge.isSmallScreen())
                .setVerticalStream(mRestModeBridge.isVerticalStream())
                .setCountingDown(isCountingDown)
                .build();
    }

    /**
     * isShowing is read before the dialog is shown and the events are posted, so the show event
     * fires only on the first display and later calls post just the update.
     */
    public void postRestEvent() {
        postRestEvent(mRestDialogManager.isShowing());
    }

    private void postRestEvent(boolean isShowing) {
        postEvent(new OnRestCountingUpdateEvent());
        if (!isShowing) {
            postEvent(new OnRestCountingDownViewShowEvent(true));
        }
    }

    /**
     * Example: mode EXACTLY with a rest duration of 0 posts MODE_UN_REST. Any positive duration,
     * or any other mode, is left as is.
     */
    private void checkAndResetRestMode() {
        final int prevMode = RestModeChangeMonitor.getCurrentMode();
        final int duration = RestModeCountDownTimer.getRestDuration();
        if (prevMode == RestModeChangeMonitor.MODE_EXACTLY && duration <= 0) {
            requestModeChange(RestModeChangeMonitor.MODE_UN_REST, 0);
        }
    }

    /**
     * 判断是否需要自动播放，休息模式启动后且若倒计时秒数内将要触发定点跳出，不自动连播
     */
    private void setAutoPlay() {
        // Acts only when auto-play is currently on. The labelled block serves as an early exit
        // once auto-play is turned off.
        if (getContext() != null && getContext().getPlayerInfo() != null) {
            final VMTVideoInfo videoInfo = getContext().getPlayerInfo().getCurrentVideoInfo();
            if (videoInfo != null && videoInfo.isAutoPlay()) {
                begin:
                {
                    final int currentRestMode = RestModeChangeMonitor.getCurrentMode();
                    if (currentRestMode == RestModeChangeMonitor.MODE_RESTING) {
                        videoInfo.setAutoPlay(false);
                        break begin;
                    }

                    // A running, unpaused timer with 10 or less remaining (e.g. 8) blocks
                    // auto-play. A value such as 25 leaves it on.
                    if (RestModeCountDownTimer.isRunning() && !RestModeCountDownTimer.isCountDownPaused()) {
                        final int timeDurationToTigger = RestModeCountDownTimer.getRestDuration();
                        if (timeDurationToTigger <= COUNT_DOWN_SECONDS) {
                            videoInfo.setAutoPlay(false);
                            break begin;
                        }
                    }

                    videoInfo.setAutoPlay(true);
                }
            }
        }
    }

    /**
     * Set by the receiver on attach and cleared to null on detach.
     */
    public void setRestModeBridge(IQMTRestModeBridge restModeBridge) {
        mRestModeBridge = restModeBridge;
    }
}
