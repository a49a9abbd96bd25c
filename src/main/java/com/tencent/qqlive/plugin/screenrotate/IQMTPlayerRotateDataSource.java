/*
 * Data source for the rotate plugin. isEnableAutoRotation is true unless overridden, and it
 * decides whether the sensor observer may be registered.
 */
package com.tencent.qqlive.plugin.screenrotate;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IQMTPlayerRotateDataSource extends IVMTPluginDataSource {

    default boolean isEnableAutoRotation() {
        return true;
    }
}
