/*
 * Holds the lock flag that the plugin sets and exposes through getSharedInfo as
 * IQMTLockScreenPluginInfo.
 */
package com.tencent.qqlive.plugin.lockscreen;

import com.tencent.qqlive.plugin.common.IQMTLockScreenPluginInfo;

public class QMTLockScreenPluginInfoImpl extends IQMTLockScreenPluginInfo {
    private boolean isLocked;

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
