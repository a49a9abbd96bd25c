/*
 * Base for intent events addressed to the arbiter plugin: getReceiver always returns
 * QMTPlayerArbiterPlugin.class, so subclasses never need to override it.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;

/**
 * 用于标识QMT仲裁器插件接收类事件
 */
class BaseIntentEvent implements IVMTIntentEvent {

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getReceiver() {
        return QMTPlayerArbiterPlugin.class;
    }
}
