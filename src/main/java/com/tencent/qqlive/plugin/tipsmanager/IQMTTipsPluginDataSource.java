/*
 * Player data source for the tips plugin; by default it reports that video start is not skipped.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IQMTTipsPluginDataSource extends IVMTPluginDataSource {
    default boolean isSkipVideoStart() {
        return false;
    }
}
