/*
 * Listens on the event bus for repeat-play requests and forwards each one to the attached plugin
 * as a loopback type.
 */
package com.tencent.qqlive.plugin.repeatplay;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.repeatplay.event.RequestRepeatPlayEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTRepeatPlayReceiver extends VMTBasePluginReceiver<QMTRepeatPlayPlugin> {

    public int getLoopBackStyle(boolean isOpen) {
        // On maps to loopback type 1 and off to 0; for example, an event whose isRepeat() is true
        // leads to type 1.
        return isOpen ? 1 : 0;
    }

    @Subscribe
    public void onRequestRepeat(RequestRepeatPlayEvent event) {
        mAttachedPlugin.openRepeatPlay(getLoopBackStyle(event.isRepeat()));
    }
}
