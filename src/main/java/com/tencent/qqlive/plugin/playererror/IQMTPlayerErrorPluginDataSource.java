/*
 * Data source for the error plugin, supplying the service that fetches a replacement video URL.
 */
package com.tencent.qqlive.plugin.playererror;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IQMTPlayerErrorPluginDataSource extends IVMTPluginDataSource {

    IUpdateUrlService getUpdateUrlService();
}
