/*
 * Drives entering and leaving split-screen mode for the player. setSplitMode checks the request,
 * records the view model and direction, and asks the model for animation data sized to the player.
 * It then reports the start, split state and progress through SplitLayoutCallback, and shows the
 * split container when entering. A non-null viewModel marks split mode for checkSplitState,
 * isInSplitMode and setSplitAnimationProgress. Leaving is completed by the transition listener,
 * which clears the split flag, drops the view model and hides the container once the transition
 * ends.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionListenerAdapter;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseSplitPluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTPlayerLayout;

public class SplitLayoutHelper implements View.OnLayoutChangeListener {

    private static final String TAG = "SplitLayoutHelper";

    /**
     * width() and height() of this rect are both -1, the value of MATCH_PARENT, with left and top
     * at 0.
     */
    private static final Rect INVALID_RECT = new Rect(0, 0, -1, -1);

    private final SplitLayoutCallback callback;
    private final FrameLayout container;
    private final VMTPlayerLayout playerLayout;
    private VMTBaseSplitPluginViewModel viewModel;

    private final ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * On exit the view model is released only here, at transition end, so isInSplitMode stays true
     * until the exit transition finishes.
     */
    private final TransitionListenerAdapter transitionListener = new TransitionListenerAdapter() {
        @Override
        public void onTransitionStart(Transition transition) {
            callback.setAnimating(true);
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            callback.setAnimating(false);
            if (!entering) {
                callback.setInSplitLayout(false);
                viewModel = null;
                hideContainer();
            }
        }
    };

    private boolean entering;
    private boolean useCustomProgress;

    public SplitLayoutHelper(SplitLayoutCallback callback, FrameLayout container, VMTPlayerLayout playerLayout) {
        this.callback = callback;
        this.container = container;
        // Stays registered for the helper's lifetime. onLayoutChange ignores events unless an
        // entering split is active.
        this.container.addOnLayoutChangeListener(this);
        this.playerLayout = playerLayout;
        this.updateListener = animator -> dispatchProgress(animator);
    }

    public boolean isInSplitMode() {
        return viewModel != null;
    }

    /**
     * 监听分屏容器的属性变更，在容器尺寸确定后更新动画资源、播放器BaseLayout的尺寸（分屏进入场景）
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (viewModel == null || !entering) {
            VMTPlayerLogger.i(TAG, "onLayoutChange mSplitShowingViewModel is null:" + (viewModel == null) + " mEnter:" + entering);
            return;
        }

        // Compares widths, and the next line compares heights, so a container that only moves
        // without changing size is ignored.
        boolean sizeChanged = (right - left) != (oldRight - oldLeft);
        boolean positionChanged = (bottom - top) != (oldBottom - oldTop);
        if (sizeChanged || positionChanged) {
            VMTPlayerLogger.i(TAG, "onLayoutChange left:" + left + " top:" + top
                    + " right:" + right + " bottom:" + bottom + " oldLeft:" + oldLeft
                    + " oldTop:" + oldTop + " oldRight:" + oldRight + " oldBottom:" + oldBottom);
            // 容器大小/位置发生变化, 更新动画资源、播放器BaseLayout尺寸
            Size containerSize = new Size(right - left, bottom - top);
            viewModel.getSplitAnimationParams(containerSize);
            updatePlayerLayer(true,  null);
        }
    }

    /**
     * 修改播放层的位置和尺寸
     */
    private void updatePlayerLayer(boolean enter, SplitAnimationParams splitAnimationParams) {
        // When leaving, the -1 rect sets width and height to MATCH_PARENT and clears the left and
        // top margins, giving the player its full size again.
        ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
        if (layoutParams == null) {
            VMTPlayerLogger.e(TAG, "updatePlayerLayer layoutParams is null", new Throwable());
            return;
        }

        // SplitAnimationParams不携带rect，进入分屏时取不到rect
        Rect rect = enter ? null : INVALID_RECT;
        if (rect == null) {
            VMTPlayerLogger.e(TAG, "updatePlayerLayer rect is null", new Throwable());
            return;
        }
        VMTPlayerLogger.i(TAG, "doSplitAnimation enter:" + enter + " rect:" + rect + " splitAnimationParams:" + splitAnimationParams);
        layoutParams.width = rect.width();
        layoutParams.height = rect.height();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = rect.left;
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = rect.top;
        }
        playerLayout.requestLayout();
    }

    private void hideContainer() {
        container.setVisibility(View.GONE);
    }

    private void showContainer() {
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 处理动画过程回调
     */
    private void dispatchProgress(ValueAnimator animator) {
        // Uses the interpolated fraction, so the reported progress follows the animator's
        // interpolator rather than elapsed time.
        float progress = animator.getAnimatedFraction();
        callback.setSplitProgress(progress);
    }

    /**
     * 设置分屏状态
     * @return 状态检查通过并完成切换时返回true
     */
    public boolean setSplitMode(VMTBaseSplitPluginViewModel viewModel, boolean enter) {
        VMTPlayerLogger.i(TAG, "setSplitMode viewModel:" + viewModel + " enter:" + enter);
        // A rejected call changes no state, so a second enter, or an exit outside split mode, has
        // no effect beyond the log.
        if (!checkSplitState(enter)) {
            return false;
        }

        // viewModel is dereferenced below, so callers must pass a non-null one. On exit it
        // replaces the stored view model until the transition ends.
        this.entering = enter;
        this.viewModel = viewModel;
        this.useCustomProgress = viewModel.useCustomProgress();

        // 计算动画数据
        Size containerSize = new Size(playerLayout.getWidth(), playerLayout.getHeight());
        viewModel.getSplitAnimationParams(containerSize);
        callback.startSplitAnimation(null, useCustomProgress);
        // Only entering sets the split flag and shows the container right away. Exiting leaves
        // both to the transition listener.
        if (enter) {
            callback.setInSplitLayout(true);
            showContainer();
        }
        doSplitAnimation(playerLayout, enter, null);
        return true;
    }

    /**
     * 检查状态
     */
    private boolean checkSplitState(boolean enter) {
        // Example: enter while a view model is stored, or exit while none is, returns false. The
        // other two combinations pass.
        if (enter && viewModel != null) {
            VMTPlayerLogger.e(TAG, "try enter split mode, but already in split mode", new Throwable());
            return  false;
        } else if (!enter && viewModel == null) {
            VMTPlayerLogger.e(TAG, "try exit split mode, but not in split mode", new Throwable());
            return false;
        }
        return true;
    }

    /**
     * 设置分屏动画进度，用于自定义插件/Flutter插件/RN插件的动画进度应用
     */
    public void setSplitAnimationProgress(VMTBaseSplitPluginViewModel viewModel, float progress) {
        // Identity comparison: only the view model that started the current split may push
        // progress, and only if it asked for custom progress in setSplitMode.
        if (viewModel != this.viewModel) {
            VMTPlayerLogger.i(TAG, "setSplitAnimationProgress view is not in split mode, view:" + viewModel);
            return;
        }
        if (!useCustomProgress) {
            VMTPlayerLogger.i(TAG, "setSplitAnimationProgress split animation is not custom progress");
            return;
        }
        VMTPlayerLogger.i(TAG, "setSplitAnimationProgress progress:" + progress);
        callback.setSplitProgress(progress);
    }

    /**
     * 分屏动画参数为空，仅记录错误
     */
    private void doSplitAnimation(VMTPlayerLayout playerLayout, boolean enter, SplitAnimationParams splitAnimationParams) {
        VMTPlayerLogger.e(TAG, "doSplitAnimation splitAnimationParams is null");
    }

}
