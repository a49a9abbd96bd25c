/*
 * Intent event with no payload addressed to QMTPanelVisibilityPlugin; because it carries no target
 * state, the receiving plugin must work out the new visibility from its own current state.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.QMTPanelVisibilityPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 请求反转面板显隐状态事件
 */
public class RequestTogglePanelVisibilityEvent implements IVMTIntentEvent {

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTPanelVisibilityPlugin.class;
    }
}
