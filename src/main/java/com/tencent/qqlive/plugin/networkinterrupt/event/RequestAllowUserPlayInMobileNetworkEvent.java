/*
 * Intent event addressed to NetworkInterruptPlugin. It asks the plugin to let the user play over a
 * mobile network, through the player's intent dispatch rather than a direct call.
 */
package com.tencent.qqlive.plugin.networkinterrupt.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;

/*
* Allow user to play in mobile network
* */
public class RequestAllowUserPlayInMobileNetworkEvent implements IVMTIntentEvent {

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return NetworkInterruptPlugin.class;
    }
}
