/*
 * Receives page and event-bus callbacks for QMTCenterContainerPlugin and turns them into container
 * visibility. On attach, and on each panel visibility change, it first refreshes notch padding. It
 * then hides the container while audio is playing; otherwise it follows the panel-visibility
 * plugin info or the event's value, and missing panel info counts as visible. Switching between
 * audio and video applies the same rule, using the audio flag carried by the event.
 */
package com.tencent.qqlive.plugin.centerlarge;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audio.OnAudioVideoPlayerSwitchedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.IQMTPanelVisibilityPluginInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import org.greenrobot.eventbus.Subscribe;

public class QMTCenterLargeReceiver extends VMTBasePluginReceiver<QMTCenterContainerPlugin> {

    private static final String TAG = "QMTCenterLargeReceiver";

    @Override
    public void onAttachedToPage() {
        mAttachedPlugin.supportNotchDisplay();

        // Audio playback overrides panel visibility and returns early.
        if (isAudioPlaying()) {
            mAttachedPlugin.updateVisibility(false);
            return;
        }

        IQMTPanelVisibilityPluginInfo iqmtPanelVisibilityPluginInfo = mPlayerContext.getPluginInfo(IQMTPanelVisibilityPluginInfo.class);
        // When the panel visibility info is absent, the container defaults to visible.
        mAttachedPlugin.updateVisibility(iqmtPanelVisibilityPluginInfo == null || iqmtPanelVisibilityPluginInfo.isVisible());
    }

    @Subscribe
    public void onQMTPanelVisibilityChangedEvent(OnQMTPanelVisibilityChangedEvent event) {
        mAttachedPlugin.supportNotchDisplay();

        if (isAudioPlaying()) {
            mAttachedPlugin.updateVisibility(false);
            return;
        }

        mAttachedPlugin.updateVisibility(event.isVisible());
    }

    @Subscribe
    public void onAudioVideoPlayerSwitchedEvent(OnAudioVideoPlayerSwitchedEvent event){
        // Audio mode hides the container; otherwise it follows panel visibility.
        IQMTPanelVisibilityPluginInfo iqmtPanelVisibilityPluginInfo = mPlayerContext.getPluginInfo(IQMTPanelVisibilityPluginInfo.class);
        // The audio flag comes from the event rather than from isAudioPlaying, and notch padding
        // is not refreshed on this path.
        mAttachedPlugin.updateVisibility(!event.isAudioPlaying()
                && (iqmtPanelVisibilityPluginInfo == null || iqmtPanelVisibilityPluginInfo.isVisible()));
    }


    private boolean isAudioPlaying() {
        // Reads the player info at call time instead of caching a value.
        return getContext().getPlayerInfo().isAudioPlaying().get();
    }
}
