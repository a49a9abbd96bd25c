/*
 * State event carrying an ITVKAudioFx. The reference is kept as passed, so a null passes through
 * and the object is shared rather than copied.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.ITVKAudioFx;

public final class OnAudioEffectDisableEvent extends BasePlayerStateEvent {

    private final ITVKAudioFx audioFx;

    public OnAudioEffectDisableEvent(ITVKAudioFx audioFx) {
        this.audioFx = audioFx;
    }

    public ITVKAudioFx getAudioFx() {
        return audioFx;
    }
}
