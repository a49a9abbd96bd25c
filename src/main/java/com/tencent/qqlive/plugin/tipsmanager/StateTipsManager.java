/*
 * Shows and hides at most one loading tip and one error tip in the tips container. Each tip is
 * either a caller's view or a reused default view bound to an info object. Which tips are on
 * screen is kept in the shared plugin info, updated by every show and hide path, and visibility
 * listeners get VISIBLE or GONE. Showing an error hides loading and showing loading hides the
 * error. Loading can be deferred: delayOnShowLoading takes any visible loading down, holds
 * requests during the wait, and then shows the latest one only if the player is still buffering.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.plugin.tipsmanager.statetip.IQMTStateTip;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTDefaultErrorTipView;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTDefaultLoadingTipView;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTLoadingTipInfo;

public class StateTipsManager {
    /**
     * Container for tip views; its addView result decides whether a show counts as done.
     */
    private final QMTTipsVM mTipsVM;
    /**
     * Shared record of the showing loading, error and toast tips; every show and hide here reads
     * and updates it.
     */
    private final QMTTipsManagerPluginInfo mPluginInfo;
    private final QMTTipsManagerPlugin mPlugin;

    /**
     * 默认的Error 视图
     */
    private QMTDefaultErrorTipView mDErrorTipView;

    /**
     * 默认的Loading 视图
     */
    private QMTDefaultLoadingTipView mDLoadingTipView;

    public StateTipsManager(@NonNull final QMTTipsManagerPlugin plugin,
                            @NonNull final QMTTipsVM tipsVM,
                            @NonNull final QMTTipsManagerPluginInfo info) {
        this.mTipsVM = tipsVM;
        this.mPluginInfo = info;
        this.mPlugin = plugin;
    }

    /**
     * True only when a current video exists and is offline or local; for those the default loading
     * view hides its download speed text.
     */
    private boolean isNeedHideSpeed() {
        VMTVideoInfo videoInfo = mPlugin.getPlayerInfo().getCurrentVideoInfo();
        return videoInfo != null && (VMTVideoInfoUtils.isOffLine(videoInfo) || VMTVideoInfoUtils.isLocalVideo(videoInfo));
    }

    /**
     * 当前是否正在延迟展示Loading
     */
    private boolean mIsDelayLoading = false;

    /**
     * Runs the deferred loading on the main thread; delayOnShowLoading removes all its pending
     * callbacks, so only the newest delay is live.
     */
    private final Handler mDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest loading requested while a delay is pending, replayed when it ends; hide paths clear
     * matching entries so a hidden tip is not brought back.
     */
    private IQMTStateTip mDelayedUserLoading;
    private QMTLoadingTipInfo mDelayedDefaultLoading;


    /**
     * 延迟 dealy ms，让loading显示出来。
     */
    public void delayOnShowLoading(long delay) {
        // Clearing pending callbacks restarts the wait: calls with 300 and then 500 ms show
        // loading 500 ms after the second call.
        mDelayHandler.removeCallbacksAndMessages(null);
        mIsDelayLoading = true;
        mDelayedUserLoading = null;
        mDelayedDefaultLoading = null;
        // A loading already on screen is taken down and remembered, so it comes back after the
        // delay if buffering goes on. The locals are needed because hideCurrentLoading nulls the
        // delayed fields.
        if (mPluginInfo.isShowingLoading()) {
            IQMTStateTip userLoading = mPluginInfo.mShowingLoading;
            QMTLoadingTipInfo defaultLoading = mPluginInfo.mShowingDefaultLoading;
            hideCurrentLoading();
            mDelayedUserLoading = userLoading;
            mDelayedDefaultLoading = defaultLoading;
        }
        // The flag is cleared before showLoading so that call takes the real show path instead of
        // being queued again; if buffering has stopped, nothing is shown.
        mDelayHandler.postDelayed(() -> {
            mIsDelayLoading = false;
            if (mPlugin.isPlayerBuffering()) {
                showLoading(mDelayedUserLoading, mDelayedDefaultLoading);
            }

        }, delay);
    }


    /**
     * 隐藏当前正在显示的错误信息
     */
    public void hideCurrentError() {
        hideError(mPluginInfo.mShowingError, mPluginInfo.mShowingDefaultError);
    }

    /**
     * 隐藏当前正在显示的loading
     */
    public void hideCurrentLoading() {
        // Clearing both delayed fields stops a pending delay from re-showing the loading just
        // hidden.
        hideLoading(mPluginInfo.mShowingLoading, mPluginInfo.mShowingDefaultLoading);
        mDelayedUserLoading = null;
        mDelayedDefaultLoading = null;
    }


    /**
     * 隐藏默认的错误视图
     */
    public void hideDefaultErrorUI(QMTErrorTipInfo info) {
        // The one default error view is removed and the error record cleared whatever info it was
        // bound to; only the given info's listener gets GONE.
        mTipsVM.removeView(mDErrorTipView);
        mPluginInfo.onErrorHidden();
        if (info.onVisibilityChangedListener != null) {
            info.onVisibilityChangedListener.onTipVisibilityChanged(info, View.GONE);
        }
    }

    /**
     * 隐藏默认的loading视图
     */
    public void hideDefaultLoadingUI(QMTLoadingTipInfo info) {
        mTipsVM.removeView(mDLoadingTipView);
        mPluginInfo.onLoadingHidden();
        if (info.onVisibilityChangedListener != null) {
            info.onVisibilityChangedListener.onTipVisibilityChanged(info, View.GONE);
            mDLoadingTipView.hide();
        }
    }


    public void hideError(@Nullable final IQMTStateTip tip, @Nullable final QMTErrorTipInfo info) {

        // The user tip is checked first; the default info is hidden only when the tip is not the
        // one recorded, so tips not on screen cause no change.
        if (mPluginInfo.isErrorShowing(tip)) {
            hideUserErrorUI(tip);
        } else if (mPluginInfo.isErrorShowing(info)) {
            hideDefaultErrorUI(info);
        }
    }


    /**
     * 隐藏 Loading 视图
     */
    public void hideLoading(@Nullable final IQMTStateTip tip, @Nullable final QMTLoadingTipInfo info) {

        if (mPluginInfo.isLoadingShowing(tip)) {
            hideUserLoadingUI(tip);
        } else if (mPluginInfo.isLoadingShowing(info)) {
            hideDefaultLoadingUI(info);
        }

        // Delayed requests equal to the hidden ones are dropped as well, so a hide during a delay
        // cancels that pending show.
        if (mDelayedUserLoading == tip) {
            mDelayedUserLoading = null;
        }
        if (mDelayedDefaultLoading == info) {
            mDelayedDefaultLoading = null;
        }

    }

    /**
     * 隐藏所有状态提示
     */
    public void hideStateTips() {
        hideCurrentError();
        hideCurrentLoading();
    }

    /**
     * 移除 自定义错误提示视图
     */
    public void hideUserErrorUI(IQMTStateTip tip) {
        // Unlike hideError, this does not check that the tip is the recorded one, so the error
        // record is cleared unconditionally.
        mTipsVM.removeView(tip.getView());
        mPluginInfo.onErrorHidden();
        if (tip.getVisibilityChangedListener() != null) {
            tip.getVisibilityChangedListener().onTipVisibilityChanged(tip, View.GONE);
        }
    }

    /**
     * 移除 自定义Loading 视图
     */
    public void hideUserLoadingUI(IQMTStateTip tip) {
        mTipsVM.removeView(tip.getView());
        mPluginInfo.onLoadingHidden();
        if (tip.getVisibilityChangedListener() != null) {
            tip.getVisibilityChangedListener().onTipVisibilityChanged(tip, View.GONE);
        }
    }


    /**
     * 显示并绑定默认的错误显示视图
     */
    public boolean showDefaultErrorUI(QMTErrorTipInfo info) {
        // Created once with the app context and rebound to each new info, so one default error
        // view serves every default error.
        if (mDErrorTipView == null) {
            mDErrorTipView = new QMTDefaultErrorTipView(mPlugin.getAppContext());
        }
        mDErrorTipView.bind(info);
        mDErrorTipView.setLayoutParams(QMTTipsLayoutParamHelper.fullScreenLayoutParam());
        if (mTipsVM.addView(mDErrorTipView)) {
            // Z is raised only after a successful add so the error view draws above the other tips
            // in the container.
            mDErrorTipView.setZ(Integer.MAX_VALUE);
            // Shared state and listeners change only when the add succeeds; on failure false is
            // returned and nothing is recorded.
            mPluginInfo.onErrorShowing(info);
            if (info.onVisibilityChangedListener != null) {
                info.onVisibilityChangedListener.onTipVisibilityChanged(info, View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * 显示并绑定默认的Loading 视图
     */
    public boolean showDefaultLoadingUI(QMTLoadingTipInfo info) {
        if (mDLoadingTipView == null) {
            mDLoadingTipView = new QMTDefaultLoadingTipView(mPlugin.getAppContext());
        }
        mDLoadingTipView.bind(info);
        mDLoadingTipView.setLayoutParams(QMTTipsLayoutParamHelper.centerLayoutParam());
        if (mTipsVM.addView(mDLoadingTipView)) {
            mPluginInfo.onLoadingShowing(info);
            if (info.onVisibilityChangedListener != null) {
                info.onVisibilityChangedListener.onTipVisibilityChanged(info, View.VISIBLE);
            }
            return true;
        }
        return false;
    }


    /**
     * 展示 错误信息。 自定义 error 优先
     */
    public void showError(@Nullable final IQMTStateTip tip, @Nullable final QMTErrorTipInfo info) {

        // An error already on screen wins; a later showError is ignored rather than replacing it.
        if (mPluginInfo.isShowingError()) {
            return;
        }

        boolean isShown = false;
        // A user tip counts only if it supplies a view; otherwise the info falls back to the
        // default view, and with neither nothing is shown.
        if (tip != null && tip.getView() != null) {
            isShown = showUserErrorUI(tip);
        } else if (info != null) {
            isShown = showDefaultErrorUI(info);
        }

        // Loading is hidden only once the error really appeared, keeping error and loading
        // exclusive.
        if (isShown) {
            hideLoading(mPluginInfo.mShowingLoading, mPluginInfo.mShowingDefaultLoading);
        }
    }

    /**
     * 显示Loading
     */
    public void showLoading(@Nullable final IQMTStateTip tip, @Nullable final QMTLoadingTipInfo info) {

        // using delay way to show loading
        if (mIsDelayLoading) {
            // keep only the latest request
            mDelayedUserLoading = tip;
            mDelayedDefaultLoading = info;
            return;
        }

        //存在广告时不显示loading
        if (mPlugin.getPlayerInfo().isADPlaying()) {
            return;
        }

        // A loading already on screen is taken down first, so at most one loading view stays.
        if (mPluginInfo.isShowingLoading() && ((tip != null && tip.getView() != null) || info != null)) {
            hideLoading(mPluginInfo.mShowingLoading, mPluginInfo.mShowingDefaultLoading);
        }

        boolean isShown = false;
        if (tip != null && tip.getView() != null) {
            isShown = showUserLoadingUI(tip);

        } else if (info != null) {
            isShown = showDefaultLoadingUI(info);
            // Only the default view's speed text is hidden here; a user tip manages its own view.
            if (isNeedHideSpeed()) {
                mDLoadingTipView.hideSpeedText();
            }
        }


        if (isShown) {
            // Mirror of showError: a shown loading takes down any visible error.
            hideError(mPluginInfo.mShowingError, mPluginInfo.mShowingDefaultError);
        }
    }

    /**
     * 无错误显示的情况调用此方法展示错误
     */
    public boolean showUserErrorUI(IQMTStateTip tip) {
        // The tip is recorded as the showing error only when the container accepted its view.
        if (showUserTipUI(tip)) {
            mPluginInfo.onErrorShowing(tip);
            return true;
        }
        return false;
    }

    /**
     * 添加自定义Loading 视图展示
     */
    public boolean showUserLoadingUI(IQMTStateTip tip) {
        if (showUserTipUI(tip)) {
            mPluginInfo.onLoadingShowing(tip);
            return true;
        }
        return false;
    }

    /**
     * 展示用户的提示视图
     */
    public boolean showUserTipUI(IQMTStateTip tip) {
        // Params given by the tip override the view's own; with neither, the view is centred, so
        // the container always receives layout params.
        if (tip.getLayoutParam() != null) {
            tip.getView().setLayoutParams(tip.getLayoutParam());
        }
        if (tip.getView().getLayoutParams() == null) {
            tip.getView().setLayoutParams(QMTTipsLayoutParamHelper.centerLayoutParam());
        }
        if (mTipsVM.addView(tip.getView())) {
            if (tip.getVisibilityChangedListener() != null) {
                tip.getVisibilityChangedListener().onTipVisibilityChanged(tip, View.VISIBLE);
            }
            return true;
        }
        return false;
    }


    public void updateSpeed(VMTPlayerInfo info) {
        // Only a visible default loading view is updated; user loading tips ignore speed updates.
        if (mDLoadingTipView != null && mDLoadingTipView.getVisibility() == View.VISIBLE) {
            mDLoadingTipView.setNetSpeed(info.getDownloadSpeed());
        }
    }


}
