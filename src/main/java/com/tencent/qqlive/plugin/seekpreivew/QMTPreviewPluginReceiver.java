/*
 * Receiver that turns seek and screen mode events from EventBus subscriptions into calls on the
 * attached QMTPreviewPlugin.
 */
package com.tencent.qqlive.plugin.seekpreivew;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.event.seek.OnQMTSeekProgressEvent;
import com.tencent.qqlive.plugin.common.event.seek.OnQMTStopSeekProgressEvent;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTPreviewPluginReceiver extends VMTBasePluginReceiver<QMTPreviewPlugin> {

    @Override
    public void onAttachedToPage() {
        enableShowPreviewImage();
    }

    /**
     * Thumbnails are enabled only when screen mode info exists and reports a non-small screen;
     * missing info disables them.
     */
    public void enableShowPreviewImage() {
        IQMTScreenModePluginInfo qmtScreenModePluginInfo = getContext().getPluginInfo(IQMTScreenModePluginInfo.class);
        mAttachedPlugin.setShouldShowPreviewImage(qmtScreenModePluginInfo != null && !qmtScreenModePluginInfo.isSmallScreen());
    }

    @Subscribe
    public void onQMTScreenModeChangedEvent(OnQMTScreenModeChangedEvent event) {
        // Hides any open preview before recomputing the thumbnail flag, so a preview shown under
        // the old mode does not stay up.
        mAttachedPlugin.hidePreview();
        enableShowPreviewImage();
    }

    @Subscribe
    public void onQMTSeekProgressEvent(OnQMTSeekProgressEvent event) {
        // Each seek progress update redraws the preview at the event's current seek position.
        mAttachedPlugin.showPreview(event.getCurSeekDuration());
    }

    @Subscribe
    public void onQMTStopSeekProgressEvent(OnQMTStopSeekProgressEvent event) {
        mAttachedPlugin.hidePreview();
    }
}
