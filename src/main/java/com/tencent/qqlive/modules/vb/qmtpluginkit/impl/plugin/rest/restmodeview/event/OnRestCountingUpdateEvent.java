/*
 * Field-less state event marking that the countdown number changed; it carries no value of its
 * own, and getSender always reports QMTRestModePlugin as the origin.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.QMTRestModePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 倒计时数字更新的事件
 *
 */
public class OnRestCountingUpdateEvent implements IVMTStateEvent {

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTRestModePlugin.class;
    }
}
