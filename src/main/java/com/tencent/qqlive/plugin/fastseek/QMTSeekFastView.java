/*
 * Turns long-press gestures on the player into fast seeking: a press near the left edge seeks back
 * a few seconds, a press near the right edge raises the play speed, and a release or a middle
 * press returns to normal play. The view model supplies three inputs, which the view observes once
 * bound: the player dispatcher, long-press events and a release flag. mSeekState is shared by all
 * handlers and records the active mode, so the release path knows whether to restore the saved
 * speed and which report to send. While a mode stays active, a one-second handler callback re-runs
 * that mode's seek step and redraws its Lottie animation.
 */
package com.tencent.qqlive.plugin.fastseek;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetPlaySpeedRatioEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.gesture.event.OnQMTLongPressEvent;
import com.tencent.qqlive.plugin.playrate.event.RequestSpeedPlayChangeEvent;

import app.AppContextHolder;

import util.VersionConfig;

import utils.HandlerUtils;
import screenshot.ScreenShotConstants;

public class QMTSeekFastView extends VMTBaseView<QMTSeekFastViewModel> {

    public static final String SEEK_BACK_DATA_FOR_SMALL_JSON = "seek_back/data_for_small.json";
    public static final String SEEK_BACK_DATA_JSON = "seek_back/data.json";
    public static final String SEEK_SPEED_DATA_FOR_SMALL_JSON = "seek_speed/data_for_small.json";
    public static final String SEEK_SPEED_DATA_JSON = "seek_speed/data.json";

    public static final String SEEK_SPEED_IMAGES = "seek_speed/images";
    public static final String SEEK_BACK_IMAGES = "seek_back/images";
    public static final String FONTS_TENCENT_FONT_S_TTF = "fonts/tencent_font_s.ttf";

    /**
     * Milliseconds before an animation timeout fires. It is also the interval between repeated
     * back-seeks while the press is held.
     */
    private static final int SHOW_DURATION = 1000;
    public static final int STATE_NO_SEEK = -1;
    public static final int STATE_SEEK_FORWARD = 0;
    public static final int STATE_SEEK_BACK = 1;
    /**
     * Set to STATE_SEEK_FORWARD only after a speed change is posted, and to STATE_SEEK_BACK when a
     * seek is posted. onNormalSeek resets it to STATE_NO_SEEK.
     */
    private int mSeekState = STATE_NO_SEEK;

    /**
     * 全篇竖屏0.29
     * 全篇横屏0.6933
     */
    public static final float NORMAL_PROPORTION = 0.6933333f;
    /**
     * Fraction of the view height used for the width of each edge touch zone, each guide image and
     * each animation. For a 600 px high landscape view, the width is 600 * 0.6933 ≈ 416 px.
     */
    public static final float VERTICAL_PROPORTION = 0.29333332f;
    /**
     * Height from the latest long-press event. showGuideView sizes the guide from it.
     */
    private int mHeight;
    private View mSpeedView;
    private TextView mSpeedTv;
    private LottieAnimationView mSpeedLottieView;
    private View mBackView;
    private TextView mBackTv;
    private LottieAnimationView mBackLottieView;

    private FrameLayout mAnimationView;
    private FrameLayout mGuideView;

    /**
     * Play speed in effect before forward mode began. onNormalSeek restores it.
     */
    private float mLastSpeedRadio;
    private QMTSeekFastViewModel mQMTSeekFastViewModel;
    /**
     * Stays null until the view model emits a non-null dispatcher. Every seek method returns early
     * while it is null.
     */
    private IPlayerSeekFastDis mPlayerSeekFastDis;

    private static final float LOW_SPEED_FAST_FORWARD = 1.5f;
    private static final float MIDDLE_SPEED_FAST_FORWARD = 2.0f;
    private static final float HIGH_SPEED_FAST_FORWARD = 3.0f;
    /**
     * Seconds jumped per back-seek. getBackStep adds SEEK_STEP_VERSION_INTERVAL on Android P and
     * above, giving 6 s there and 5 s otherwise.
     */
    private static final int SEEK_STEP = 5;
    private static final int SEEK_STEP_VERSION_INTERVAL = 1;

    @Override
    public void onBindViewModel(QMTSeekFastViewModel viewModel) {
        // A null view model is ignored, and any earlier binding is kept.
        if (viewModel == null) {
            return;
        }
        mQMTSeekFastViewModel = viewModel;
        // The release flag is a VMTObservableData and uses addObserver. The other two fields are
        // observed forever, so all three must be removed in onUnbindViewModel or they keep this
        // view reachable.
        mQMTSeekFastViewModel.mGesturePressReleaseEventField.addObserver(mPlayerSeekFastReleaseObserver);
        mQMTSeekFastViewModel.mPlayerSeekFastDisField.observeForever(mPlayerSeekFastDisObserver);
        mQMTSeekFastViewModel.mGestureLongPressEventField.observeForever(mGestureLongClickEventObserver);
    }

    @Override
    public void onUnbindViewModel() {
        if (mQMTSeekFastViewModel != null) {
            mQMTSeekFastViewModel.mGesturePressReleaseEventField.removeObserver(mPlayerSeekFastReleaseObserver);
            mQMTSeekFastViewModel.mPlayerSeekFastDisField.removeObserver(mPlayerSeekFastDisObserver);
            mQMTSeekFastViewModel.mGestureLongPressEventField.removeObserver(mGestureLongClickEventObserver);
        }
    }

    /**
     * 长按，快进或者后退
     */
    private final Observer<OnQMTLongPressEvent> mGestureLongClickEventObserver = new Observer<OnQMTLongPressEvent>() {
        @Override
        public void onChanged(OnQMTLongPressEvent event) {
            // Events that arrive before a dispatcher is available are dropped.
            if (mPlayerSeekFastDis == null || event == null) {
                return;
            }
            if (mPlayerSeekFastDis.isUnSupportFastSeek()) {
                return;
            }
            // Stored because showGuideView later sizes the guide from this height.
            mHeight = event.getHeight();
            float seekDuration;
            if (mPlayerSeekFastDis.isUserVerticalProportion()) {
                //小屏模式
                seekDuration = mHeight * VERTICAL_PROPORTION + VersionConfig.dpToPx(20.0f);
            } else {
                seekDuration = mHeight * NORMAL_PROPORTION + VersionConfig.dpToPx(20.0f);
            }
            // Example: with width 1920, height 1080, landscape, and dpToPx(20) giving 60,
            // seekDuration is about 808.8. Then x < 808.8 seeks back, x > 1111.2 goes fast
            // forward, and anything between ends the active mode.
            if (event.getPositionX() < seekDuration) {
                onFastBackSeek();
            } else if (event.getPositionX() > event.getWidth() - seekDuration) {
                onFastForwardSeek();
            } else {
                onNormalSeek();
            }
        }
    };

    /**
     * 长按释放，正常播放
     */
    private final OnDataChangedObserver<Boolean> mPlayerSeekFastReleaseObserver = (oldValue, newValue) -> onReleaseSeek(oldValue, newValue);

    /**
     * A null value is ignored, so the earlier dispatcher stays in use.
     */
    private final Observer<IPlayerSeekFastDis> mPlayerSeekFastDisObserver = qmtLongPressDisObj -> {
        if (qmtLongPressDisObj != null) {
            mPlayerSeekFastDis = qmtLongPressDisObj;
        }
    };

    public void onReleaseSeek(Boolean oldValue, Boolean newValue) {
        // Only a true value counts as a release. A null or false value changes nothing.
        if (newValue != null && newValue) {
            onNormalSeek();
        }
    }

    private void onNormalSeek() {
        if (mPlayerSeekFastDis == null) {
            return;
        }
        // The interceptor is removed before the restore event is posted. At this point mSeekState
        // is still forward, so the interceptor would otherwise interrupt a speed-ratio request
        // that differs from the fast ratio.
        if (mSeekState == STATE_SEEK_FORWARD) {
            mPlayerSeekFastDis.removeInterceptor(mSetPlaySpeedInterceptor);
            RequestSpeedPlayChangeEvent event = new RequestSpeedPlayChangeEvent(mLastSpeedRadio);
            event.setSpeedChangeType(1);
            mPlayerSeekFastDis.postIntentEvent(event);
            report("forward");
        } else if (mSeekState == STATE_SEEK_BACK) {
            report("back");
        }
        // Reset in every case, including when no mode was active.
        mSeekState = STATE_NO_SEEK;
    }

    /**
     * 快进时setPlaySpeedRatio拦截
     */
    private IVMTIntentInterceptor<RequestSetPlaySpeedRatioEvent> mSetPlaySpeedInterceptor = new IVMTIntentInterceptor<RequestSetPlaySpeedRatioEvent>() {
        // Blocks a speed-ratio request only while forward mode is on and the requested ratio
        // differs from the fast ratio. Example: on Android P, a request for 1.0 is interrupted and
        // a request for 3.0 continues.
        @Override
        public void process(RequestSetPlaySpeedRatioEvent intent, IVMTIntentInterceptorCallback callback) {
            float currentRatio = getSpeedRatio();
            if (mSeekState == STATE_SEEK_FORWARD && intent.getPlaySpeedRatio() != currentRatio) {
                // 快进时固定倍速，不能被修改
                callback.onInterrupt(new Throwable("\u5feb\u8fdb\u65f6\u56fa\u5b9a\u500d\u901f\uff0c\u4e0d\u80fd\u88ab\u4fee\u6539"));
            } else {
                callback.onContinue();
            }
        }
    };

    /**
     * The fast ratio is 3.0 on Android P and above and 2.0 below that.
     */
    private float getSpeedRatio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HIGH_SPEED_FAST_FORWARD;
        } else {
            return MIDDLE_SPEED_FAST_FORWARD;
        }
    }

    /**
     * Text form of getSpeedRatio, used to fill in the tip strings.
     */
    private String getMaxSpeedRatio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return "3";
        } else {
            return "2";
        }
    }

    private int getBackStep() {
        int step;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            step = SEEK_STEP + SEEK_STEP_VERSION_INTERVAL;
        } else {
            step = SEEK_STEP;
        }
        return step;
    }

    private void onGuideTimeout() {
        mGuideView.setVisibility(View.GONE);
    }

    /**
     * Package-level entry points that call the private timeout handlers.
     */
    static void forwardSpeedTimeout(QMTSeekFastView view) {
        view.onSpeedTimeout();
    }

    static void forwardBackTimeout(QMTSeekFastView view) {
        view.onBackTimeout();
    }

    static void forwardShowGuideView(QMTSeekFastView view) {
        view.onGuideTimeout();
    }

    /**
     * While forward mode is still active, onFastForwardSeek runs again. It redraws the animation
     * and reposts this callback, so the cycle repeats each second until release.
     */
    private void onSpeedTimeout() {
        // 1s后快进动画消失
        hideSpeedAnimation();
        if (mSeekState == STATE_SEEK_FORWARD) {
            onFastForwardSeek();
        }
    }

    /**
     * 让倍速动画消失
     */
    private void hideSpeedAnimation() {
        if (mSpeedLottieView != null) {
            mSpeedLottieView.cancelAnimation();
            mSpeedView.setVisibility(View.GONE);
        }
    }

    /**
     * While back mode is still active, each cycle seeks back one more step. On Android P that is 6
     * s for every second the press is held.
     */
    private void onBackTimeout() {
        // 1s后快退动画消失
        hideBackAnimation();
        if (mSeekState == STATE_SEEK_BACK) {
            onFastBackSeek();
        }
    }

    /**
     * 让快退动画消失
     */
    private void hideBackAnimation() {
        if (mBackLottieView != null) {
            mBackLottieView.cancelAnimation();
            mBackView.setVisibility(View.GONE);
        }
    }

    /**
     * 倍速
     */
    private void onFastForwardSeek() {
        if (mPlayerSeekFastDis == null) {
            return;
        }
        // Speed changes are refused for high-frame-rate streams. The user sees a toast and the
        // state is left unchanged.
        if (getView() != null && mPlayerSeekFastDis.isHighVideoStreamFps()) {
            Toast.makeText(getView().getContext(), R.string.hdr_plus_forbid_speed_change, Toast.LENGTH_SHORT).show();
            return;
        }
        float speedRatio = getSpeedRatio();
        float currentSpeed = mPlayerSeekFastDis.getPlaySpeedRatio();
        // The floats are compared with a tolerance. Example: current 1.0 against fast 3.0. The
        // code saves 1.0, resumes playback if paused, posts 3.0, enters forward mode and adds the
        // interceptor. On the one-second repeat the speed is already 3.0, so this branch is
        // skipped.
        if (Math.abs(currentSpeed - speedRatio) > 0.01f) {
            mLastSpeedRadio = currentSpeed;
            if (mPlayerSeekFastDis.isPausing()) {
                mPlayerSeekFastDis.postIntentEvent(new RequestPlayEvent(true));
            }
            RequestSpeedPlayChangeEvent event = new RequestSpeedPlayChangeEvent(speedRatio);
            event.setSpeedChangeType(1);
            mPlayerSeekFastDis.postIntentEvent(event);
            mSeekState = STATE_SEEK_FORWARD;
            mPlayerSeekFastDis.addInterceptor(mSetPlaySpeedInterceptor);
        } else {
            // If the player is already at the fast speed with no mode active, a press only resumes
            // paused playback. Because the state stays STATE_NO_SEEK, the method returns below
            // without starting an animation.
            if (mSeekState == STATE_NO_SEEK && mPlayerSeekFastDis.isPausing()) {
                mPlayerSeekFastDis.postIntentEvent(new RequestPlayEvent(true));
                return;
            }
        }
        //从STATE_NO_SEEK进来的，只做播放处理
        if (mSeekState == STATE_NO_SEEK) {
            return;
        }
        hideControllerSomeSeconds();
        // When the guide is shown instead of the animation, no timeout is posted, so the
        // one-second repeat cycle stops.
        if (!checkShowGuideView()) {
            hideGuideView();
            showSpeedAnimation();
            hideBackAnimation();
            HandlerUtils.removeCallbacks(mHideSpeedAnimationRunnable);
            HandlerUtils.postDelayed(mHideSpeedAnimationRunnable, SHOW_DURATION);
        }
    }

    private void hideControllerSomeSeconds() {
    }

    /**
     * 检查是否需要显示引导页，需要则显示
     */
    private boolean checkShowGuideView() {
        if (mPlayerSeekFastDis != null && mPlayerSeekFastDis.isShowGuideView()) {
            showGuideView();
            return true;
        }
        return false;
    }

    /**
     * 快退
     */
    private void onFastBackSeek() {
        if (mPlayerSeekFastDis == null) {
            return;
        }
        if (getView() != null && mPlayerSeekFastDis.isHighVideoStreamFps()) {
            Toast.makeText(getView().getContext(), R.string.hdr_plus_forbid_speed_change, Toast.LENGTH_SHORT).show();
            return;
        }
        // Back-seeking happens only when the dispatcher reports that the play speed may be
        // changed.
        if (mPlayerSeekFastDis.isEnableChangePlaySpeed()) {
            int step = getBackStep();
            // Example: display time 3500 ms with a 6 s step gives -2500, which the next line
            // clamps to 0.
            int position = (int) (mPlayerSeekFastDis.getDisplayTime() - step * 1000);
            position = position >= 0 ? position : 0;
            // Switching directly from forward mode first restores the saved speed and reports
            // "forward". Only then does back mode begin.
            if (mSeekState == STATE_SEEK_FORWARD) {
                onNormalSeek();
            }
            mSeekState = STATE_SEEK_BACK;
            mPlayerSeekFastDis.postIntentEvent(new RequestSeekEvent(position));
            hideControllerSomeSeconds();
            // The guide is hidden first, and checkShowGuideView may show it again straight away.
            hideGuideView();
            if (!checkShowGuideView()) {
                showBackAnimation();
                hideSpeedAnimation();
                // Removing the pending callback before posting keeps at most one back timeout
                // queued.
                HandlerUtils.removeCallbacks(mHideBackAnimationRunnable);
                HandlerUtils.postDelayed(mHideBackAnimationRunnable, SHOW_DURATION);
            }
        }
    }

    /**
     * 隐藏左右指导页面
     */
    private void hideGuideView() {
        if (mGuideView != null) {
            mGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * 动画定时隐藏
     */
    private final Runnable mHideSpeedAnimationRunnable = () -> onSpeedTimeout();
    private final Runnable mHideBackAnimationRunnable = () -> onBackTimeout();

    private void report(String forward) {
        if (mPlayerSeekFastDis != null) {
            mPlayerSeekFastDis.report(forward);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup root) {
        // The guide is inflated as a child of the animation container. Only the container is
        // returned as this view's root.
        mAnimationView = (FrameLayout) layoutInflater.inflate(R.layout.guide_fast_seek_animation_view, root, false);
        mGuideView = (FrameLayout) layoutInflater.inflate(R.layout.guide_fast_seek_view, root, false);
        mAnimationView.addView(mGuideView);
        return mAnimationView;
    }

    //显示引导页
    private void showGuideView() {
        if (mPlayerSeekFastDis == null) {
            return;
        }
        // Each side image gets height mHeight and width mHeight * proportion, and the middle gets
        // 47/75 of the height. Example: mHeight 750 in landscape gives side images 519 px wide and
        // a middle 470 px wide.
        mGuideView.setVisibility(View.VISIBLE);
        ImageView leftGuide = mGuideView.findViewById(R.id.left);
        ImageView rightGuide = mGuideView.findViewById(R.id.right);
        View middleView = mGuideView.findViewById(R.id.middle);
        float proportion;
        if (mPlayerSeekFastDis.isUserVerticalProportion()) {
            proportion = VERTICAL_PROPORTION;
        } else {
            proportion = NORMAL_PROPORTION;
        }
        ViewGroup.LayoutParams layoutParamsLeft = leftGuide.getLayoutParams();
        layoutParamsLeft.height = mHeight;
        layoutParamsLeft.width = (int) (mHeight * proportion);
        leftGuide.setLayoutParams(layoutParamsLeft);
        ViewGroup.LayoutParams layoutParamsRight = rightGuide.getLayoutParams();
        layoutParamsRight.height = mHeight;
        layoutParamsRight.width = (int) (mHeight * proportion);
        rightGuide.setLayoutParams(layoutParamsRight);
        ViewGroup.LayoutParams layoutParamsMiddle = middleView.getLayoutParams();
        layoutParamsMiddle.height = mHeight;
        layoutParamsMiddle.width = mHeight * 47 / 75;
        middleView.setLayoutParams(layoutParamsMiddle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            leftGuide.setImageResource(R.drawable.seek_guide_left_3x);
            rightGuide.setImageResource(R.drawable.seek_guide_right_3x);
        } else {
            leftGuide.setImageResource(R.drawable.seek_guide_left);
            rightGuide.setImageResource(R.drawable.seek_guide_right);
        }
        // 4s后引导页消失
        HandlerUtils.postDelayed(() -> onGuideTimeout(), 4000);
    }

    private void updateViewSize() {
        // Returns when the height has not changed, which filters repeated layout callbacks.
        // Because mLastHeight starts at 0, a zero-height first layout is skipped as well.
        if (mPlayerSeekFastDis == null || mLastHeight == mAnimationView.getHeight()) {
            return;
        }
        mLastHeight = mAnimationView.getHeight();
        // 全篇竖屏0.29，全篇横屏0.6933
        float proportion;
        if (mPlayerSeekFastDis.isUserVerticalProportion()) {
            proportion = VERTICAL_PROPORTION;
        } else {
            proportion = NORMAL_PROPORTION;
        }
        int height = mLastHeight;
        // This single width is applied to both Lottie views.
        int mWidth = (int) (height * proportion);
        // 倍速动画
        ViewGroup.LayoutParams layoutParams = mSpeedLottieView.getLayoutParams();
        layoutParams.width = mWidth;
        mSpeedLottieView.setLayoutParams(layoutParams);
        // 倍速文字，不支持倍速的情况下，文字要跟着动画前移
        FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) mSpeedTv.getLayoutParams();
        // When fast seek is unsupported, the margin drops to 0 so the text moves with the
        // animation.
        if (mPlayerSeekFastDis.isUnSupportFastSeek()) {
            textLayoutParams.rightMargin = 0;
        } else {
            // Margins are in dp through VersionConfig.dpToPx, matching the 20 dp added to the seek zones.
            textLayoutParams.rightMargin = VersionConfig.dpToPx(15.0f);
        }
        mSpeedTv.setLayoutParams(textLayoutParams);

        // 倒带动画
        ViewGroup.LayoutParams backLottiePlayerParams = mBackLottieView.getLayoutParams();
        backLottiePlayerParams.width = mWidth;
        mBackLottieView.setLayoutParams(backLottiePlayerParams);
        // 倒带文字，不支持倍速的情况下，文字要跟着动画前移
        FrameLayout.LayoutParams backTextLayoutParams = (FrameLayout.LayoutParams) mBackTv.getLayoutParams();
        if (mPlayerSeekFastDis.isUnSupportFastSeek()) {
            backTextLayoutParams.leftMargin = 0;
        } else {
            backTextLayoutParams.leftMargin = VersionConfig.dpToPx(23.0f);
        }
        mBackTv.setLayoutParams(backTextLayoutParams);
    }

    /**
     * Container height at the last resize. It starts at 0.
     */
    private int mLastHeight;

    /**
     * Called each time an animation is shown. It finds the child views, sizes them at once, and
     * then resizes them on later layout changes.
     */
    private void initAnimationView() {
        if (mAnimationView == null) {
            return;
        }
        mBackView = mAnimationView.findViewById(R.id.back);
        mSpeedView = mAnimationView.findViewById(R.id.speed);

        mBackTv = mAnimationView.findViewById(R.id.back_text_view);
        mSpeedTv = mAnimationView.findViewById(R.id.speed_text_view);

        mBackLottieView = mAnimationView.findViewById(R.id.back_lottie_view);
        mSpeedLottieView = mAnimationView.findViewById(R.id.speed_lottie_view);
        updateViewSize();
        //因为view刚创建的时候，会存在大小为0的情况，所以需要主动去监听大小。然后再通知lottie 做动画大小调整，
        //但是这里监听的同时，也要过滤掉没有用的回调，尤其是大小为0的情况
        mAnimationView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateViewSize());
    }

    /**
     * Callers have already checked that mPlayerSeekFastDis is non-null before calling this.
     */
    private void showSpeedAnimation() {
        // 初始化动画view
        initAnimationView();
        mSpeedView.setVisibility(View.VISIBLE);
        mSpeedLottieView.setImageAssetsFolder(SEEK_SPEED_IMAGES);
        String jsonPath = SEEK_SPEED_DATA_JSON;
        // The vertical proportion mode uses the small animation data.
        if (mPlayerSeekFastDis.isUserVerticalProportion()) {
            jsonPath = SEEK_SPEED_DATA_FOR_SMALL_JSON;
        }
        mSpeedLottieView.setAnimation(jsonPath);
        // The animation repeats until hideSpeedAnimation cancels it.
        mSpeedLottieView.setRepeatCount(ValueAnimator.INFINITE);
        mSpeedLottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSpeedLottieView.playAnimation();
        if (mPlayerSeekFastDis.isUnSupportFastSeek()) {
            mSpeedTv.setVisibility(View.GONE);
        } else {
            mSpeedTv.setVisibility(View.VISIBLE);
            // The tip is filled in with the maximum ratio, "3" or "2".
            String tip = AppContextHolder.appContext.getResources().getString(R.string.seek_speed_tips, getMaxSpeedRatio());
            mSpeedTv.setTypeface(ScreenShotConstants.createTypeface(ScreenShotConstants.getContext(), FONTS_TENCENT_FONT_S_TTF));
            mSpeedTv.setText(tip);
        }
    }

    private void showBackAnimation() {
        initAnimationView();
        mBackView.setVisibility(View.VISIBLE);
        mBackLottieView.setImageAssetsFolder(SEEK_BACK_IMAGES);
        String jsonPath = SEEK_BACK_DATA_JSON;
        if (mPlayerSeekFastDis.isUserVerticalProportion()) {
            jsonPath = SEEK_BACK_DATA_FOR_SMALL_JSON;
        }
        mBackLottieView.setAnimation(jsonPath);
        mBackLottieView.setRepeatCount(ValueAnimator.INFINITE);
        mBackLottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBackLottieView.playAnimation();
        // As with the speed text, the back tip is hidden when fast seek is unsupported.
        if (mPlayerSeekFastDis.isUnSupportFastSeek()) {
            mBackTv.setVisibility(View.GONE);
        } else {
            mBackTv.setVisibility(View.VISIBLE);
            String tip = AppContextHolder.appContext.getResources().getString(R.string.seek_back_tips, getMaxSpeedRatio());
            mBackTv.setTypeface(ScreenShotConstants.createTypeface(ScreenShotConstants.getContext(), FONTS_TENCENT_FONT_S_TTF));
            mBackTv.setText(tip);
        }
    }
}
