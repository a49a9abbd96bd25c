/*
 * Takes RequestSetPluginViewVisibilityEvent from the event bus and passes its view model and
 * visibility to the attached plugin's setViewVisibility.
 */
package com.tencent.qqlive.modules.vb.mutexgroupplugin.impl;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import org.greenrobot.eventbus.Subscribe;

public class VMTMutexGroupReceiver extends VMTBasePluginReceiver<VMTMutexGroupPlugin> {

    @Subscribe
    public void onEvent(RequestSetPluginViewVisibilityEvent event) {
        mAttachedPlugin.setViewVisibility(event.getViewModel(),event.getVisibility());
    }
}
