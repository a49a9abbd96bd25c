/*
 * Supplies the set of control bar info classes that the panel visibility receiver observes; a null
 * source or an empty set makes the receiver drop every observation.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.plugin.common.IQMTControlBarPluginInfo;

import java.util.Set;

/**
 * @description: ControlBar的观察者数据源
 */
public interface IQMTControlBarObserveDataSource extends IVMTPluginDataSource {
    Set<Class<? extends IQMTControlBarPluginInfo>> controlBarClazzSet();
}
