/*
 * Immutable intent event asking the player to apply an audio gain ratio; the float is stored
 * unchecked, with no range enforced.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.volume;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/**
 * 播放器设置音频增益比例事件
 */
public final class RequestSetAudioGainRatioEvent extends BasePlayerIntentEvent {

    private final float audioGainRatio;

    public RequestSetAudioGainRatioEvent(float audioGainRatio) {
        this.audioGainRatio = audioGainRatio;
    }

    public float getAudioGainRatio() {
        return audioGainRatio;
    }
}
