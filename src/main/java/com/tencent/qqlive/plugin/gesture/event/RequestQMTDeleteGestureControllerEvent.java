/*
 * Intent event addressed to the gesture plugin, asking it to remove the carried GestureChain
 * controller; it has the same shape as the add request.
 */
package com.tencent.qqlive.plugin.gesture.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.GestureChain;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 请求删除手势控制器事件
 */
public class RequestQMTDeleteGestureControllerEvent implements IVMTIntentEvent {

    /**
     * Controller the plugin is asked to drop.
     */
    public final GestureChain gestrueChain;

    public RequestQMTDeleteGestureControllerEvent(GestureChain gestrueChain) {
        this.gestrueChain = gestrueChain;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTPlayerGesturePlugin.class;
    }
}
