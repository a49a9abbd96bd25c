/*
 * Contract for a state tip: it supplies the tip view, the ConstraintLayout parameters used to
 * place it, and a listener for its visibility changes.
 */
package com.tencent.qqlive.plugin.tipsmanager.statetip;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;

/**
 * 状态Tips对象
 */
public interface IQMTStateTip {
    ConstraintLayout.LayoutParams getLayoutParam();

    /**
     * @return tips view
     */
    View getView();

    /**
     * @return 监听显隐变化的监听器
     */
    OnQMTTipVisibilityChangedListener getVisibilityChangedListener();
}
