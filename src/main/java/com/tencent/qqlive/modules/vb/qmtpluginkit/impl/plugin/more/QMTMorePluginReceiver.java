/*
 * Shows a more button when the plugin attaches to the player and, on each click, asks the attached
 * plugin to post OnQMTShowMorePanelEvent. The event is posted only when the player context exposes
 * screen-mode info that reports a non-small screen; otherwise a click does nothing.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more;

import android.view.View;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.component.MoreButtonComponentViewModel;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.event.OnQMTShowMorePanelEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTGetPluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;

import java.util.List;

public class QMTMorePluginReceiver extends VMTBasePluginReceiver<QMTMorePlugin> {

    private MoreButtonComponentViewModel mMoreButtonViewModel;

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // The view model is built on the first attach only; later attaches reuse it and just make
        // it visible again.
        if (mMoreButtonViewModel == null) {
            mMoreButtonViewModel = new MoreButtonComponentViewModel(mAttachedPlugin, view -> onMoreButtonClick(view));
        }
        mMoreButtonViewModel.setVisibility(View.VISIBLE);
    }

    public void onMoreButtonClick(View view) {
        postShowMorePanelEvent();
    }

    //小屏时不展示 更多面板
    private void postShowMorePanelEvent() {
        // Read into a local so the null check and the plugin-info lookup use the same reference.
        final IVMTGetPluginInfo playerContext = mPlayerContext;
        if (playerContext != null) {
            final IQMTScreenModePluginInfo pluginInfo = playerContext.getPluginInfo(IQMTScreenModePluginInfo.class);
            if (pluginInfo != null && !pluginInfo.isSmallScreen()) {
                mAttachedPlugin.postEvent(new OnQMTShowMorePanelEvent());
            }
        }
    }

    private static final List<Class<?>> PLAYER_MORE_WHITE_SHOW_ICON = null;
}
