package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.TVKAudioEffectType;

/**
 * Stand-in for TVKAudioEffectInfo of the TVK player SDK (not served by any registry): an audio effect the media offers
 */
public class TVKAudioEffectInfo {
    private TVKAudioEffectType effectType;
    private boolean selected;

    public TVKAudioEffectType getEffectType() {
        return effectType;
    }

    public void setEffectType(TVKAudioEffectType effectType) {
        this.effectType = effectType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
