/*
 * Intent event carrying only an IVMTAudioFxOperateCallback and no ITVKAudioFx, unlike the add and
 * remove requests.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public final class RequestClearAudioFxEvent extends BasePlayerIntentEvent {

    /**
     * Stored without a null check.
     */
    private final IVMTAudioFxOperateCallback operateCallback;

    public RequestClearAudioFxEvent(IVMTAudioFxOperateCallback operateCallback) {
        this.operateCallback = operateCallback;
    }

    public IVMTAudioFxOperateCallback getOperateCallback() {
        return operateCallback;
    }
}
