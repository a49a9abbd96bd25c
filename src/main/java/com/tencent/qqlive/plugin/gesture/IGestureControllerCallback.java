/*
 * Gives chain nodes access to the plugin's gesture state string and lets them post intent and
 * state events.
 */
package com.tencent.qqlive.plugin.gesture;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;

public interface IGestureControllerCallback {

    String getState();

    void setState(String state);

    void postIntentEvent(IVMTIntentEvent event);

    void postStateEvent(IVMTStateEvent event);

}
