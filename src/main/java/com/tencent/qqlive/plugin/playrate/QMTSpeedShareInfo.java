/*
 * Info the speed plugin shares with others: whether speed play is enabled, set by refreshSpeedPlay
 * from the video's config and cleared on detach.
 */
package com.tencent.qqlive.plugin.playrate;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public class QMTSpeedShareInfo extends VMTBasePluginInfo {

    private boolean mIsEnableSpeedPlugin;

    public boolean isEnableSpeedPlugin() {
        return mIsEnableSpeedPlugin;
    }

    public void setIsEnableSpeedPlugin(boolean isEnableSpeedPlugin) {
        this.mIsEnableSpeedPlugin = isEnableSpeedPlugin;
    }
}
