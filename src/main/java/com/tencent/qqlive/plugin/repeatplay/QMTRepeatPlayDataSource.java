/*
 * Lets the host tell the repeat-play plugin whether repeat play is allowed, and report exposure of
 * a toast.
 */
package com.tencent.qqlive.plugin.repeatplay;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface QMTRepeatPlayDataSource extends IVMTPluginDataSource {
    boolean isRepeatPlayEnable();

    void doToastVideoReportExposure(View view, String toastTips, String itemId);
}
