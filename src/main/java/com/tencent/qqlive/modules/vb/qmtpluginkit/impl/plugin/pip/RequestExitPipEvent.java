/*
 * Event asking the picture-in-picture plugin to leave small-window mode, addressed to it through
 * its receiver class.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 退出小窗（悬浮窗）模式事件
 */
public class RequestExitPipEvent implements IVMTIntentEvent {
    /**
     * Always returns QMTPipPlugin.
     */
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTPipPlugin.class;
    }
}
