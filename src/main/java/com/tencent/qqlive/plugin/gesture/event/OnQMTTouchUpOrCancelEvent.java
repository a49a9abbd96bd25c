/*
 * Event posted when a touch ends by lift or cancel, telling handlers which scroll direction the
 * touch was locked into.
 */
package com.tencent.qqlive.plugin.gesture.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;

/***
 * 焦点up或者cancel事件
 */
public class OnQMTTouchUpOrCancelEvent implements IVMTStateEvent {
    /**
     * CommonGestureController passes one of its three STATE_SCROLL_ constants, read from the
     * plugin state just before that state is reset.
     */
    private final String mScrollState;

    public OnQMTTouchUpOrCancelEvent(String scrollState) {
        mScrollState = scrollState;
    }

    public String getScrollState() {
        return mScrollState;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTPlayerGesturePlugin.class;
    }
}
