package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * Stand-in for ITVKVRFx of the TVK player SDK (not served by any registry).
 */
public interface ITVKVRFx extends ITVKVideoFx {
    void setVrViewPattern(int pattern);

    void doRotate(float angleX, float angleY, float angleZ);
}
