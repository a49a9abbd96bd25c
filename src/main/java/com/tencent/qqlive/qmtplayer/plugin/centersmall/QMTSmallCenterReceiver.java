/*
 * Subscribes to panel visibility change events and passes each event's visible flag to the
 * attached plugin, which shows or hides the small centre container.
 */
package com.tencent.qqlive.qmtplayer.plugin.centersmall;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import org.greenrobot.eventbus.Subscribe;

public class QMTSmallCenterReceiver extends VMTBasePluginReceiver<QMTSmallCenterContainerPlugin> {
    @Subscribe
    public void onPanelVisibilityChangeEvent(OnQMTPanelVisibilityChangedEvent onQMTPanelVisibilityChangedEvent) {
        mAttachedPlugin.onPanelVisible(onQMTPanelVisibilityChangedEvent.isVisible());
    }
}
