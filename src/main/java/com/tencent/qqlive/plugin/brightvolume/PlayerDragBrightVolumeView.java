/*
 * Shows a brightness or volume Lottie overlay over the activity's content frame during a drag and
 * hides it after a delay. refreshBrightness and refreshVolume find or create the matching view,
 * position it from the shared config, show it with an optional fade-in and set its progress. Each
 * also hides the other overlay, so only one is visible at a time. handleUpOrCancel schedules
 * hideLayout 1500 ms later on a main-looper handler, and any refresh cancels that pending hide.
 * setPlayerBrightVolumeConfig must be called before any refresh or hide, because those read the
 * config without a null check.
 */
package com.tencent.qqlive.plugin.brightvolume;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import util.VersionConfig;

/**
 * 滑动亮度音量UI展示控制
 */
public class PlayerDragBrightVolumeView {

    private static final String VOLUME_POWER_ASSERTS_FOLDER = "volume_power_lottie/images";
    private static final String VOLUME_POWER_LOTTIE = "volume_power_lottie/data.json";

    private static final String BRIGHT_POWER_ASSERTS_FOLDER = "bright_power_lottie/images";
    private static final String BRIGHT_POWER_LOTTIE = "bright_power_lottie/data.json";

    private static final int DRAG_LAYOUT_WIDTH = VersionConfig.dpToPx(205f);
    private static final int DRAG_LAYOUT_HEIGHT = VersionConfig.dpToPx(41f);

    //小屏下，亮度或者音量提示视图距离屏幕顶部的距离
    private static final int DRAG_LAYOUT_SMALL_SCREEN_MARGIN_TOP = VersionConfig.dpToPx(5f);

    /**
     * Message code for the delayed hide. It is removed on every refresh, hide and reschedule, so
     * at most one hide is pending.
     */
    private static final int DELAY_HIDE_TIME_UP = 1;
    private static final int DRAG_LAYOUT_SMALL_SCREEN_GRAVITY = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    private static final int DRAG_LAYOUT_FULL_SCREEN_GRAVITY = Gravity.CENTER;

    /**
     * Both overlay views are looked up or created on their first refresh, then reused for the life
     * of this instance.
     */
    private LottieAnimationView mDragVolumeLayout;
    private LottieAnimationView mDragBrightLayout;
    private final Activity mActivity;
    private final Handler mUIHandler;
    private PlayerBrightVolumeConfig mBrightVolumeConfig;
    /**
     * A value of -1 means nothing has been recorded yet; each field is set once, at the first
     * refresh, and never reset here.
     */
    private float mLastBrightProgress = -1;
    private float mLastVolumeProgress = -1;
    private Animation mFadeInAnimation;
    private Animation mFadeOutAnimation;


    public PlayerDragBrightVolumeView(Activity activity) {
        mActivity = activity;
        // Bound to the main looper, so hideLayout, which touches views, runs on the UI thread
        // wherever the message is sent from.
        mUIHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DELAY_HIDE_TIME_UP) {
                    hideLayout();
                }
            }
        };
    }

    /**
     * 处理手指抬起或者取消事件
     *
     * @param scrollType 拖动类型
     */
    public void handleUpOrCancel(String scrollType) {
        // Removing the pending message first means each call restarts the full 1500 ms countdown
        // instead of stacking hides.
        mUIHandler.removeMessages(DELAY_HIDE_TIME_UP);
        mUIHandler.sendMessageDelayed(Message.obtain(mUIHandler, DELAY_HIDE_TIME_UP), 1500);
    }

    public void hideLayout() {
        // Cancels any pending delayed hide, so a direct call is not followed by a second hide
        // later.
        mUIHandler.removeMessages(DELAY_HIDE_TIME_UP);
        initFadeOutAnimation();
        if (mDragVolumeLayout != null && mDragVolumeLayout.getVisibility() == View.VISIBLE) {
            mDragVolumeLayout.setVisibility(View.GONE);
            // Stops a fade-in that may still be running before the optional fade-out starts on the
            // same view.
            mDragVolumeLayout.clearAnimation();
            if (mBrightVolumeConfig.isShowFadeOutAnimation()) {
                mDragVolumeLayout.startAnimation(mFadeOutAnimation);
            }
        }

        if (mDragBrightLayout != null && mDragBrightLayout.getVisibility() == View.VISIBLE) {
            mDragBrightLayout.setVisibility(View.GONE);
            mDragBrightLayout.clearAnimation();
            if (mBrightVolumeConfig.isShowFadeOutAnimation()) {
                mDragBrightLayout.startAnimation(mFadeOutAnimation);
            }
        }
    }

    public void refreshBrightness(int brightness) {
        mUIHandler.removeMessages(DELAY_HIDE_TIME_UP);
        initBrightLayout();
        // Maps the 0–255 level to Lottie's 0–1 progress; for example, 128 / 255 ≈ 0.502.
        float progress = (float) brightness / BrightnessUtils.getMaxBrightness();
        locationDragLayout(mDragBrightLayout);
        // The fade-in runs only on the hidden-to-visible transition, not on every drag step.
        if (mDragBrightLayout.getVisibility() != View.VISIBLE) {
            mDragBrightLayout.setVisibility(View.VISIBLE);
            checkShowFadeInAnimation(mDragBrightLayout);
        }

        mDragBrightLayout.setProgress(progress);
        if (mLastBrightProgress == -1) {
            mLastBrightProgress = mDragBrightLayout.getProgress();
        }

        // The volume overlay is hidden at once, with no fade-out, when brightness takes over.
        if (mDragVolumeLayout != null && mDragVolumeLayout.getVisibility() == View.VISIBLE) {
            mDragVolumeLayout.setVisibility(View.GONE);
            mDragVolumeLayout.clearAnimation();
        }
    }

    /**
     * The progress goes straight to Lottie, so callers pass a 0–1 fraction rather than a volume
     * level.
     */
    public void refreshVolume(float progress) {
        mUIHandler.removeMessages(DELAY_HIDE_TIME_UP);
        initVolumeLayout();
        locationDragLayout(mDragVolumeLayout);
        if (mDragVolumeLayout.getVisibility() != View.VISIBLE) {
            mDragVolumeLayout.setVisibility(View.VISIBLE);
            checkShowFadeInAnimation(mDragVolumeLayout);
        }
        mDragVolumeLayout.setProgress(progress);
        if (mLastVolumeProgress == -1) {
            mLastVolumeProgress = mDragVolumeLayout.getProgress();
        }

        // Mirrors refreshBrightness: the brightness overlay is hidden without a fade-out while
        // volume is shown.
        if (mDragBrightLayout != null && mDragBrightLayout.getVisibility() == View.VISIBLE) {
            mDragBrightLayout.setVisibility(View.GONE);
            mDragBrightLayout.clearAnimation();
        }
    }

    public void setPlayerBrightVolumeConfig(PlayerBrightVolumeConfig brightVolumeConfig) {
        mBrightVolumeConfig = brightVolumeConfig;
    }

    /**
     * The fade-in is loaded once and shared by both views; clearing first restarts it if it is
     * already running.
     */
    private void checkShowFadeInAnimation(View view) {
        if (mBrightVolumeConfig.isShowFadeInAnimation()) {
            initFadeInAnimation();
            view.clearAnimation();
            view.startAnimation(mFadeInAnimation);
        }
    }

    /**
     * Moves the view only when its gravity differs from the target, which avoids a relayout on
     * every drag step. Centered mode clears the top margin; otherwise the view sits top-center
     * with a small margin, plus the VersionConfig.statusBarHeight() value when the status bar is transparent.
     */
    private void locationDragLayout(LottieAnimationView dragView) {
        // A view found by id must also carry FrameLayout params, or this cast throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragView.getLayoutParams();
        if (layoutParams != null) {
            boolean layoutCenter = mBrightVolumeConfig.isLayoutCenter();
            int gravity = layoutParams.gravity;
            if (layoutCenter) {
                if (gravity != DRAG_LAYOUT_FULL_SCREEN_GRAVITY) {
                    layoutParams.gravity = DRAG_LAYOUT_FULL_SCREEN_GRAVITY;
                    layoutParams.topMargin = 0;
                    dragView.setLayoutParams(layoutParams);
                }
            } else if (gravity != DRAG_LAYOUT_SMALL_SCREEN_GRAVITY) {
                layoutParams.gravity = DRAG_LAYOUT_SMALL_SCREEN_GRAVITY;
                layoutParams.topMargin = DRAG_LAYOUT_SMALL_SCREEN_MARGIN_TOP;
                if (mBrightVolumeConfig.isTransparentStatusBar()) {
                    // For example, the margin becomes 5dp in pixels plus the status bar height, so
                    // the overlay stays below a transparent status bar.
                    layoutParams.topMargin += VersionConfig.statusBarHeight();
                }
                dragView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * After the first call, this only brings the existing view to the front so it draws above
     * siblings added since. The first call looks the id up in the activity, so a view added
     * earlier by another instance is reused. Otherwise it creates the view and adds it to the
     * content frame with fixed FrameLayout params.
     */
    private void initVolumeLayout() {
        if (mDragVolumeLayout != null) {
            mDragVolumeLayout.bringToFront();
            return;
        }

        mDragVolumeLayout = mActivity.findViewById(R.id.drag_volume_view);
        if (mDragVolumeLayout == null) {
            mDragVolumeLayout = new LottieAnimationView(mActivity);
            mDragVolumeLayout.setId(R.id.drag_volume_view);
            mDragVolumeLayout.setAnimation(VOLUME_POWER_LOTTIE);
            mDragVolumeLayout.setImageAssetsFolder(VOLUME_POWER_ASSERTS_FOLDER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DRAG_LAYOUT_WIDTH, DRAG_LAYOUT_HEIGHT);
            ((FrameLayout) mActivity.findViewById(android.R.id.content)).addView(mDragVolumeLayout, params);
        }
    }

    /**
     * Same find-or-create logic as initVolumeLayout, using the brightness view's id and Lottie
     * assets.
     */
    private void initBrightLayout() {
        if (mDragBrightLayout != null) {
            mDragBrightLayout.bringToFront();
            return;
        }

        mDragBrightLayout = mActivity.findViewById(R.id.drag_bright_view);
        if (mDragBrightLayout == null) {
            mDragBrightLayout = new LottieAnimationView(mActivity);
            mDragBrightLayout.setId(R.id.drag_bright_view);
            mDragBrightLayout.setAnimation(BRIGHT_POWER_LOTTIE);
            mDragBrightLayout.setImageAssetsFolder(BRIGHT_POWER_ASSERTS_FOLDER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DRAG_LAYOUT_WIDTH, DRAG_LAYOUT_HEIGHT);
            ((FrameLayout) mActivity.findViewById(android.R.id.content)).addView(mDragBrightLayout, params);
        }
    }

    /**
     * Loaded on first use. The 600 ms duration overrides whatever the animation resource declares.
     */
    private void initFadeInAnimation() {
        if (mFadeInAnimation == null) {
            mFadeInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.fade_in);
            mFadeInAnimation.setDuration(600);
        }
    }

    /**
     * Loaded on the first hide and shared by both views, with the same 600 ms override as the
     * fade-in.
     */
    private void initFadeOutAnimation() {
        if (mFadeOutAnimation == null) {
            mFadeOutAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.fade_out);
            mFadeOutAnimation.setDuration(600);
        }
    }
}
