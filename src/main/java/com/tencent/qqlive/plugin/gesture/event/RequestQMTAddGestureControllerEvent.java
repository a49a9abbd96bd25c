/*
 * Intent event addressed to the gesture plugin, asking it to add the carried GestureChain
 * controller.
 */
package com.tencent.qqlive.plugin.gesture.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.GestureChain;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 请求增加手势控制器事件
 */
public class RequestQMTAddGestureControllerEvent implements IVMTIntentEvent {

    /**
     * Controller to add, such as a CommonGestureController or a ScaleGestureController.
     */
    public final GestureChain gestrueChain;

    public RequestQMTAddGestureControllerEvent(GestureChain gestrueChain) {
        this.gestrueChain = gestrueChain;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTPlayerGesturePlugin.class;
    }

}
