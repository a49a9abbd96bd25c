/*
 * Turns vertical swipes on the player and physical volume-key requests into volume changes, and
 * passes left-half swipes to the attached plugin as brightness changes. A touch-down, a key press
 * or a bar being shown reloads mMaxVolume and mLastDownVolume. Each later swipe or key step adds a
 * scaled offset to that baseline, clamps it to 0..mMaxVolume and writes the rounded value as the
 * current volume. It also reports a 0..1 fraction through mAttachedPlugin.handleSeekVolume. The
 * two bar view models exist only between onAttachedToPlayer and onDetachedFromPlayer, and they
 * send bar drags back through the same plugin calls.
 */
package com.tencent.qqlive.plugin.brightvolume;

import android.view.View;

import com.tencent.qqlive.plugin.brightvolume.brightness.BrightnessBarViewModel;
import com.tencent.qqlive.plugin.brightvolume.event.RequestQMTPhysicalVolumeEvent;
import com.tencent.qqlive.plugin.brightvolume.voice.VolumeBarViewModel;
import com.tencent.qqlive.plugin.gesture.event.OnQMTTouchDownEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTVerticalScrollingEvent;

import util.VersionConfig;

import org.greenrobot.eventbus.Subscribe;

public class VideoBrightVolumeReceiver extends QMTPlayerBaseBrightVolumeReceiver {

    /**
     * Scale and baseline for every volume step; both are reloaded together by
     * refreshCurrentVolume.
     */
    protected int mMaxVolume;
    protected float mLastDownVolume;
    private BrightnessBarViewModel mBrightnessBarViewModel;
    private VolumeBarViewModel mVolumeBarViewModel;

    /**
     * Serves as the swipe height for one key press and as the fallback maximum when mMaxVolume is
     * not positive.
     */
    private static final int MAX_VOLUME_KEY_PRESS_COUNT = 15;

    /**
     * Both margins go through VersionConfig.dpToPx and are compared against raw touch Y values.
     */
    private static final int SEEK_VERTICAL_MIN_DIFF = VersionConfig.dpToPx(20);
    private static final int BOTTOM_MARGIN_HEIGHT = VersionConfig.dpToPx(34);
    private int mCachedStatusBarHeight = 0;

    /**
     * 判断触点是否落在底部边距或状态栏区域内，若是则不处理垂直滑动。
     * @param height Screen height.
     * @param y Point Y.
     * @return True if the event should be ignored.
     */
    private boolean cancelDealSeekVerticalEvent(int height, float y) {
        // The status bar height is read once and cached; if the read gives 0, it is read again on
        // the next call.
        if (mCachedStatusBarHeight == 0) {
            mCachedStatusBarHeight = VersionConfig.statusBarHeight();
        }
        // 判断是否在底部或者顶部
        return y >= height - BOTTOM_MARGIN_HEIGHT || y < mCachedStatusBarHeight;
    }

    private float dealWithVolume(float distance, int height) {
        float result;
        if (isDlnaCasting()) {
            result = distance > 0 ? 5 : -5;
            result += mLastDownVolume;
            mLastDownVolume = result;
        } else {
            // A swipe of height/1.1 covers the whole range. For example, distance 200, mMaxVolume
            // 15 and height 1000 give 3.3, plus a baseline of 5 makes 8.3. The baseline is not
            // changed here, so each call measures from the volume read at the last refresh.
            result = distance * 1.1F * mMaxVolume / height + mLastDownVolume;
        }
        // 越界修正
        result = Math.max(0, Math.min(mMaxVolume, result));
        return result;
    }

    private float dealWithProgress(float volume) {
        int maxVolume;
        if (isDlnaCasting()) {
            // 投屏时可能获取不到音量的最大值，这个时候给一个默认值。
            if (mMaxVolume > 0) {
                maxVolume = mMaxVolume;
            } else {
                maxVolume = 100;
            }
        } else {
            // 获取不到音量的最大值时，给一个默认值。
            if (mMaxVolume > 0) {
                maxVolume = mMaxVolume;
            } else {
                maxVolume = MAX_VOLUME_KEY_PRESS_COUNT;
            }
        }

        // For example, volume 8.3 over a maximum of 15 gives about 0.553; the clamp keeps rounding
        // or key steps from going past 0 or 1.
        float result = volume / maxVolume;
        // 数据在0, 1之间，做越界修正。
        result = Math.max(0, Math.min(1, result));
        return result;
    }

    /**
     * The unrounded volume gives the fraction sent to the plugin, while the system volume gets
     * Math.round, so 8.3 is set as 8.
     */
    private void handleSeekVolumeDiff(float distance, int height) {
        float volume = dealWithVolume(distance, height);
        float progress = dealWithProgress(volume);
        setCurrentVolume(Math.round(volume));

        mAttachedPlugin.handleSeekVolume(progress);
    }

    private void refreshCurrentVolume() {
        // 同步获取当前系统音量
        mMaxVolume = getMaxVolume();
        mLastDownVolume = getCurrentVolume();
    }

    @Override
    public int getCurrentVolume() {
        if (isDlnaCasting()) {
            return 1;
        }
        return super.getCurrentVolume();
    }

    @Override
    public void setCurrentVolume(int currentVolume) {
        if (!isDlnaCasting()) {
            super.setCurrentVolume(currentVolume);
        }
    }

    @Override
    public int getMaxVolume() {
        if (isDlnaCasting()) {
            return 100;
        }
        return super.getMaxVolume();
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // The null checks stop a repeated attach from replacing the existing view models;
        // onDetachedFromPlayer clears them so the next attach builds new ones.
        if (mVolumeBarViewModel == null) {
            mVolumeBarViewModel = new VolumeBarViewModel(mAttachedPlugin, new ISeekChangeListener() {
                @Override
                public void onProgressChange(int progress) {
                    float gestureProgress = dealWithProgress(progress);
                    setCurrentVolume(progress);
                    mAttachedPlugin.handleSeekVolume(gestureProgress);
                }

                @Override
                public void onProgressStop() {
                    mAttachedPlugin.handleUpOrCancel("");
                }

                @Override
                public void onSeekShow() {
                    refreshCurrentVolume();
                    refreshVolumeViewModel();
                }
            });
        }
        if (mBrightnessBarViewModel == null) {
            mBrightnessBarViewModel = new BrightnessBarViewModel(mAttachedPlugin, mLightChangeListener);
        }
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        mBrightnessBarViewModel = null;
        mVolumeBarViewModel = null;
    }

    private boolean isDlnaCasting() {
        // 此处不判断投屏状态，始终返回 false
        return false;
    }

    // 按下时同步最新的音量与亮度信息
    @Subscribe
    public void onGestureSeekDownEvent(OnQMTTouchDownEvent event) {
        refreshCurrentVolume();
        mAttachedPlugin.refreshCurrentBrightVolume();
    }

    /**
     * 物理音量键调节Progressbar.
     */
    @Subscribe
    public void onPhysicalVolumeSeekEvent(RequestQMTPhysicalVolumeEvent event) {
        refreshCurrentVolume();
        // A key press acts as a swipe of plus or minus 1 over a height of 15, a step of
        // 1.1*mMaxVolume/15. With a maximum of 15 and volume 7, pressing up gives 8.1, which
        // rounds to 8.
        float distance = event.isVolumeUp() ? 1 : -1;
        handleSeekVolumeDiff(distance, MAX_VOLUME_KEY_PRESS_COUNT);
        // The press ends at once, like a released gesture, and the bar is refreshed after
        // setCurrentVolume so it shows the new level.
        mAttachedPlugin.handleUpOrCancel("");
        refreshVolumeViewModel();
    }

    private ISeekChangeListener mLightChangeListener = new ISeekChangeListener() {
        @Override
        public void onProgressChange(int progress) {
            mAttachedPlugin.handleSeekLight(progress);
        }

        @Override
        public void onProgressStop() {
            mAttachedPlugin.handleUpOrCancel("");
        }
    };


    @Subscribe
    public void onSeekVerticalEvent(OnQMTVerticalScrollingEvent event) {
        int height = event.getHeight();
        float y = event.getY();
        // Touches in the bottom margin or in the status bar strip change neither volume nor
        // brightness.
        if (cancelDealSeekVerticalEvent(height, y)) {
            return;
        }

        // Touches right of the middle go to volume, for example touch X 600 with left 0 and width
        // 1080, since 600 is past 540. Touches on the left half go to brightness.
        if ((event.getTouchX() > (event.getLeft() + event.getWidth() / 2.0)) || isDlnaCasting()) {
            handleSeekVolumeDiff(event.getDistanceV(), height);
        } else {
            mAttachedPlugin.handleSeekBrightDiff(event.getDistanceV(), height);
        }
    }

    private void refreshVolumeViewModel() {
        if (mVolumeBarViewModel != null) {
            mVolumeBarViewModel.setMaxVolume(getMaxVolume());
            mVolumeBarViewModel.setCurrentVolume(getCurrentVolume());
        }
    }


    private void showVolumeUI() {
        if (mVolumeBarViewModel != null) {
            mVolumeBarViewModel.setVisibility(View.VISIBLE);
        }
    }

    private void showBrightnessUI() {
        if (mBrightnessBarViewModel != null) {
            mBrightnessBarViewModel.setVisibility(View.VISIBLE);
        }
    }
}
