/*
 * Drives the player's bottom bar. When attached to the player, it builds view models for the play
 * button, current and total time labels, progress bar and rotate button, and it turns their clicks
 * and drags into player requests. Progress bar callbacks and gesture seeks both store a target
 * position in mCurSeekDuration. startSeek stops the heartbeat, and stopSeek restarts it and posts
 * the seek and a stop-seek notice. Times and play state are pulled from getPlayerInfo(), and an
 * observer on the audio-playing flag hides the play and rotate buttons while audio plays. Bar
 * visibility is published through the shared QMTBottomBarPluginInfoImpl.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import android.view.View;
import android.widget.SeekBar;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStartHeartbeatEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStopHeartbeatEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.IQMTBottomBarPluginInfo;
import com.tencent.qqlive.plugin.common.QMTUtils;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;
import com.tencent.qqlive.plugin.common.event.seek.OnQMTSeekProgressEvent;
import com.tencent.qqlive.plugin.common.event.seek.OnQMTStopSeekProgressEvent;
import com.tencent.qqlive.plugin.screenmanager.event.RequestFullScreenEvent;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration.DurationComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.playbutton.PlayButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.ProcessBarComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.ThumbInfo;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.RotateButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.ScreenValue;

/**
 * 该类负责底栏的内容更新、点击事件播放、进度条点击拖动事件等
 */

public class QMTBottomBarPlugin extends VMTBasePlugin<IVMTPluginDataSource, IQMTBottomBarPluginInfo,
        VMTBasePluginViewConfig> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Four minutes in milliseconds. updateDurationByGestureSeek uses it both as the duration
     * threshold and as the scale for short media.
     */
    public static final int DURATION_FOUR_MINUTE = 240 * 1000;
    private static final String TAG = "BottomBarPlugin";
    /**
     * 拖到结尾时回退3s
     */
    private static final int REWIND_DURATION = 3000;
    protected QMTBottomBarPluginViewModel mBottomBarPluginViewModel;
    protected ProcessBarComponentViewModel mProcessBarComponentViewModel;
    protected QMTBottomBarPluginInfoImpl mPluginInfo;
    private PlayButtonComponentViewModel mPlayButtonComponentViewModel;
    private DurationComponentViewModel mCurrentDurationComponentViewModel;
    private DurationComponentViewModel mTotalDurationComponentViewModel;
    private RotateButtonComponentViewModel mRotateButtonComponentViewModel;
    private QMTBottomBarPluginReceiver mReceiver;
    /**
     * Target seek position in milliseconds, kept between 0 and the duration. It is written by
     * onProgressChanged and updateDurationByGestureSeek and read by stopSeek.
     */
    private long mCurSeekDuration;
    /**
     * When false, startSeek and gesture seeks do nothing, and stopSeek skips the seek request.
     */
    private boolean mIsSeekEnable = true;
    /**
     * Set only by startSeek and cleared by stopSeek, so setSeekEnable(false) can end a drag that
     * is in progress.
     */
    private boolean mIsSeeking = false;
    private boolean mIsSeekThumbChange = false;

    /**
     * The shared info is created here, not on attach, so getSharedInfo returns the same object for
     * the plugin's whole life.
     */
    public QMTBottomBarPlugin() {
        mPluginInfo = new QMTBottomBarPluginInfoImpl();
    }

    public static final int TYPE_BOTTOM_BAR_SMALL = 0;

    public static final int TYPE_BOTTOM_BAR_LARGE = 1;

    private static final float MARGIN_DP_LEFT_IN_AUDIO = 16f;

    /**
     * Static entry point that forwards a play button click to the given plugin instance.
     */
    static void handlePlayButtonClick(QMTBottomBarPlugin plugin, View v) {
        plugin.onPlayButtonClick(v);
    }

    static void handleRotateButtonClick(QMTBottomBarPlugin plugin, View v) {
        plugin.onRotateButtonClick(v);
    }

    private void onRotateButtonClick(View v) {
        // Both small-screen modes count as small. Any other screen value is treated as full
        // screen, and clicking then exits full screen.
        boolean isSmallScreen = (ScreenValue.SMALL_COMMON_SCREEN == mRotateButtonComponentViewModel.mScreenValueField.get()) ||
                (ScreenValue.SMALL_VERTICAL_SCREEN == mRotateButtonComponentViewModel.mScreenValueField.get());
        if (isSmallScreen) {
            postRequestFullScreenEvent();
        } else {
            // Exiting full screen is requested as a back click rather than a dedicated screen
            // event.
            postRequestExitFullScreenEvent();
        }
    }

    private void onPlayButtonClick(View v) {
        postPlayEvent();
    }

    /**
     * Toggles playback. If playing, it pauses. If playback has completed, it seeks to 0 to
     * restart. Otherwise it asks to play.
     */
    private void postPlayEvent() {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        final boolean isPlaying = playerInfo.isPlaying();
        if (isPlaying) {
            postEvent(new RequestPauseEvent(TAG));
        } else {
            if (playerInfo.getState() == VMTPlayerState.COMPLETION) {
                postEvent(new RequestSeekEvent(0L));
            } else {
                postEvent(new RequestPlayEvent(true));
            }
        }
    }

    /**
     * 处理底栏的可见性变化
     *
     * @param visible 是否可见 true 可见，false 不可见
     */
    public void updateVisibility(boolean visible) {
        // Does nothing until willAttachToPlayer has created the root view model.
        if (mBottomBarPluginViewModel != null) {
            // update view visibility.
            boolean isPlaying = QMTUtils.isAudioPlaying(getContext());
            // While audio is playing, the bar is forced visible even when the caller asked to hide
            // it.
            if (isPlaying) {
                visible = true;
            }
            mBottomBarPluginViewModel.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Publishes the final visibility through the shared info, so observers see the forced
            // value, not the requested one.
            mPluginInfo.setViewShowing(visible);
            // Times and the button are refreshed only when the bar becomes visible.
            if (visible) {
                updatePlayState();
            }
        }
    }

    public void updateDuration() {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        updateDuration(playerInfo.getDisplayTime(), playerInfo.getDuration(), playerInfo.getBufferPercent());
    }

    /**
     * Each part is updated only if its view model exists, so this is safe to call before attach.
     */
    private void updateDuration(long curDuration, long totalDuration, int bufferPercent) {
        VMTPlayerLogger.i(TAG, "updateDuration，" + "curDuration:" + curDuration + ", totalDuration:" + totalDuration + ", bufferPercent:" + bufferPercent);
        if (mCurrentDurationComponentViewModel != null) {
            mCurrentDurationComponentViewModel.updateDuration(curDuration);
        }

        if (mTotalDurationComponentViewModel != null) {
            mTotalDurationComponentViewModel.updateDuration(totalDuration);
        }

        // update processBar.
        if (mProcessBarComponentViewModel != null) {
            // A zero total gives 0 instead of dividing by zero. For example, 30000 of 120000 gives
            // 0.25, and a bufferPercent of 50 becomes 0.5.
            float processValue = (totalDuration == 0) ? 0 : (curDuration * 1.0f / totalDuration);
            mProcessBarComponentViewModel.updateProcess(processValue, bufferPercent / 100f);
        }
    }

    private void postRequestExitFullScreenEvent() {
        postEvent(new RequestBackClickEvent());
    }

    private void postRequestFullScreenEvent() {
        postEvent(new RequestFullScreenEvent());
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTBottomBarPluginReceiver.class;
    }

    /**
     * Stores the receiver instance supplied by the framework.
     */
    public void setReceiver(QMTBottomBarPluginReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void willAttachToPlayer() {
        super.willAttachToPlayer();

        // 初始化底栏根视图
        if (mBottomBarPluginViewModel == null) {
            mBottomBarPluginViewModel = new QMTBottomBarPluginViewModel(this, mPluginInfo);
        }
        // 初始化播放暂停按钮
        if (mPlayButtonComponentViewModel == null) {
            mPlayButtonComponentViewModel = new PlayButtonComponentViewModel(this, this::onPlayButtonClick);
        }
        mPlayButtonComponentViewModel.setVisibility(View.VISIBLE);

        // 初始化当前播放时长View
        if (mCurrentDurationComponentViewModel == null) {
            mCurrentDurationComponentViewModel = new DurationComponentViewModel(this, DurationComponentViewModel.TYPE_DURATION_CURRENT);
        }
        mCurrentDurationComponentViewModel.setVisibility(View.VISIBLE);

        // 初始化视频时长View
        if (mTotalDurationComponentViewModel == null) {
            mTotalDurationComponentViewModel = new DurationComponentViewModel(this, DurationComponentViewModel.TYPE_DURATION_TOTAL);
        }
        mTotalDurationComponentViewModel.setVisibility(View.VISIBLE);

        // 初始化进度条
        if (mProcessBarComponentViewModel == null) {
            mProcessBarComponentViewModel = new ProcessBarComponentViewModel(this, this);
        }
        mProcessBarComponentViewModel.setVisibility(View.VISIBLE);

        // 初始化特性入口View
        featureComponentViewModel();

        // 进度条seek默认可用
        setSeekEnable(true);
        VMTPlayerInfo playerInfo = getPlayerInfo();
        // Without player info or an audio-playing field, the buttons keep the VISIBLE state set
        // above.
        if (playerInfo == null || playerInfo.isAudioPlaying() == null) {
            return;
        }
        updatePlayAndRotateBtnState(playerInfo.isAudioPlaying().get());
    }

    @Override
    public IQMTBottomBarPluginInfo getSharedInfo() {
        return mPluginInfo;
    }

    /**
     * Creates the rotate button once and makes it visible on every attach.
     */
    private void featureComponentViewModel() {
        if (mRotateButtonComponentViewModel == null) {
            mRotateButtonComponentViewModel = new RotateButtonComponentViewModel(this, this::onRotateButtonClick);
        }
        mRotateButtonComponentViewModel.setVisibility(View.VISIBLE);
    }

    /**
     * Disabling while a drag is active ends the drag through stopSeek. Because mIsSeekEnable is
     * already false at that point, no seek request is posted, but the heartbeat restarts and the
     * stop notice is still sent.
     */
    public void setSeekEnable(boolean enable) {
        mIsSeekEnable = enable;

        if (mProcessBarComponentViewModel != null) {
            mProcessBarComponentViewModel.updateProcessBarEnable(enable);
        }
        if (!mIsSeekEnable && mIsSeeking) {
            stopSeek();
        }
    }

    /**
     * This class always reports the small bar type.
     */
    public int getBottomBarType() {
        return TYPE_BOTTOM_BAR_SMALL;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        // Declares HIGH reuse to the plugin framework.
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        long duration = playerInfo.getDuration();
        // 按进度条点击位置计算点击的时间
        mCurSeekDuration = Math.max(0, Math.min(duration, Math.round(progress * 1.0f / seekBar.getMax() * duration)));
        // Programmatic progress changes only record the position. Only user drags update the time
        // label and post a seek-progress event.
        if (fromUser) {
            if (mCurrentDurationComponentViewModel != null) {
                mCurrentDurationComponentViewModel.updateDuration(mCurSeekDuration);
            }
            // 通知拖动进度条
            postEvent(new OnQMTSeekProgressEvent(mCurSeekDuration));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startSeek();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        stopSeek();
    }

    /**
     * Always clears the seeking flag, restarts the heartbeat, sends the stop notice and releases
     * the thumb, even when seeking is disabled.
     */
    public void stopSeek() {
        mIsSeeking = false;
        VMTPlayerLogger.i(TAG, "stopSeek");
        postEvent(new RequestStartHeartbeatEvent());
        if (mIsSeekEnable) {
            // A drag that ends exactly at the duration is moved back by REWIND_DURATION. For
            // example, 200000 becomes 197000, and the labels are refreshed to match before the
            // seek is posted.
            if (mCurSeekDuration == getPlayerInfo().getDuration()) {
                mCurSeekDuration -= REWIND_DURATION;
                updateDuration(mCurSeekDuration, getPlayerInfo().getDuration(), getPlayerInfo().getBufferPercent());
            }
            postEvent(new RequestSeekEvent((int) mCurSeekDuration));
        }
        postEvent(new OnQMTStopSeekProgressEvent(mCurSeekDuration));
        releaseSeekThumb();
    }

    /**
     * The heartbeat is stopped during a drag. stopSeek posts the matching start request.
     */
    public void startSeek() {
        if (!mIsSeekEnable) {
            return;
        }
        mIsSeeking = true;
        VMTPlayerLogger.i(TAG, "startSeek");
        postEvent(new RequestStopHeartbeatEvent());
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // 音频播放状态变化时更新按钮
        observePlayerInfoData(playerInfo -> playerInfo.isAudioPlaying(),
                (oldValue, newValue) -> updatePlayAndRotateBtnState(newValue));
    }

    private void updatePlayAndRotateBtnState(Boolean isAudioPlaying) {
        // Only a TRUE value hides the buttons. Both false and null show them.
        int visibility = Boolean.TRUE.equals(isAudioPlaying) ? View.GONE : View.VISIBLE;
        if (mPlayButtonComponentViewModel != null)
            mPlayButtonComponentViewModel.setVisibility(visibility);
        if (mRotateButtonComponentViewModel != null)
            mRotateButtonComponentViewModel.setVisibility(visibility);
        if (mCurrentDurationComponentViewModel == null || mCurrentDurationComponentViewModel.getView() == null) {
            return;
        }
        mCurrentDurationComponentViewModel.getView().getLayoutParams();
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // Syncs the button and times as soon as the plugin is placed on a page.
        updatePlayState();
    }

    /**
     * 更新播放暂停状态
     */
    public void updatePlayState() {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        if (playerInfo != null) {
            if (mPlayButtonComponentViewModel != null) {
                mPlayButtonComponentViewModel.updatePlayState(playerInfo.isPlaying());
            }

            // 如果在拖拽中，不再更新显示时间戳
            if (!getPlayerInfo().isSeeking()) {
                updateDuration(playerInfo.getDisplayTime(), playerInfo.getDuration(), playerInfo.getBufferPercent());
            }
        }
    }

    /**
     * 根据手势调整进度条
     */
    public void updateDurationByGestureSeek(float percent) {
        if (!mIsSeekEnable) {
            return;
        }
        VMTPlayerLogger.i(TAG, "updateDurationByGestureSeek, ratio:" + percent);
        VMTPlayerInfo playerInfo = getPlayerInfo();
        if (playerInfo != null) {
            long duration = playerInfo.getDuration();
            long distance;
            // Media longer than four minutes moves by a quarter of its duration per full gesture
            // ratio. Shorter media moves by four minutes per full ratio. For example, a ratio of
            // 0.2 on 600000 ms gives 30000, and on 120000 ms gives 48000, which is then clamped to
            // [0, duration] from the displayed time.
            if (duration > DURATION_FOUR_MINUTE) {
                distance = (long) (percent * duration / 4);
            } else {
                distance = (long) (percent * DURATION_FOUR_MINUTE);
            }
            mCurSeekDuration = Math.max(0, Math.min(duration, playerInfo.getDisplayTime() + distance));
            updateDuration(mCurSeekDuration, duration, playerInfo.getBufferPercent());
            postEvent(new OnQMTSeekProgressEvent(mCurSeekDuration));
        }
    }

    /**
     * 设置播放器窗口大小切换
     */
    public void setScreenValue(ScreenValue screenValue) {
        if (mBottomBarPluginViewModel != null) {
            mBottomBarPluginViewModel.setScreenValue(screenValue);
        }
    }


    private void releaseSeekThumb() {
        // The thumb is reset to an empty ThumbInfo only when mIsSeekThumbChange is set, and the
        // flag is cleared so this happens once.
        if (mIsSeekThumbChange && mProcessBarComponentViewModel != null) {
            mIsSeekThumbChange = false;
            ThumbInfo thumbInfo = new ThumbInfo(null);
            mProcessBarComponentViewModel.updateThumbInfo(thumbInfo);
        }
    }

    public ProcessBarComponentViewModel getProcessBarComponentViewModel() {
        return mProcessBarComponentViewModel;
    }

    /** The audio-playing observer's work, for observers that hold the plugin. */
    public static void handleAudioPlayingChanged(QMTBottomBarPlugin plugin, Boolean oldValue, Boolean newValue) {
        plugin.updatePlayAndRotateBtnState(newValue);
    }
}
