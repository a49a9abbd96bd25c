/*
 * Locks the player's screen. doLockScreen records the locked state in the shared info, shows the
 * overlay, briefly shows the unlock icon and progress bar, and posts a lock event and a toast;
 * doUnLockScreen reverses this. willAttachToPlayer creates the four view models and wires their
 * click and touch callbacks back into this plugin. The unlock icon and progress bar share one
 * visibility flag and one delayed hide runnable, so each show reschedules the hide and each touch
 * down cancels it. updateDuration feeds the progress bar from player info whenever the receiver
 * reports playback changes.
 */
package com.tencent.qqlive.plugin.lockscreen;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.FullScreenControllerWidthUtils;
import com.tencent.qqlive.plugin.common.IQMTLockScreenPluginInfo;
import com.tencent.qqlive.plugin.common.ScreenMode;
import com.tencent.qqlive.plugin.lockscreen.component.lock.QMTLockIconComponentVM;
import com.tencent.qqlive.plugin.lockscreen.component.process.QMTLockProcessBarComponentVM;
import com.tencent.qqlive.plugin.lockscreen.component.unlock.QMTUnLockIconComponentVM;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowToastEvent;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.QMTPlayerTopToast;

import utils.HandlerUtils;
import util.CollectionUtils;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsMutexGroup;

public class QMTLockScreenPlugin extends VMTBasePlugin<IVMTPluginDataSource, IQMTLockScreenPluginInfo, VMTBasePluginViewConfig> {

    private static final String TAG = "QMTLockScreenPlugin";
    /**
     * Delay in milliseconds before the unlock icon and progress bar hide after a touch ends or a
     * tap shows them.
     */
    private static final int HIDE_LOCK_SCREEN_TIME = 1500;
    /**
     * Shorter hide delay, used only right after locking.
     */
    private static final int HIDE_LOCK_TIPS_TIME = 1000;

    /**
     * How long isUnLocking stays set after an unlock; further doUnLockScreen calls are ignored
     * during this window.
     */
    private static final int UNLOCK_SCREEN_TIME = 700;

    @Nullable
    private QMTLockScreenPluginVM mLockScreenPluginVM;
    @Nullable
    private QMTUnLockIconComponentVM mUnLockIconComponentVM;
    @Nullable
    private QMTLockProcessBarComponentVM mSeekBarComponentVM;

    @Nullable
    private QMTLockIconComponentVM mLockIconComponentVM;

    /**
     * Shared lock state, returned by getSharedInfo, so readers of the plugin info can see whether
     * the screen is locked.
     */
    private final QMTLockScreenPluginInfoImpl mPluginInfo = new QMTLockScreenPluginInfoImpl();

    @Nullable
    private QMTPlayerTopToast mLockScreenTip;

    /**
     * Kept as a single instance so removeCallbacks can cancel the same runnable that postDelayed
     * queued.
     */
    private final Runnable mHidePluginUIRunnable = this::hidePluginUI;

    /**
     * Tracks whether the unlock icon and progress bar are shown; toggles and touch moves read this
     * flag instead of querying the views.
     */
    private boolean isPluginUIVisible;

    /**
     * Set for the UNLOCK_SCREEN_TIME window after an unlock; see doUnLockScreen.
     */
    private boolean isUnLocking;

    /**
     * Touch callback from the lock overlay's root view. A down cancels the pending hide, so the
     * controls stay up while the finger is down; an up or a cancel restarts the 1500 ms hide. A
     * move only matters when isPip is true: it shows the controls if they are hidden, and
     * otherwise just cancels their hide.
     */
    private void dispatchRootViewTouchEvent(MotionEvent ev, final boolean isPip) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeHidePluginUIRunnable();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isPip) {
                    if (!isPluginUIVisible) {//如果不可见则显示
                        showPluginUI(HIDE_LOCK_SCREEN_TIME);
                    } else {
                        removeHidePluginUIRunnable();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                postHidePluginUIRunnable(HIDE_LOCK_SCREEN_TIME);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the flag and any pending hide first, so a queued runnable cannot fire again after a
     * manual hide; view models that are still null are skipped.
     */
    private void hidePluginUI() {
        isPluginUIVisible = false;
        removeHidePluginUIRunnable();
        if (mUnLockIconComponentVM != null) {
            mUnLockIconComponentVM.setVisibility(View.GONE);
        }

        if (mSeekBarComponentVM != null) {
            mSeekBarComponentVM.setVisibility(View.GONE);
        }
    }


    private void onToggleClick(View view) {
        togglePluginUIVisibility();
    }

    private void onLockScreenClick(View view) {
        doLockScreen();
    }

    private void onUnLockScreenClick(View view) {
        doUnLockScreen();
    }

    /**
     * Static entry points that forward to the private click handlers with the same arguments.
     */
    static void invokeToggleClick(QMTLockScreenPlugin plugin, View view) {
        plugin.onToggleClick(view);
    }

    static void invokeLockScreenClick(QMTLockScreenPlugin plugin, View view) {
        plugin.onLockScreenClick(view);
    }

    static void invokeUnLockScreenClick(QMTLockScreenPlugin plugin, View view) {
        plugin.onUnLockScreenClick(view);
    }

    /**
     * Cancels any earlier hide before posting, so repeated calls restart the timer and only the
     * latest delay applies.
     */
    private void postHidePluginUIRunnable(long delayMillis) {
        removeHidePluginUIRunnable();
        HandlerUtils.postDelayed(mHidePluginUIRunnable, delayMillis);
    }


    private void removeHidePluginUIRunnable() {
        HandlerUtils.removeCallbacks(mHidePluginUIRunnable);
    }


    /**
     * Announces the new lock state through postEvent.
     */
    private void sendOnQMTLockScreenEvent(boolean isLocked) {
        OnQMTLockScreenEvent event = new OnQMTLockScreenEvent(isLocked);
        postEvent(event);
    }

    /**
     * The toast is built once and cached; each later lock reposts the same instance, shown for
     * 1000 ms in the replace mutex group.
     */
    private void showHintMessage() {
        if (mLockScreenTip == null) {
            String tip = CollectionUtils.getString(R.string.lock_screen);
            mLockScreenTip = new QMTPlayerTopToast(tip).setDuration(1000).setMutexGroup(QMTTipsMutexGroup.TOAST_REPLACE);
        }
        RequestQMTShowToastEvent showToastEvent = new RequestQMTShowToastEvent(mLockScreenTip);
        postEvent(showToastEvent);
    }

    /**
     * Marks the controls visible and schedules their hide before changing visibility. Notch
     * padding is applied last, because supportNotchDisplay only acts once both views are visible.
     */
    private void showPluginUI(long delayMillis) {
        isPluginUIVisible = true;
        postHidePluginUIRunnable(delayMillis);
        if (mUnLockIconComponentVM != null) {
            mUnLockIconComponentVM.setVisibility(View.VISIBLE);
        }
        if (mSeekBarComponentVM != null) {
            mSeekBarComponentVM.setVisibility(View.VISIBLE);
        }

        supportNotchDisplay();
    }

    /**
     * A tap on the overlay hides the controls at once, or shows them with the 1500 ms hide.
     */
    private void togglePluginUIVisibility() {
        if (isPluginUIVisible) {
            hidePluginUI();
        } else {
            showPluginUI(HIDE_LOCK_SCREEN_TIME);
        }
    }

    /**
     * Resets the shared lock flag, so the shared info no longer reports a lock once the plugin
     * leaves the player.
     */
    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
        mPluginInfo.setLocked(false);
    }

    /**
     * Sets the shared flag before touching any views. The controls appear with the shorter 1000 ms
     * hide, both icons switch to locked, and only then are the lock event and the hint toast
     * posted.
     */
    public void doLockScreen() {
        mPluginInfo.setLocked(true);
        if (mLockScreenPluginVM != null) {
            mLockScreenPluginVM.setVisibility(View.VISIBLE);
        }

        showPluginUI(HIDE_LOCK_TIPS_TIME);
        // Assumes willAttachToPlayer has already created the icon components; these calls have
        // no null check.
        mUnLockIconComponentVM.setLocked(true);
        mLockIconComponentVM.setLocked(true);
        sendOnQMTLockScreenEvent(true);
        showHintMessage();
    }

    /**
     * An unlock request that arrives within 700 ms of a previous unlock returns at once, so the
     * lock state, views and unlocked event are not processed twice. The overlay and controls are
     * hidden and the lock icon is switched back before the event is posted; a delayed runnable
     * clears the guard afterwards.
     */
    public void doUnLockScreen() {
        if (!isUnLocking) {
            isUnLocking = true;
            mPluginInfo.setLocked(false);

            if (mLockScreenPluginVM != null) {
                mLockScreenPluginVM.setVisibility(View.GONE);
            }
            hidePluginUI();
            mLockIconComponentVM.setLocked(false);
            sendOnQMTLockScreenEvent(false);
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isUnLocking = false;
                }
            }, UNLOCK_SCREEN_TIME);
        }

    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTLockScreenPluginReceiver.class;
    }

    @Override
    public IQMTLockScreenPluginInfo getSharedInfo() {
        return mPluginInfo;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    /**
     * Refreshes the progress bar as soon as the page attaches, without waiting for a player event.
     */
    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        updateDuration();
    }

    /**
     * A null mode shows the lock icon. Otherwise the icon is visible only in landscape fullscreen;
     * any other ScreenMode value gives GONE.
     */
    public void showLockIcon(@Nullable @ScreenMode Integer newVal) {
        if (mLockIconComponentVM == null) {
            return;
        }
        if (newVal == null) {
            mLockIconComponentVM.setVisibility(View.VISIBLE);
            return;
        }
        boolean isVisible = newVal == ScreenMode.SCREEN_MODE_FULLSCREEN_LANDSCAPE;
        mLockIconComponentVM.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the field into a local for the null check. The notch height is applied to both the
     * progress bar and the unlock icon only while both are visible, so hidden controls keep their
     * old padding until showPluginUI runs again.
     */
    public void supportNotchDisplay() {
        QMTLockProcessBarComponentVM seekBarComponentVM = mSeekBarComponentVM;
        if (seekBarComponentVM == null) {
            return;
        }

        if (mUnLockIconComponentVM != null && mUnLockIconComponentVM.getVisibility() == View.VISIBLE
                && seekBarComponentVM.getVisibility() == View.VISIBLE) {
            int notchDisplayHeight = FullScreenControllerWidthUtils.getNotchDisplayHeight(getContext().getActivityContext());
            VMTPlayerLogger.i(TAG, "supportNotchDisplay " + notchDisplayHeight);
            mSeekBarComponentVM.supportNotchDisplay(notchDisplayHeight);
            mUnLockIconComponentVM.supportNotchDisplay(notchDisplayHeight);
        }
    }


    /**
     * Progress is displayTime divided by duration: 30000 of 120000 gives 0.25. A zero duration
     * leaves progress at 0 instead of dividing by zero. The buffer value is passed as
     * bufferPercent times ten, so 45 becomes 450.
     */
    public void updateDuration() {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        long currentPosition = playerInfo.getDisplayTime();
        long duration = playerInfo.getDuration();
        int bufferPercent = playerInfo.getBufferPercent();
        VMTPlayerLogger.i(TAG, "updateDuration，displayTime:" + currentPosition + ", duration:" + duration
                + ", bufferPercent:" + bufferPercent);
        if (mSeekBarComponentVM != null) {
            float progress = 0;
            if (duration != 0) {
                progress = currentPosition * 1f / duration;
            }
            mSeekBarComponentVM.updateProcess(progress, bufferPercent * 10f);
        }
    }

    /**
     * Creates each view model only if it is missing, so a plugin that attaches again keeps the
     * ones it already has. The method references route overlay taps and touches, lock clicks and
     * unlock clicks back to this plugin.
     */
    @Override
    public void willAttachToPlayer() {
        super.willAttachToPlayer();
        if (mLockScreenPluginVM == null) {
            mLockScreenPluginVM = new QMTLockScreenPluginVM(this, this::onToggleClick, this::dispatchRootViewTouchEvent);
        }
        if (mLockIconComponentVM == null) {
            mLockIconComponentVM = new QMTLockIconComponentVM(this, this::onLockScreenClick);
        }
        if (mUnLockIconComponentVM == null) {
            mUnLockIconComponentVM = new QMTUnLockIconComponentVM(this, this::onUnLockScreenClick);
        }
        if (mSeekBarComponentVM == null) {
            mSeekBarComponentVM = new QMTLockProcessBarComponentVM(this);
        }
    }
}
