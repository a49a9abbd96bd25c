package com.tencent.qqlive.qmtplayer.plugin.screenshot;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

/**
 * 截帧功能数据源
 */
public interface IQMTScreenShotPluginDataSource extends IVMTPluginDataSource {

    /**
     * 是否使用讨论区分享模式截图
     */
    boolean useDiscussStyle(String vid);


    /**
     * 是否可以分享到圈子
     */
    boolean canShareCircle();

    /**
     * 分享到圈子的circleKey
     */
    String getCircleShareKey();

    /**
     * 是否为中部样式的详情
     */
    boolean isMidDetailStyle();
}
