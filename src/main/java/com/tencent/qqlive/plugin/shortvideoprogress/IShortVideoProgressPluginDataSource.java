/*
 * Lets a host supply progress-bar styling. Any getter may return null, which keeps the default on
 * attach or the current style on a later change.
 */
package com.tencent.qqlive.plugin.shortvideoprogress;

import android.graphics.drawable.Drawable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.plugin.common.PaddingInfo;

public interface IShortVideoProgressPluginDataSource extends IVMTPluginDataSource {

    Drawable getProgressBarStyle();
    Drawable getProgressThumbStyle();
    Float getProgressHeight();
    PaddingInfo getProgressPadding();
}
