/*
 * Carries the new lock state as an immutable event that QMTLockScreenPlugin posts whenever the
 * screen is locked or unlocked; getSender names that plugin as its source.
 */
package com.tencent.qqlive.plugin.lockscreen;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class OnQMTLockScreenEvent implements IVMTStateEvent {
    private final boolean mIsLocked;

    public OnQMTLockScreenEvent(boolean isLocked) {
        mIsLocked = isLocked;
    }

    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTLockScreenPlugin.class;
    }

    public final boolean isLocked() {
        return mIsLocked;
    }

}
