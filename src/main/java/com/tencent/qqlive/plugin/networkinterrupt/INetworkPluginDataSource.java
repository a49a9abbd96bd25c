/*
 * Supplies the plugin's setting for auto-playing on a mobile network without asking.
 */
package com.tencent.qqlive.plugin.networkinterrupt;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface INetworkPluginDataSource extends IVMTPluginDataSource {
    boolean isAutoPlayInMobileNet();
}
