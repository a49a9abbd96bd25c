/*
 * Empty event posted on each ACTION_DOWN, before the gesture detector sees that event, marking the
 * start of a touch.
 */
package com.tencent.qqlive.plugin.gesture.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 焦点down事件
 */
public class OnQMTTouchDownEvent implements IVMTStateEvent {
    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerGesturePlugin.class;
    }
}
