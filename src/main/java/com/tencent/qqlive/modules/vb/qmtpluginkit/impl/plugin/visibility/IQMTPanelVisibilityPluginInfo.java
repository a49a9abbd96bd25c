/*
 * Shared info that other plugins read through getSharedInfo to learn whether the panel is
 * currently shown.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class IQMTPanelVisibilityPluginInfo extends VMTBasePluginInfo {
    /**
     * @return Panel是否可见
     */
    public abstract boolean isVisible();
}
