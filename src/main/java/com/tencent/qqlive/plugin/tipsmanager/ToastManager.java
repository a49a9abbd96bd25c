/*
 * Shows toast tips in the tips container and dismisses each after its duration through a
 * main-looper message keyed by the tip. In showToast, a top toast first gets the shared top view
 * and its text; a toast whose view is already showing is refreshed in place, otherwise its mutex
 * group decides whether to skip it or evict others, then layout is set, the view added, the
 * in-animation started and the dismissal scheduled. Hiding goes through hideToast, which ignores
 * tips not in the shared showing list and either removes at once or plays the out-animation, whose
 * end listener does the removal.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPluginContext;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.QMTPlayerTopToast;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.QMTPlayerTopToastView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ToastManager {

    private static final String TAG = "ToastManager";

    /**
     * Message what for timed dismissal; obj is the tip, so removeMessages with that tip cancels
     * only its timer.
     */
    private static final int CANCEL_TOAST = 1;

    private final QMTTipsVM mTipsVM;
    private final QMTTipsManagerPluginInfo mPluginInfo;
    private final Handler mHandler;
    private final IVMTPluginContext mContext;


    private QMTPlayerTopToastView mTopToastView;
    /**
     * Kept so a top toast view created later starts in the current screen mode.
     */
    private boolean mIsSmallScreen = true;

    public ToastManager(@NonNull final IVMTPluginContext context,
                        @NonNull final QMTTipsVM tipsVM,
                        @NonNull final QMTTipsManagerPluginInfo info) {
        // Expired timers pass anim false, so the tip's out-animation plays if it has one.
        mHandler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == CANCEL_TOAST && message.obj instanceof IQMTToastTip) {
                hideToast((IQMTToastTip) message.obj, false);
                return true;
            }
            return false;
        });
        mTipsVM = tipsVM;
        mPluginInfo = info;
        this.mContext = context;
    }


    /**
     * 检查相同类型的Toast tip 是否已经显示，如果已经显示那么直接更新，true 表示显示成功
     */
    public boolean checkIfRepeatShow(IQMTToastTip tip) {
        // A repeat is a showing toast with the same view, as with the shared top view; the old
        // entry is swapped for the new tip, its timer cancelled and a full duration restarted,
        // without the mutex check or in-animation.
        IQMTToastTip curTip = mPluginInfo.getToastTip(tip.getView());
        if (curTip != null) {
            mPluginInfo.removeToastTip(curTip);
            if (curTip.getVisibilityChangedListener() != null) {
                curTip.getVisibilityChangedListener().onTipVisibilityChanged(curTip, View.GONE);
            }
            mHandler.removeMessages(CANCEL_TOAST, curTip);
            mPluginInfo.addToastTip(tip);
            // The view may have left the container or be invisible after an animation, so it is
            // re-added or made visible.
            if (!mTipsVM.isViewShowing(tip.getView())) {
                mTipsVM.addView(tip.getView());
            } else if (tip.getView().getVisibility() != View.VISIBLE) {
                tip.getView().setVisibility(View.VISIBLE);
            }
            if (tip.getVisibilityChangedListener() != null) {
                tip.getVisibilityChangedListener().onTipVisibilityChanged(tip, View.VISIBLE);
            }
            mHandler.sendMessageDelayed(mHandler.obtainMessage(CANCEL_TOAST, tip), tip.getDuration());
            curTip.toString();
            tip.toString();
            return true;
        }
        return false;
    }


    /**
     * 隐藏屏幕上所有的 toast
     *
     * @param anim true 为不使用动画直接隐藏
     */
    public void hideShowingToasts(boolean anim) {
        // Iterates a copy because each hide removes its tip from mShowingToastTips.
        hideToasts(new ArrayList<>(mPluginInfo.mShowingToastTips), anim);
    }


    /**
     * 使用 ITipInfo 移除 Toast，并从正在展示的list 中移除
     *
     * @param anim true 为不使用动画直接隐藏
     */
    public void hideToast(IQMTToastTip tip, boolean anim) {
        if (tip == null) {
            return;
        }
        // Tips not in the showing list are ignored, so a second hide or late timer does nothing.
        if (!mPluginInfo.isToastTipShowing(tip)) {
            return;
        }
        if (anim) {
            hideToastWithoutAnimation(tip);
        } else {
            hideToastWithAnimation(tip);
        }
    }

    /**
     * 使用动画隐藏toast
     */
    public void hideToastWithAnimation(IQMTToastTip tip) {
        if (tip.getAnimationOut() == null) {
            hideToastWithoutAnimation(tip);
            return;
        }

        // clearAnimation stops a running in-animation; removal waits for
        // OutAnimationListener.onAnimationEnd.
        if (tip.getView() != null) {
            tip.getView().clearAnimation();
            tip.getAnimationOut().setAnimationListener(new OutAnimationListener(tip));
            tip.getView().startAnimation(tip.getAnimationOut());
        }
    }

    /**
     * 无动画隐藏 并清楚正在显示的实体
     */
    public void hideToastWithoutAnimation(IQMTToastTip tip) {
        Objects.toString(tip);
        // The pending timer is cancelled first so it cannot fire for a tip already removed.
        mHandler.removeMessages(CANCEL_TOAST, tip);
        if (tip.getView() != null) {
            tip.getView().clearAnimation();
        }

        mTipsVM.removeView(tip.getView());

        mPluginInfo.removeToastTip(tip);
        if (tip.getVisibilityChangedListener() != null) {
            tip.getVisibilityChangedListener().onTipVisibilityChanged(tip, View.GONE);
        }
        // Detaching the listener stops a reused animation calling back for this tip later.
        if (tip.getAnimationOut() != null) {
            tip.getAnimationOut().setAnimationListener(null);
        }
    }

    /**
     * 移除 cur 集合中的展示实体
     *
     * @param anim true 为不使用动画移除
     */
    public void hideToasts(List<IQMTToastTip> tips, boolean anim) {
        for (IQMTToastTip tip : tips) {
            hideToast(tip, anim);
        }
    }

    /**
     * 根据实体上的互斥组，处理已经展示的toast实体
     *
     * @return true，可展示， false 不要展示
     */
    public boolean processToastsWithMutexGroup(IQMTToastTip info) {
        // Two NOT_REPLACE toasts in a row leave only the first on screen; tips in other groups are
        // always allowed.
        if (info.getMutexGroup() == QMTTipsMutexGroup.TOAST_NOT_REPLACE) { // 同组已有展示时，新的不展示
            for (IQMTToastTip curInfo : mPluginInfo.mShowingToastTips) {
                if (info.getMutexGroup() == curInfo.getMutexGroup()) {
                    return false;
                }
            }
        } else if (info.getMutexGroup() == QMTTipsMutexGroup.TOAST_REPLACE) { // 新的覆盖同组已展示的
            if (mPluginInfo.mShowingToastTips.size() > 0) {
                int size = mPluginInfo.mShowingToastTips.size();
                // Copied to an array because hideToast removes entries from the list during the
                // loop.
                final IQMTToastTip[] tips = new IQMTToastTip[size];
                mPluginInfo.mShowingToastTips.toArray(tips);
                for (int i = 0; i < size; i++) {
                    IQMTToastTip curInfo = tips[i];
                    if (info.getMutexGroup() == curInfo.getMutexGroup()) {
                        mHandler.removeMessages(CANCEL_TOAST, curInfo);
                        // 已经展示的 关闭隐藏，不用动画
                        hideToast(curInfo, true);
                    }
                }
            }
        }
        return true;
    }

    /**
     * 设置当前toast是否在小屏生效。顶部toast使用。
     *
     * @param isSmall true表示是小屏
     */
    public void setSmallScreen(boolean isSmall) {
        // Only real changes reach an existing top view; the value is stored either way for a view
        // created later.
        if (mTopToastView != null && mIsSmallScreen != isSmall) {
            mTopToastView.setSmallScreen(isSmall);
        }
        mIsSmallScreen = isSmall;
    }

    /**
     * 设置toast布局参数。
     *
     * @param info toast对象
     */
    public void setToastLayoutParam(IQMTToastTip info) {
        // Top toasts share one view, so its layout is reset before this tip's params are applied.
        if (info instanceof QMTPlayerTopToast) {
            // 重置顶部toast所有相关的布局参数
            mTopToastView.resetLayoutParams();
        }
        if (info.getLayoutParam() != null) {
            info.getView().setLayoutParams(info.getLayoutParam());
        } else if (info.getView().getLayoutParams() == null) {
            info.getView().setLayoutParams(QMTTipsLayoutParamHelper.centerLayoutParam());
        }
    }

    public void showNewToastTip(IQMTToastTip info) {
        if (!processToastsWithMutexGroup(info)) {
            return;
        }
        setToastLayoutParam(info);
        // If the container rejects the view, nothing is recorded, animated or scheduled.
        if (mTipsVM.addView(info.getView())) {
            mPluginInfo.addToastTip(info);
            if (info.getAnimationIn() != null) {
                info.getView().clearAnimation();
                info.getView().startAnimation(info.getAnimationIn());
            }
            mHandler.sendMessageDelayed(mHandler.obtainMessage(CANCEL_TOAST, info), info.getDuration());

            if (info.getVisibilityChangedListener() != null) {
                info.getVisibilityChangedListener().onTipVisibilityChanged(info, View.VISIBLE);
            }
        }

        info.toString();
    }

    /**
     * 展示提示
     */
    public void showToast(IQMTToastTip info) {
        if (info == null) {
            return;
        }

        // Must run before the view check: a top toast without a view gets the shared top view
        // here.
        if (info instanceof QMTPlayerTopToast) {
            updateTopToast((QMTPlayerTopToast) info);
        }

        if (info.getView() == null) {
            return;
        }

        if (checkIfRepeatShow(info)) {
            return;
        }

        showNewToastTip(info);
    }

    public void updateTopToast(QMTPlayerTopToast info) {
        // Created once and shared by all top toasts, which is why a later top toast takes the
        // repeat path in checkIfRepeatShow.
        if (mTopToastView == null) {
            mTopToastView = new QMTPlayerTopToastView(mContext.getAppContext());
            mTopToastView.setSmallScreen(mIsSmallScreen);
        }
        if (info.getView() == null) {
            mTopToastView.setText(info.getText());
            info.setView(mTopToastView);
        } else {
            ((QMTPlayerTopToastView) info.getView()).setText(info.getText());
        }

    }

    /**
     * Finishes an animated hide by removing the tip without animation when the out-animation ends.
     */
    public class OutAnimationListener implements Animation.AnimationListener {

        private final IQMTToastTip mToastTip;

        public OutAnimationListener(IQMTToastTip tip) {
            mToastTip = tip;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        /**
         * 使用 hideToastWithAnimation 才会调用此方法
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            Objects.toString(mToastTip);
            // Skips tips already removed while the animation ran, such as by a repeat show or
            // hideShowingToasts(true).
            if (mPluginInfo.isToastTipShowing(mToastTip)) {
                hideToastWithoutAnimation(mToastTip);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
