/*
 * Marks the data source type of the capture animation plugin; it adds no members.
 */
package com.tencent.qqlive.qmtplayer.plugin.captureanimation;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IQMTCaptureAnimationDataSource extends IVMTPluginDataSource {
    // 目前不需要自定义数据
}
