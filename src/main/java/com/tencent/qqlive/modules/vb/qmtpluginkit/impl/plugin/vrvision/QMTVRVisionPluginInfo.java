package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

/**
 * 向其他插件侧暴露插件信息
 */
public class QMTVRVisionPluginInfo extends VMTBasePluginInfo {
}
