/*
 * Connects the lock screen plugin to the player and to other plugins. On attach it observes the
 * screen mode to show or hide the lock icon, applies the current mode once, and observes the
 * player state. Heartbeat, pause, play and error events, and the prepared and completion states,
 * all refresh the progress through updateDuration. Lock and unlock request events, and a switch to
 * small screen, call doLockScreen and doUnLockScreen on the attached plugin.
 */
package com.tencent.qqlive.plugin.lockscreen;

import androidx.annotation.Nullable;

import app.holder.ValueWrapper;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.OnErrorEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.OnHeartbeatEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.ScreenMode;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTLockScreenPluginReceiver extends VMTBasePluginReceiver<QMTLockScreenPlugin> {
    private static final String TAG = "QMTLockScreenPluginReceiver";

    /**
     * oldVal is ignored; only the new screen mode decides the icon's visibility.
     */
    private void handleLockIconUpdate(@Nullable @ScreenMode Integer oldVal, @Nullable @ScreenMode Integer newVal) {
        showLockIcon(newVal);
    }

    /**
     * Static entry points that forward to the private handlers with unchanged arguments.
     */
    static void invokeLockIconUpdate(QMTLockScreenPluginReceiver receiver, Integer oldVal, Integer newVal) {
        receiver.handleLockIconUpdate(oldVal, newVal);
    }

    static void invokePlayerStateChange(QMTLockScreenPluginReceiver receiver, ValueWrapper oldValue, ValueWrapper newValue) {
        receiver.handlePlayerStateChange(oldValue, newValue);
    }

    /**
     * A null new value is ignored, and only VIDEO_PREPARED and COMPLETION refresh the progress.
     * The cast requires the wrapped value to be a VMTPlayerState.
     */
    private void handlePlayerStateChange(@Nullable ValueWrapper oldValue, ValueWrapper newValue) {
        if (newValue != null) {
            switch ((VMTPlayerState) newValue.value) {
                case VIDEO_PREPARED:
                case COMPLETION:
                    mAttachedPlugin.updateDuration();
                    break;
                default:
                    break;
            }
        }
    }

    private void showLockIcon(@Nullable @ScreenMode Integer screenMode) {
        QMTLockScreenPlugin plugin = mAttachedPlugin;
        plugin.showLockIcon(screenMode);
    }

    /**
     * Without screen mode info the receiver treats the screen as landscape fullscreen, so the lock
     * icon is shown. Otherwise it passes on the current mode, which may be null, and null also
     * shows the icon.
     */
    private void showLockIconIfNeed() {
        @Nullable @ScreenMode Integer screenMode;
        IQMTScreenModePluginInfo pluginInfo = getContext().getPluginInfo(IQMTScreenModePluginInfo.class);
        if (pluginInfo == null) {
            screenMode = ScreenMode.SCREEN_MODE_FULLSCREEN_LANDSCAPE;
        } else {
            screenMode = pluginInfo.getScreenMode();
        }

        showLockIcon(screenMode);
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        observe(IQMTScreenModePluginInfo.class, IQMTScreenModePluginInfo::getScreenModeObservable, this::handleLockIconUpdate);
        // Applies the current mode right after subscribing, so the icon matches it without waiting
        // for a change to be reported.
        showLockIconIfNeed();
        observe(VMTPlayerInfo.class, VMTPlayerInfo::getObservableState, this::handlePlayerStateChange);
    }

    @Subscribe
    public void onHeartbeat(OnHeartbeatEvent event) {
        VMTPlayerLogger.i(TAG, "onHeartbeat");
        mAttachedPlugin.updateDuration();
    }

    @Subscribe
    public void onPaused(OnPauseEvent event) {
        VMTPlayerLogger.i(TAG, "onPaused");
        mAttachedPlugin.updateDuration();
    }

    @Subscribe
    public void onPlayer(OnPlayEvent event) {
        VMTPlayerLogger.i(TAG, "onPlayer");
        mAttachedPlugin.updateDuration();
    }

    /**
     * Any switch to small screen forces an unlock; the unlock guard drops it if an unlock ran
     * within the last 700 ms.
     */
    @Subscribe
    public void onQMTScreenModeChangedEvent(OnQMTScreenModeChangedEvent event) {
        if (event.isSmallScreen()) {
            mAttachedPlugin.doUnLockScreen();
        }
    }

    @Subscribe
    public void onRequestLockScreenEvent(RequestLockScreenEvent event) {
        mAttachedPlugin.doLockScreen();
    }

    @Subscribe
    public void onRequestUnLockScreenEvent(RequestUnLockScreenEvent event) {
        mAttachedPlugin.doUnLockScreen();
    }

    @Subscribe
    public void onnError(OnErrorEvent event) {
        VMTPlayerLogger.i(TAG, "onnError");
        mAttachedPlugin.updateDuration();
    }
}
