package com.tencent.qqlive.tvkplayer.api.postprocess.effect;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.ITVKAudioFx;

/**
 * 3D音效后处理模块
 */
public interface ITVKSurroundFx extends ITVKAudioFx {

    /**
     * 设置模型文件路径
     */
    void setModelPath(String modelPath);

}
