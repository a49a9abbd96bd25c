package com.tencent.qqlive.plugin.brightvolume;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

/**
 * 亮度、音量插件的数据源
 */
public interface IBrightVolumePluginDataSource extends IVMTPluginDataSource {

    /**
     * 小屏时亮度、音量浮层是否居中展示
     */
    boolean isShownCenterWhenSmallScreen();

    /**
     * 是否沉浸式状态栏
     */
    boolean isStatusBarTransparent();
}
