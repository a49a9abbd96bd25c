/*
 * Data source contract for the screen-mode plugin. It supplies the aspect ratio of the video
 * stream and whether tablet or phone orientation rules apply.
 */
package com.tencent.qqlive.plugin.screenmanager.datesource;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IQMTScreenModePluginDataSource extends IVMTPluginDataSource {

    /**
     * 获取视频流宽高比
     */
    float getVideoStreamRatio();

    /**
     * 是否使用平板屏幕逻辑
     *
     * @return true，表示平板横竖屏逻辑，false手机横竖屏逻辑
     */
    boolean isPadScreenLogic();
}
