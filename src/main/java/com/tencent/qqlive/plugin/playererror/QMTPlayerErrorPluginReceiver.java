/*
 * Receives player events for the error plugin: a no-network interception during video load makes
 * the attached plugin show its no-network tip, while info events are subscribed to but ignored.
 */
package com.tencent.qqlive.plugin.playererror;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnInfoEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.networkinterrupt.event.OnEventInterceptedInNoNetworkEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTPlayerErrorPluginReceiver extends VMTBasePluginReceiver<QMTPlayerErrorPlugin> {
    @Subscribe
    public void onInfoEvent(OnInfoEvent event) {
    }

    @Subscribe
    public void onNoNetworkOnLoadVideo(OnEventInterceptedInNoNetworkEvent event) {
        mAttachedPlugin.showNoNetworkTips();
    }
}
