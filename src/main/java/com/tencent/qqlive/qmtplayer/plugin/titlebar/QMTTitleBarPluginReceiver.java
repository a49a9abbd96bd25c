/*
 * Forwards panel visibility events to the attached title bar plugin, together with whether the
 * player is currently in a vertical stream layout.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTRotatePluginInfo;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * title bar Receiver
 */
public class QMTTitleBarPluginReceiver extends VMTBasePluginReceiver<QMTTitleBarPlugin> {
    private static final String TAG = "TitleBarPluginReceiver";

    @Subscribe
    public void onQMTPanelVisibilityChangedEvent(OnQMTPanelVisibilityChangedEvent onQMTPanelVisibilityChangedEvent) {
        // Panel visibility becomes the first argument of updateVisibility, so a visible panel
        // shows the bar and a hidden one sets it GONE.
        mAttachedPlugin.updateVisibility(onQMTPanelVisibilityChangedEvent.isVisible(), isVerticalStream());
    }

    public boolean isVerticalStream() {
        if (mPlayerContext == null) {
            return false;
        }
        IQMTScreenModePluginInfo screenModeInfo =
            mPlayerContext.getPluginInfo(IQMTScreenModePluginInfo.class);
        IQMTRotatePluginInfo qmtRotatePluginInfo = mPlayerContext.getPluginInfo(IQMTRotatePluginInfo.class);

        // True only when both infos exist, the screen is not small and rotation reports portrait.
        // For example, full screen in portrait gives true, while small screen or missing info
        // gives false.
        if (screenModeInfo != null && qmtRotatePluginInfo != null && screenModeInfo.isSmallScreen() == false) {
            return qmtRotatePluginInfo.isPortraitScreen();
        }
        return false;
    }

}
