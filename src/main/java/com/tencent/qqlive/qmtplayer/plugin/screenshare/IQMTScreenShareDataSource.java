/*
 * Marker data-source type for the screen share plugin; it adds no members.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshare;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IQMTScreenShareDataSource extends IVMTPluginDataSource {

}
