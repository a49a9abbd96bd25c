/*
 * Intent event addressed to QMTPlayerRotatePlugin that carries a single boolean fixed at
 * construction. The receiver reads it through lockAutoRotation, which is a plain accessor and
 * changes nothing despite its verb-like name.
 */
package com.tencent.qqlive.plugin.screenrotate.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.screenrotate.QMTPlayerRotatePlugin;

public class RequestLockAutoRotationEvent implements IVMTIntentEvent {

    private final boolean mLockAutoRotation;

    public RequestLockAutoRotationEvent(boolean lockAutoRotation) {
        mLockAutoRotation = lockAutoRotation;
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getReceiver() {
        return QMTPlayerRotatePlugin.class;
    }

    public boolean lockAutoRotation() {
        return mLockAutoRotation;
    }
}
