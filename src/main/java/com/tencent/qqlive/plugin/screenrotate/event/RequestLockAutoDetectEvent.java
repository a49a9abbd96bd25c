/*
 * Intent event addressed to QMTPlayerRotatePlugin. It carries one boolean, fixed at construction,
 * which the receiver reads through isLockAuto.
 */
package com.tencent.qqlive.plugin.screenrotate.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.screenrotate.QMTPlayerRotatePlugin;

public class RequestLockAutoDetectEvent implements IVMTIntentEvent {

    private final boolean mLockAuto;

    public RequestLockAutoDetectEvent(boolean lockAuto) {
        mLockAuto = lockAuto;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTPlayerRotatePlugin.class;
    }

    public boolean isLockAuto() {
        return mLockAuto;
    }
}
