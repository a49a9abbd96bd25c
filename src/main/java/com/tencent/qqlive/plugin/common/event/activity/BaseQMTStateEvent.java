/*
 * Base for page-lifecycle state events, all declaring VMTBasePagePlugin as their sender. The
 * pause, resume, start and stop subclasses add nothing beyond their type.
 */
package com.tencent.qqlive.plugin.common.event.activity;

import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class BaseQMTStateEvent implements IVMTStateEvent {
    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return VMTBasePagePlugin.class;
    }
}
