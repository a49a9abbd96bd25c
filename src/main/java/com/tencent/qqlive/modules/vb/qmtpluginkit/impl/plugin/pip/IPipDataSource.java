/*
 * Data source that tells the picture-in-picture plugin whether to show the speed-forward icon.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IPipDataSource extends IVMTPluginDataSource {
    boolean showSpeedForwardIcon();
}
