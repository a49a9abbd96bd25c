package com.tencent.qqlive.modules.vb.vmtplayer.export.plugin;

/**
 * Marker of every plugin data source interface; VMTDataSourceProvider keys its sources by the
 * sub-interfaces of this one.
 */
public interface IVMTPluginDataSource {
}
