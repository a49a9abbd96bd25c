/*
 * Base for state events sent by the arbiter plugin: getSender always returns
 * QMTPlayerArbiterPlugin.class, so every subclass reports that plugin as its sender.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;

/**
 * 用于标识QMT仲裁器插件拦截类事件
 */
class BaseStateEvent implements IVMTStateEvent {

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getSender() {
        return QMTPlayerArbiterPlugin.class;
    }
}
