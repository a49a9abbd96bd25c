/*
 * Intent event addressed to the gesture plugin, asking it to turn gesture detection on or off.
 */
package com.tencent.qqlive.plugin.gesture.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 请求启用或者禁用手势识别
 */
public class RequestQMTEnableGestureDectecEvent implements IVMTIntentEvent {

    /**
     * True asks for detection on, false for off.
     */
    public final boolean isEnable;

    public RequestQMTEnableGestureDectecEvent(boolean isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTPlayerGesturePlugin.class;
    }

}
