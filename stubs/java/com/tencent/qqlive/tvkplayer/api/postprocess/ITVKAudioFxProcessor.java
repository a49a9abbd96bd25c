package com.tencent.qqlive.tvkplayer.api.postprocess;

import com.tencent.qqlive.tvkplayer.api.TVKAudioEffectInfo;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.ITVKAudioFx;

/**
 * Stand-in for ITVKAudioFxProcessor of the TVK player SDK (not served by any registry).
 */
public interface ITVKAudioFxProcessor extends ITVKPostProcessor {
    boolean addEffect(ITVKAudioFx audioFx);

    void removeEffect(ITVKAudioFx audioFx);

    void removeAllEffects();

    TVKAudioEffectInfo[] getSupportedAudioEffectInfo();
}
