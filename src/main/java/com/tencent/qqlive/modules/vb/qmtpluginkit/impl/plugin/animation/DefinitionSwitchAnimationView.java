/*
 * Drives a full-screen overlay shown while the player changes video definition, with subclasses
 * supplying the Lottie playback calls and text resource ids. Binding a view model registers two
 * observers that forward definition-switch and video-prepare changes to overridable handlers. A
 * switch runs in two phases: beginSwitchDefinition fades in a mask and starts the looping loading
 * and start animations, then switchDefinitionFinish tears those down and plays a one-shot finish
 * animation with optional text. The finish phase ends when the Lottie animator ends or after a
 * 2000 ms timeout, and either path hides the whole view and records in the model's info that no
 * switch animation is showing.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

import utils.HandlerUtils;
import util.CollectionUtils;

public abstract class DefinitionSwitchAnimationView<T extends BaseDefinitionAnimationVM> extends VMTBaseView<T> {
    private static final String BASE_TAG = "DefinitionSwitchAnimationView";
    /**
     * Delay in ms after which the finish animation is hidden even if its animator has not reported
     * an end.
     */
    private static final int FINISH_ANIM_TIME_OUT_DURATION = 2000;
    /**
     * Fade-in duration in ms for the mask at the start of a switch.
     */
    private static final long DEFAULT_ANIMATION_TIME = 330L;

    protected View maskView;
    protected LottieAnimationView switchStartView;
    protected LottieAnimationView switchLoadingView;
    protected LottieAnimationView switchFinishView;
    protected TextView switchTextView;
    /**
     * Kept from onBindViewModel so setShowingDefinitionSwitchAnim can record state in the model's
     * info; null until bound.
     */
    protected T mVM;
    protected boolean needSwitchAnimation = false;
    /**
     * Mirrors the last value passed to setShowingDefinitionSwitchAnim.
     */
    protected boolean isAnimating = false;

    protected OnDataChangedObserver<VMTDefinition> mVideoPrepareObserver = new OnDataChangedObserver<VMTDefinition>() {
        @Override
        public void onDataChanged(VMTDefinition oldValue, VMTDefinition newValue) {
            handleVideoPrepare(newValue);
        }
    };

    protected OnDataChangedObserver<VMTDefinition> mDefinitionSwitchObserver = new OnDataChangedObserver<VMTDefinition>() {
        @Override
        public void onDataChanged(VMTDefinition oldValue, VMTDefinition newValue) {
            handleDefinitionSwitch(newValue);
        }
    };

    /**
     * True from loadFinishLottieAnim until hideFinishAnim; lets the timeout runnable skip its work
     * once the view was already hidden.
     */
    private boolean mIsLoadingFinishAnim;
    /**
     * Posted with FINISH_ANIM_TIME_OUT_DURATION as a fallback in case the finish animation's end
     * callback does not arrive.
     */
    private Runnable mHideFinishAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsLoadingFinishAnim) {
                hideFinishAnim();
                VMTPlayerLogger.i(BASE_TAG, "switchFinishView runnable");
            }
        }
    };

    /**
     * Only the end callback acts, hiding the overlay once the finish Lottie animation ends.
     */
    private Animator.AnimatorListener mLottieAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            hideFinishAnim();
            VMTPlayerLogger.i(BASE_TAG, "switchFinishView hide");
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        // Views are looked up by id from one layout; later methods rely on these fields, though
        // only hideEnterAnimViews checks them for null.
        View view = inflater.inflate(R.layout.qmt_definition_switch_view, container, false);
        maskView = view.findViewById(R.id.dolby_mask);
        switchLoadingView = view.findViewById(R.id.dolby_switch_loading);
        switchStartView = view.findViewById(R.id.dolby_switch_start);
        switchFinishView = view.findViewById(R.id.dolby_switch_finish);
        switchTextView = view.findViewById(R.id.dolby_switch_text);
        return view;
    }

    @Override
    public void onBindViewModel(T viewModel) {
        mVM = viewModel;
        // Each observer forwards the new value to handleDefinitionSwitch or handleVideoPrepare,
        // which are empty here, so subclasses decide the reaction.
        viewModel.videoSwitchDefinitionField.addObserver(mDefinitionSwitchObserver);
        viewModel.videoPrepareDefinitionField.addObserver(mVideoPrepareObserver);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onUnbindViewModel() {

    }

    /************************切换动画相关**************************/

    public void handleDefinitionSwitch(VMTDefinition vmtDefinition) {

    }

    public abstract void playStartAnimation();

    public abstract void playLoadingAnimation();

    public abstract void playFinishAnimation();

    public void handleVideoPrepare(VMTDefinition vmtDefinition) {

    }

    public void beginSwitchDefinition() {
        // Order: show the view, fade in the mask, start the looping loading animation, then the
        // start animation; the finish view is hidden before entering so only start-phase
        // animations are visible.
        setVisibility(View.VISIBLE);
        beginSwitchDefinitionShowMask();
        beginSwitchShowLoadingAnim();
        beginSwitchLoadEnterLottieAnim();
        // 进入前隐藏
        switchFinishView.setVisibility(View.GONE);
        VMTPlayerLogger.i(BASE_TAG, "beginSwitch");
    }

    /**
     * 开始切码率，切码率动画期间隐藏播放器，遮盖画面
     */
    public void beginSwitchDefinitionShowMask() {
        ViewAnimationHelper.fadeIn(maskView, DEFAULT_ANIMATION_TIME);
        VMTPlayerLogger.i(BASE_TAG, "ShowMask");
    }

    private void beginSwitchLoadEnterLottieAnim() {
        // Rewinds the start animation to frame 0 before playing it, then posts a
        // DefinitionSwitchRunnable with code 0 to run 150 ms later.
        switchStartView.setVisibility(View.VISIBLE);
        switchStartView.setProgress(0f);
        switchStartView.setImageAssetsFolder("images");
        playStartAnimation();
        HandlerUtils.postDelayed(new DefinitionSwitchRunnable(this, 0), 150L);
        VMTPlayerLogger.i(BASE_TAG, "enterAnim");
    }

    private void beginSwitchShowLoadingAnim() {
        switchLoadingView.setVisibility(View.VISIBLE);
        switchLoadingView.setProgress(0f);
        // 循环播放
        switchLoadingView.setRepeatCount(ValueAnimator.INFINITE);
        playLoadingAnimation();
        VMTPlayerLogger.i(tag(), "ShowLoading");
    }

    public static void runBeginSwitchLoadEnter(DefinitionSwitchAnimationView definitionSwitchAnimationView) {
        // Static entry point that shows the switching text on the given view.
        definitionSwitchAnimationView.showSwitchingText();
    }

    /**
     * 动画结束清除动画控件
     */
    public void clearAllAnimation() {
        // Hides both phases and the whole view at once, then records that no switch animation is
        // showing.
        hideEnterAnimViews();
        hideFinishAnimViews();
        setShowingDefinitionSwitchAnim(false);
        VMTPlayerLogger.i(tag(), "clearAllAnimation");
    }

    private void hideFinishAnimViews() {
        switchTextView.setVisibility(View.GONE);
        switchFinishView.cancelAnimation();
        switchFinishView.setVisibility(View.GONE);
        // Besides the finish text and animation, this also sets the whole overlay view GONE.
        setVisibility(View.GONE);
        VMTPlayerLogger.i(BASE_TAG, "hideFinish");
    }

    /**
     * 切换清晰度
     */
    private void showSwitchingText() {
        Activity activity = getActivity();
        // Returns without touching views when the hosting activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (switchTextView != null) {
            int switchingTextSource = getSwitchingTextSource();
            // A resource id of 0 means no switching text, so the view is hidden instead of being
            // given text.
            if (switchingTextSource == 0) {
                switchTextView.setVisibility(View.GONE);
            }else{
                switchTextView.setText(activity.getString(getSwitchingTextSource()));
            }
        }
        // Fades the text view in over 300 ms.
        ViewAnimationHelper.fadeIn(switchTextView, 300L);
    }

    /**
     * 只取决于是否需要完成文案，如果不需要，移除该View
     */
    public abstract int getSwitchingTextSource();

    /**
     * Resource id of the text shown with the finish animation; 0 hides the text view.
     */
    public abstract int getSwitchFinishTextSource();

    /**
     * 结束切码率,开始隐藏全屏动画效果
     */
    public void switchDefinitionFinish() {
        // Stops and hides the enter-phase views first so only the finish animation and its text
        // remain, then posts a DefinitionSwitchRunnable with code 1 after getFinishTextFadeOutGap,
        // 1000 ms by default.
        hideEnterAnimViews();
        loadFinishLottieAnim();
        switchFinishTextIfNeeded();
        HandlerUtils.postDelayed(new DefinitionSwitchRunnable(this, 1), getFinishTextFadeOutGap());
        VMTPlayerLogger.i(BASE_TAG, "switchFinish");
    }

    /**
     * 默认显示文字
     */
    private void switchFinishTextIfNeeded() {
        int finishSource = getSwitchFinishTextSource();
        // 0 means no finish text and hides the view; otherwise the text is looked up for that id
        // through CollectionUtils.getString.
        if (finishSource != 0) {
            switchTextView.setVisibility(View.VISIBLE);
            switchTextView.setText(CollectionUtils.getString(getSwitchFinishTextSource()));
        } else {
            switchTextView.setVisibility(View.GONE);
        }
    }

    private void loadFinishLottieAnim() {
        switchFinishView.setVisibility(View.VISIBLE);
        // Repeat count 0 makes the finish animation play once, so its end callback can fire.
        switchFinishView.setRepeatCount(0);
        switchFinishView.setProgress(0f);
        switchFinishView.setImageAssetsFolder("images");
        switchFinishView.addAnimatorListener(mLottieAnimatorListener);
        // Set before posting the timeout so the runnable acts unless hideFinishAnim clears it
        // first.
        mIsLoadingFinishAnim = true;
        // Removing before posting keeps at most one pending timeout when the finish phase starts
        // again; it fires 2000 ms later.
        HandlerUtils.removeCallbacks(mHideFinishAnimRunnable);
        HandlerUtils.postDelayed(mHideFinishAnimRunnable, FINISH_ANIM_TIME_OUT_DURATION);
        playFinishAnimation();
        VMTPlayerLogger.i(tag(), "loadFinish");
    }

    public void setShowingDefinitionSwitchAnim(boolean isShowingDefinitionSwitch) {
        // The info write is skipped when unbound or when the model has no info; isAnimating is
        // updated either way.
        if (mVM != null) {
            if(mVM.getDefinitionSwitchAniInfo() != null){
                mVM.getDefinitionSwitchAniInfo().recordShowingDefinitionSwitchAnim(isShowingDefinitionSwitch);
            }
        }
        // 动画是否正在播放标记
        isAnimating = isShowingDefinitionSwitch;
        VMTPlayerLogger.i(tag(), "setShowing=" + isShowingDefinitionSwitch);
    }

    public void hideEnterAnimViews() {
        // Each view is null-checked, so this can run before onCreateView has set the fields.
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        if (switchLoadingView != null) {
            switchLoadingView.setVisibility(View.GONE);
            switchLoadingView.cancelAnimation();
        }
        if (switchStartView != null) {
            switchStartView.setVisibility(View.GONE);
            switchStartView.cancelAnimation();
        }
        if (switchTextView != null) {
            switchTextView.setVisibility(View.GONE);
        }
        VMTPlayerLogger.i(BASE_TAG, "hideEnter");
    }

    public void hideFinishAnim() {
        // Clearing the flag first turns a later timeout run into a no-op.
        mIsLoadingFinishAnim = false;
        switchFinishView.cancelAnimation();
        setVisibility(View.GONE);
        setShowingDefinitionSwitchAnim(false);
    }

    public abstract void notifyError();

    /**
     * finish动画文案FadeOut 时长
     */
    public long getFinishTextFadeOutDuration() {
        // Fade-out length in ms used by fadeOutSwitchText; subclasses may override it.
        return 800L;
    }

    /**
     * finish动画文案FadeOut从开始finish动画到文案开始FadeOut的开始的时间间隔
     */
    public long getFinishTextFadeOutGap() {
        // Delay in ms passed to postDelayed in switchDefinitionFinish; subclasses may override it.
        return 1000L;
    }

    public static void runSwitchDefinitionFinish(DefinitionSwitchAnimationView defaultSwitchAnimationView) {
        // Static entry point that fades the given view's switch text out.
        defaultSwitchAnimationView.fadeOutSwitchText();
    }

    private void fadeOutSwitchText() {
        // Same activity guard as showSwitchingText before animating the text view.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewAnimationHelper.fadeOut(switchTextView, getFinishTextFadeOutDuration());
    }

    public String tag() {
        // Log tag used by some of the logging calls here; subclasses can override it.
        return BASE_TAG;
    }
}
