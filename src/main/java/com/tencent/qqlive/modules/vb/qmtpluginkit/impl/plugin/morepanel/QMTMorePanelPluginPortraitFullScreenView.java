/*
 * Full-screen variant of the "more" panel view. It inflates its own layout and, unlike the base
 * class, applies the notch padding to the top and bottom of more_root_layout rather than to the
 * root's left and right.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 全屏常规样式的“更多”面板插件视图
 *
 */
public class QMTMorePanelPluginPortraitFullScreenView extends QMTMorePanelPluginView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (getView() != null) {
            return getView();
        }
        View layout = inflater.inflate(R.layout.qmt_plugin_more_panel_vertical_stream, container, false);
        return layout;
    }

    @Override
    public void supportNotchDisplay(Integer horizontalPadding) {
        View contentView = getView();
        if (contentView != null) {
            ConstraintLayout moreLayout = contentView.findViewById(R.id.more_root_layout);
            if (moreLayout != null) {
                // A null LiveData value is treated as 0.
                if (horizontalPadding == null) {
                    horizontalPadding = 0;
                }
                int oldTopPadding = moreLayout.getPaddingTop();
                int oldBottomPadding = moreLayout.getPaddingBottom();
                // Padding is only reset when it differs. For example, a value of 24 with top 24
                // and bottom 0 gives setPadding(left, 24, right, 24), keeping left and right
                // unchanged.
                if (oldTopPadding != horizontalPadding || oldBottomPadding != horizontalPadding) {
                    moreLayout.setPadding(moreLayout.getPaddingLeft(), horizontalPadding, moreLayout.getPaddingRight(), horizontalPadding);
                }
            }
        }
    }
}
