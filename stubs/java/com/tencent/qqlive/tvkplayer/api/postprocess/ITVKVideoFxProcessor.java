package com.tencent.qqlive.tvkplayer.api.postprocess;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;

/**
 * Stand-in for ITVKVideoFxProcessor of the TVK player SDK (not served by any registry).
 */
public interface ITVKVideoFxProcessor extends ITVKPostProcessor {
    void addFxModel(ITVKVideoFx videoFx);

    void removeFx(ITVKVideoFx videoFx);
}
