/*
 * Built-in error panel that inflates a layout with a title, a reason and two buttons, and fills
 * them from a QMTErrorTipInfo. bind detaches the previously bound info and attaches each present
 * part to its TextView, hiding views whose part is null. It then sets the gap between the buttons
 * and the panel background. The panel starts hidden and clickable, and nothing here makes it
 * visible.
 */
package com.tencent.qqlive.plugin.tipsmanager.statetip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.tipsmanager.R;

import util.VersionConfig;

/**
 * 默认错误提示view
 */
public class QMTDefaultErrorTipView extends ConstraintLayout {
    private TextView mErrorButton, mErrorReason, mErrorTitle, mRetryButton;
    private QMTErrorTipInfo mBindedErrorInfo;
    private final int mButtonInterval;

    public QMTDefaultErrorTipView(Context context) {
        super(context);
        // Gap kept between the two buttons when both are shown, converted from 15 by VersionConfig.dpToPx.
        mButtonInterval = VersionConfig.dpToPx(15);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.tipsmanager_error, this);
        mErrorTitle = root.findViewById(R.id.tipsmanager_tips_error);
        mErrorReason = root.findViewById(R.id.tipsmanager_error_reason);
        mErrorButton = root.findViewById(R.id.tipsmanager_tips_error_button);
        mRetryButton = root.findViewById(R.id.tipsmanager_tips_error_retry_button);
        setClickable(true);
        setVisibility(GONE);
    }

    /**
     * errorInfo must be non-null, because bindData and the background step read its fields
     * directly.
     */
    public void bind(QMTErrorTipInfo errorInfo) {
        // Detaching first empties the old parts' weak links, so their setters stop changing these
        // views once the new info takes over.
        unbind();
        bindData(errorInfo);
        ConstraintLayout.LayoutParams errorButtonParams = (LayoutParams) mErrorButton.getLayoutParams();
        // Visibility was just set by bindData; the gap applies only when both buttons are named,
        // otherwise the end margin is reset to 0.
        if (mErrorButton.getVisibility() == View.VISIBLE && mRetryButton.getVisibility() == View.VISIBLE) {
            errorButtonParams.setMarginEnd(mButtonInterval);
        } else {
            errorButtonParams.setMarginEnd(0);
        }
        Drawable panelBg = errorInfo.errorPanelBg;
        if (panelBg != null) {
            setBackground(panelBg);
        } else {
            setBackgroundResource(R.drawable.rectangle_black_bg);
        }
    }

    public void bindData(QMTErrorTipInfo errorInfo) {
        mBindedErrorInfo = errorInfo;
        bindViewToInfo(errorInfo.title, mErrorTitle);
        bindViewToInfo(errorInfo.reason, mErrorReason);
        bindViewToInfo(errorInfo.errorButton, mErrorButton);
        bindViewToInfo(errorInfo.retryButton, mRetryButton);
    }

    /**
     * A present part takes the view and fills or hides it, and a missing part hides the view; when
     * view is null, a present part is only detached.
     */
    public void bindViewToInfo(QMTErrorTipInfo.BaseViewInfo<TextView> viewInfo, TextView view) {
        if (viewInfo != null) {
            viewInfo.attachView(view);
        } else if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public void unbind() {
        if (mBindedErrorInfo != null) {
            bindViewToInfo(mBindedErrorInfo.title, null);
            bindViewToInfo(mBindedErrorInfo.reason, null);
            bindViewToInfo(mBindedErrorInfo.errorButton, null);
            bindViewToInfo(mBindedErrorInfo.retryButton, null);
        }
    }
}
