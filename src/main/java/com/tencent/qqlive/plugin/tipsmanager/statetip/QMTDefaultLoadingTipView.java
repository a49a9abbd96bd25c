/*
 * Built-in loading panel with a Lottie progress animation, a reminder text, a network-speed text
 * and an optional top image. bind applies a QMTLoadingTipInfo, showing or hiding each part and
 * starting or cancelling the animation; a null info changes nothing. setNetSpeed then updates the
 * speed text only while it is visible, and a speedText set in the info overrides any speed passed
 * in. The panel wraps its content and starts hidden.
 */
package com.tencent.qqlive.plugin.tipsmanager.statetip;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.plugin.tipsmanager.R;

/**
 * 默认加载提示view
 */
public class QMTDefaultLoadingTipView extends ConstraintLayout  {
    private LottieAnimationView mLoadingAnimation;
    private TextView mLoadingReminder;
    private TextView mNetSpeedText;
    private ImageView mTopLoadingView;
    private CharSequence mSpeedStr;

    public QMTDefaultLoadingTipView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.tipsmanager_loading, this);
        mNetSpeedText = root.findViewById(R.id.tipsmanager_loading_speed_text);
        mLoadingReminder = root.findViewById(R.id.tipsmanager_loading_loading_text);
        mLoadingAnimation = root.findViewById(R.id.tipsmanager_loading_progress);
        mTopLoadingView = root.findViewById(R.id.tipsmanager_loading_top_view);
        setLayoutParams(new Constraints.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void bind(QMTLoadingTipInfo loadingTipInfo) {
        if (loadingTipInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(loadingTipInfo.loadingText)) {
            mLoadingReminder.setVisibility(GONE);
        } else {
            mLoadingReminder.setText(loadingTipInfo.loadingText);
            mLoadingReminder.setVisibility(VISIBLE);
        }
        // A null name keeps whatever animation the view already has.
        if (loadingTipInfo.mLoadingLottieAssetName != null) {
            mLoadingAnimation.setAnimation(loadingTipInfo.mLoadingLottieAssetName);
        }
        if (loadingTipInfo.isShowLoadingAnimation) {
            mLoadingAnimation.setVisibility(VISIBLE);
            mLoadingAnimation.playAnimation();
        } else {
            mLoadingAnimation.cancelAnimation();
            mLoadingAnimation.setVisibility(GONE);
        }
        if (loadingTipInfo.isShowSpeedView) {
            mNetSpeedText.setVisibility(VISIBLE);
        } else {
            mNetSpeedText.setVisibility(GONE);
        }
        if (loadingTipInfo.topLoadingDrawable != null) {
            mTopLoadingView.setVisibility(VISIBLE);
            mTopLoadingView.setImageDrawable(loadingTipInfo.topLoadingDrawable);
        } else {
            mTopLoadingView.setVisibility(GONE);
        }
        // Stored even when null; a null value lets setNetSpeed show the live value it receives.
        mSpeedStr = loadingTipInfo.speedText;
    }

    /**
     * Hides only the animation; the panel's own visibility and its texts are left untouched.
     */
    public void hide() {
        if (mLoadingAnimation != null) {
            mLoadingAnimation.cancelAnimation();
            mLoadingAnimation.setVisibility(GONE);
        }
    }

    public void hideSpeedText() {
        mNetSpeedText.setVisibility(GONE);
    }

    public void setNetSpeed(CharSequence speed) {
        if (speed == null) {
            speed = "";
        }
        // The bound speedText wins, e.g. with speedText "slow", setNetSpeed("1.2MB/s") still shows
        // "slow".
        if (mSpeedStr != null) {
            speed = mSpeedStr;
        }
        // Unchanged text skips setText, and nothing is written while the view is hidden, so it may
        // hold an older value when it is shown again.
        if (mNetSpeedText.getVisibility() == VISIBLE) {
            if (!speed.equals(mNetSpeedText.getText())) {
                mNetSpeedText.setText(speed);
            }
        }
    }

}
