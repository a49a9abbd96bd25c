/*
 * Data source contract the title bar plugins read their title text from.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface ITitleBarPluginDataSource extends IVMTPluginDataSource {

    /**
     * 获取标题
     */
    CharSequence getTitle();
}
