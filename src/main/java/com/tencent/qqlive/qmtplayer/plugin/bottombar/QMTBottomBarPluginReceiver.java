/*
 * Keeps the bottom bar plugin in step with the player by turning player, gesture, panel,
 * orientation and error events into calls on the attached plugin: duration, play state,
 * visibility, seek and screen mode. onAttachedToPage hands the plugin this receiver and
 * onDetachedFromPage takes it back, and onAttachedToPlayer starts observing VMTPlayerInfo.
 * handlePlayerState accepts wrapped old and new player states. The only state kept here is a flag
 * that pairs each gesture seek start with a single stop. getScreenValue recomputes the layout mode
 * from other plugins' info each time it is needed.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.OnErrorEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.OnHeartbeatEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTRotatePluginInfo;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.QMTUtils;
import com.tencent.qqlive.plugin.gesture.event.OnQMTHorizontalScrollingEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTTouchUpOrCancelEvent;
import com.tencent.qqlive.plugin.scale.gesture.StartScaleEvent;
import com.tencent.qqlive.plugin.screenrotate.event.OnQMTOrientationChangeEvent;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.ScreenValue;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

/**
 * Player Bottom Bar 插件使用的控制器
 *
 */
public class QMTBottomBarPluginReceiver extends VMTBasePluginReceiver<QMTBottomBarPlugin> {
    private static final String TAG = "BottomBarPluginReceiver";
    /**
     * True from the first horizontal scroll of a gesture until the touch-up, cancel or scale start
     * that ends it, so startSeek and stopSeek on the plugin stay paired.
     */
    private boolean mIsProgressSeeking = false;
    private boolean mIsMidAdCountDowning = false;

    /**
     * Picks the mode in priority order: no player context gives OTHER_SCREEN, then audio playback
     * wins, then missing screen-mode or rotate info falls back to OTHER_SCREEN. Portrait and not
     * small gives FULL_VERTICAL_SCREEN. Small with a vertical stream gives SMALL_VERTICAL_SCREEN,
     * and any other small screen gives SMALL_COMMON_SCREEN. Everything else, such as a
     * non-portrait full screen, gives OTHER_SCREEN.
     */
    private ScreenValue getScreenValue() {
        if (mPlayerContext == null) {
            return ScreenValue.OTHER_SCREEN;
        }
        if (mAttachedPlugin != null
                && QMTUtils.isAudioPlaying(mAttachedPlugin.getContext())) {
            return ScreenValue.AUDIO_PLAYING_SCREEN;
        }
        IQMTScreenModePluginInfo screenModePluginInfo = mPlayerContext.getPluginInfo(IQMTScreenModePluginInfo.class);
        IQMTRotatePluginInfo rotatePluginInfo = mPlayerContext.getPluginInfo(IQMTRotatePluginInfo.class);
        if (screenModePluginInfo == null || rotatePluginInfo == null) {
            return ScreenValue.OTHER_SCREEN;
        }
        if (rotatePluginInfo.isPortraitScreen() && !screenModePluginInfo.isSmallScreen()) {
            return ScreenValue.FULL_VERTICAL_SCREEN;
        } else if (screenModePluginInfo.isSmallScreen() && screenModePluginInfo.isVerticalStream()) {
            return ScreenValue.SMALL_VERTICAL_SCREEN;
        } else if (screenModePluginInfo.isSmallScreen()) {
            return ScreenValue.SMALL_COMMON_SCREEN;
        } else {
            return ScreenValue.OTHER_SCREEN;
        }
    }

    /**
     * Only the new value is used, and a null wrapper is ignored. Prepared refreshes the duration
     * and loading recomputes the screen mode. In the second switch, playing, paused and completed
     * refresh the play state, while error is left to the OnErrorEvent handler.
     */
    public void handlePlayerState(ValueWrapper from, ValueWrapper to) {
        if (to == null) {
            return;
        }
        VMTPlayerState playerState = (VMTPlayerState)to.value;
        switch (playerState) {
            case VIDEO_PREPARED:
                mAttachedPlugin.updateDuration();
                break;
            case LOADING_VIDEO:
                mAttachedPlugin.setScreenValue(getScreenValue());
                break;
            case PLAYING:
                break;
            case PAUSED:
                break;
            case COMPLETION:
                break;
            case ERROR:
                break;
        }
        switch (playerState) {
            case PLAYING:
            case PAUSED:
            case COMPLETION:
                mAttachedPlugin.updatePlayState();
                break;
        }
    }


    private void stopSeek() {
        if (mIsProgressSeeking) {
            mAttachedPlugin.stopSeek();
            mIsProgressSeeking = false;
        }
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // The plugin holds this reference while it is on the page; onDetachedFromPage clears it
        // again.
        mAttachedPlugin.setReceiver(this);

    }

    @Override
    public void onAttachedToPlayer() {
        // Player info is observed only once the receiver is attached to a player, not when it
        // joins the page.
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0), new DataChangedDispatcher(this, 24));
    }

    @Override
    public void onDetachedFromPage() {
        mAttachedPlugin.setReceiver(null);

    }

    @Subscribe
    public void onQMTPanelVisibilityChangedEvent(OnQMTPanelVisibilityChangedEvent event) {
        boolean isVisible = event.isVisible();
        mAttachedPlugin.updateVisibility(isVisible);
        // Visibility is applied first, and the screen mode is then recomputed, so the plugin gets
        // both whenever the panel shows or hides.
        mAttachedPlugin.setScreenValue(getScreenValue());
    }

    @Subscribe
    public void onQMTGestureSeekHorizontalEvent(OnQMTHorizontalScrollingEvent event) {
        // Only the first scroll event of a gesture starts a seek; later ones just move the target
        // until stopSeek resets the flag.
        if (!mIsProgressSeeking) {
            mAttachedPlugin.startSeek();
            mIsProgressSeeking = true;
        }
        // The horizontal distance is divided by getWight, so the plugin receives a distance
        // relative to that value rather than the raw amount.
        float distanceH = event.getDistanceH() / event.getWight();
        mAttachedPlugin.updateDurationByGestureSeek(distanceH);
    }

    @Subscribe
    public void onQMTGestureUpOrCancelEvent(OnQMTTouchUpOrCancelEvent event) {
        // A touch-up or cancel ends the seek; if no seek was started, stopSeek does nothing.
        stopSeek();
    }

    @Subscribe
    public void onStartScaleEventEvent(StartScaleEvent event) {
        // Starting a scale gesture also ends any running seek, so the two gestures never drive the
        // bar at once.
        stopSeek();
    }
    @Subscribe
    public void onHeartbeat(OnHeartbeatEvent event) {
        // Each heartbeat refreshes the shown duration.
        mAttachedPlugin.updateDuration();
    }

    @Subscribe
    public void onPlayed(OnPlayEvent event) {
        mAttachedPlugin.updatePlayState();
    }
    @Subscribe
    public void onPaused(OnPauseEvent event) {
        mAttachedPlugin.updatePlayState();
    }
    @Subscribe
    public void onnError(OnErrorEvent event) {
        mAttachedPlugin.updatePlayState();
    }
    @Subscribe
    public void onQMTOrientationChangeEvent(OnQMTOrientationChangeEvent event) {
        // Rotation can move the bar between full vertical and other modes, so the mode is
        // recomputed from current info.
        mAttachedPlugin.setScreenValue(getScreenValue());
    }
}
