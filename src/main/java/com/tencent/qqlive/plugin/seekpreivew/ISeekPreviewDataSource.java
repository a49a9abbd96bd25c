/*
 * Plugin data source whose only addition is access to the preview image service.
 */
package com.tencent.qqlive.plugin.seekpreivew;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface ISeekPreviewDataSource extends IVMTPluginDataSource {

    IPreviewServiceBridge getPreviewService();
}
