/*
 * Drives the preview plugin from player events. Attaching to a page turns the preview image on.
 * Each seek-progress event shows the preview at the current seek time, and stopping the seek or
 * changing screen mode hides it.
 */
package com.tencent.qqlive.plugin.seekpreivew;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.event.seek.OnQMTSeekProgressEvent;
import com.tencent.qqlive.plugin.common.event.seek.OnQMTStopSeekProgressEvent;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;

import org.greenrobot.eventbus.Subscribe;

public class ShortVideoPreviewPluginReceiver extends VMTBasePluginReceiver<QMTPreviewPlugin> {
    @Override
    public void onAttachedToPage() {
        mAttachedPlugin.setShouldShowPreviewImage(true);
    }

    @Subscribe
    public void onQMTScreenModeChangedEvent(OnQMTScreenModeChangedEvent event) {
        mAttachedPlugin.hidePreview();
    }

    @Subscribe
    public void onQMTSeekProgressEvent(OnQMTSeekProgressEvent event) {
        // Fires repeatedly while the user drags, so the preview follows the seek position.
        mAttachedPlugin.showPreview(event.getCurSeekDuration());
    }

    @Subscribe
    public void onQMTStopSeekProgressEvent(OnQMTStopSeekProgressEvent event) {
        mAttachedPlugin.hidePreview();
    }
}
