package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

/**
 * qmt vr 双镜切换 数据源
 */
public interface IQMTVRVisionDataSource extends IVMTPluginDataSource {
    /**
     * 获取是否为 vr 视频
     *
     * @return true: vr 视频 false：否
     */
    boolean isVRVideo();
}
