/*
 * Plain settings for the loading tip, read by QMTDefaultLoadingTipView.bind; the setters return
 * this for chaining. Both show flags default to false, so by default the animation and the speed
 * text stay hidden. A null loadingText leaves the field null, which bind treats as empty, hiding
 * the reminder.
 */
package com.tencent.qqlive.plugin.tipsmanager.statetip;

import android.graphics.drawable.Drawable;

import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;

public class QMTLoadingTipInfo {
    public CharSequence loadingText;
    public Drawable topLoadingDrawable;
    public boolean isShowLoadingAnimation;
    public boolean isShowSpeedView;
    public String mLoadingLottieAssetName;
    public OnQMTTipVisibilityChangedListener onVisibilityChangedListener;
    /**
     * When non-null, replaces every speed value passed to setNetSpeed.
     */
    public CharSequence speedText;

    public QMTLoadingTipInfo(CharSequence loadingText) {
        if (loadingText != null) {
            this.loadingText = loadingText;
        }
    }

    public QMTLoadingTipInfo setIsShowLoadingAnimation(boolean show) {
        isShowLoadingAnimation = show;
        return this;
    }

    public QMTLoadingTipInfo setIsShowSpeedView(boolean show) {
        isShowSpeedView = show;
        return this;
    }

    public QMTLoadingTipInfo setLoadingAnimation(String lottieAssetName) {
        mLoadingLottieAssetName = lottieAssetName;
        return this;
    }

    public QMTLoadingTipInfo setOnVisibilityChangedListener(OnQMTTipVisibilityChangedListener listener) {
        onVisibilityChangedListener = listener;
        return this;
    }

    public QMTLoadingTipInfo setSpeedText(CharSequence text) {
        speedText = text;
        return this;
    }

    public QMTLoadingTipInfo setTopLoadingDrawable(Drawable loadingDrawable) {
        topLoadingDrawable = loadingDrawable;
        return this;
    }
}
