/*
 * Supplies the back-play plugin with the notification bar title and image address, and says
 * whether background play may be offered.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IQMTBackPlayPluginDataSource extends IVMTPluginDataSource {
    String notificationBarTitle();

    String notificationBarImageUrl();

    boolean canShowBackPlay();
}
