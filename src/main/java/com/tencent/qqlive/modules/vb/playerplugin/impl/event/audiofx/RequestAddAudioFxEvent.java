/*
 * Intent event that pairs the audio effect to add with a callback for the operation's integer
 * result code; neither argument is checked for null.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.ITVKAudioFx;

public final class RequestAddAudioFxEvent extends BasePlayerIntentEvent {

    private final ITVKAudioFx audioFx;

    /**
     * May be null, because the constructor accepts whatever is passed, so handlers must not assume
     * it is present before calling onAudioFxOperateResult.
     */
    private final IVMTAudioFxOperateCallback operateCallback;

    public RequestAddAudioFxEvent(ITVKAudioFx audioFx, IVMTAudioFxOperateCallback operateCallback) {
        this.audioFx = audioFx;
        this.operateCallback = operateCallback;
    }

    public ITVKAudioFx getAudioFx() {
        return audioFx;
    }

    public IVMTAudioFxOperateCallback getOperateCallback() {
        return operateCallback;
    }
}
