/*
 * Receives stretch-request events through an EventBus subscription and forwards them to the
 * attached stretch plugin, adding whether the player is currently in small-screen mode.
 */
package com.tencent.qqlive.plugin.stretch;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTGetPluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;

import org.greenrobot.eventbus.Subscribe;

public final class QMTStretchPluginReceiver extends VMTBasePluginReceiver<QMTStretchPlugin> {

    @Subscribe
    public final void onRequestStretchPlayerEvent(RequestStretchPlayerEvent event) {
        View view = event.getView();
        IVMTGetPluginInfo playerContext = mPlayerContext;
        IQMTScreenModePluginInfo info = playerContext != null ? playerContext.getPluginInfo(IQMTScreenModePluginInfo.class) : null;
        // If the player context or its screen-mode plugin info is absent, the small-screen flag
        // falls back to false.
        boolean isSmallScreen = info != null && info.isSmallScreen();

        mAttachedPlugin.doScaleGestureStretch(event.isScale(), view, isSmallScreen);
    }
}
