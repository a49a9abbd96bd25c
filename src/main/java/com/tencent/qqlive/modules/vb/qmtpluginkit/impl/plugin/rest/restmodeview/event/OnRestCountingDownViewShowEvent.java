/*
 * State event announcing that the rest countdown view has become visible or hidden; the flag is
 * fixed at construction, read back through isShow, and getSender always names QMTRestModePlugin as
 * the origin.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.QMTRestModePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 倒计时控件显隐状态改变的事件
 *
 */
public class OnRestCountingDownViewShowEvent implements IVMTStateEvent {
    private boolean mIsShow;

    public OnRestCountingDownViewShowEvent(boolean isShow) {
        mIsShow = isShow;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTRestModePlugin.class;
    }

    public boolean isShow() {
        return mIsShow;
    }
}
