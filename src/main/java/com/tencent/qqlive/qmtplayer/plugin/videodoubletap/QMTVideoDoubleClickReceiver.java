/*
 * Subscribes to double-tap gesture events on the event bus and hands each one to the attached
 * plugin's dealDoubleClick, which chooses between pause and play.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodoubletap;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.gesture.event.OnQMTDoubleTapEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTVideoDoubleClickReceiver extends VMTBasePluginReceiver<QMTVideoDoubleClickPlugin> {
    @Subscribe
    public void onGestureDoubleClickEvent(OnQMTDoubleTapEvent event) {
        mAttachedPlugin.dealDoubleClick();
    }
}
