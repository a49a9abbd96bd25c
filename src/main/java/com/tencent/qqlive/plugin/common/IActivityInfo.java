/*
 * Plugin info contract reporting whether the full-screen player page, rather than the detail page,
 * is showing.
 */
package com.tencent.qqlive.plugin.common;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class IActivityInfo extends VMTBasePluginInfo {

    /**
     * 当前页面是否是播放器全屏界面
     * @return true，全屏界面；false,详情页界面
     */
    public abstract boolean isPlayerInForeground();
}
