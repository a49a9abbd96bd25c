/*
 * Intent event that asks for the more panel to be hidden; it carries no data, and only its
 * receiver class determines which plugin handles it.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.event;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.QMTMorePanelPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

//请求隐藏更多面板事件
public class RequestQMTHideMorePanelEvent implements IVMTIntentEvent {
    /**
     * Routes the event to QMTMorePanelPlugin by class rather than by instance, so no plugin
     * reference is needed to post it.
     */
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTMorePanelPlugin.class;
    }
}
