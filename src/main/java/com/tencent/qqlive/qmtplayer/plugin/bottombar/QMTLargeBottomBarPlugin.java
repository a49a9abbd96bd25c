/*
 * Makes the bottom bar use its large variant and keeps its side padding in step with the display
 * notch whenever the bar's visibility is updated or it is attached to a player.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import android.view.View;

import com.tencent.qqlive.plugin.common.FullScreenControllerWidthUtils;

/**
 * 大屏BottomBar插件
 */
public class QMTLargeBottomBarPlugin extends QMTBottomBarPlugin {
    private static final String TAG = "LargeBottomBarPlugin";

    @Override
    public int getBottomBarType() {
        // Read by the view model at construction to choose the view class and the padding rule.
        return 1;
    }

    @Override
    public void updateVisibility(boolean isVisible) {
        super.updateVisibility(isVisible);
        // Runs after super, so the visibility check in supportNotchDisplay sees whatever state
        // super left.
        supportNotchDisplay();
    }

    @Override
    public void willAttachToPlayer() {
        super.willAttachToPlayer();
        supportNotchDisplay();
    }

    public void supportNotchDisplay() {
        // Skipped while the bar isn't visible; a later updateVisibility call recomputes the
        // padding when the bar shows.
        if (mBottomBarPluginViewModel == null || mBottomBarPluginViewModel.getVisibility() != View.VISIBLE) {
            return;
        }
        int notchDisplayHeight = FullScreenControllerWidthUtils.getNotchDisplayHeight(getContext().getActivityContext());
        mBottomBarPluginViewModel.supportNotchDisplay(notchDisplayHeight);
    }
}
