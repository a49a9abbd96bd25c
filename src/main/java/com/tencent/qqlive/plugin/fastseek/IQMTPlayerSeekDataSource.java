/*
 * Data source for the fast-seek plugin that adds a channel id on top of the base data source.
 */
package com.tencent.qqlive.plugin.fastseek;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

/**
 * 长按快进数据源
 */
public interface IQMTPlayerSeekDataSource extends IVMTPluginDataSource {
    String getChannelId();
}
