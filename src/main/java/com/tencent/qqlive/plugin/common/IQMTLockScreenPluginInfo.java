/*
 * Plugin info contract reporting whether the player's screen lock is engaged.
 */
package com.tencent.qqlive.plugin.common;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class IQMTLockScreenPluginInfo extends VMTBasePluginInfo {
    /**
     * 是否锁定
     *
     * @return true锁定; false解锁
     */
    public abstract boolean isLocked();
}
