/*
 * Declares a player plugin that exposes no shared info, names QMTMorePluginReceiver as its default
 * receiver type and reports a LOW reuse level, leaving the button and panel behavior to the
 * receiver.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

public class QMTMorePlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo ,VMTBasePluginViewConfig> {

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        // Returns null, so any caller reading this plugin's shared info must cope with a missing
        // value.
        return null;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTMorePluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.LOW;
    }
}
