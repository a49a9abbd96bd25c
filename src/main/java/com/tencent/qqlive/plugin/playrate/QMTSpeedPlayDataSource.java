/*
 * Data source for the speed plugin; getIsKeepSpeedRatio tells it whether to keep its speed instead
 * of falling back to 1.0 on loading, stop and completion.
 */
package com.tencent.qqlive.plugin.playrate;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface QMTSpeedPlayDataSource extends IVMTPluginDataSource {
    boolean getIsKeepSpeedRatio();
}
