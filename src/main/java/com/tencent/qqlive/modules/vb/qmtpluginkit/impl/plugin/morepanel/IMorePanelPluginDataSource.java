/*
 * Data source for the more-panel plugin; it declares nothing beyond the tips data source.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

import com.tencent.qqlive.plugin.tipsmanager.IQMTTipsPluginDataSource;

public interface IMorePanelPluginDataSource extends IQMTTipsPluginDataSource {
}
