/*
 * Carries the target of a definition switch or an audio-track switch, together with its
 * authorization context. Each constructor fills exactly one of definition and audioTrackInfo and
 * nulls the other. It also sets switchType to match, so switchType tells a reader which of the two
 * fields is populated.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.bean;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QMTDefinitionAuthInfo {

    public VMTDefinition definition;
    public TVKNetVideoInfo.AudioTrackInfo audioTrackInfo;
    @SwitchType
    public int switchType;
    /**
     * castType and entranceType are not set by either constructor, so they stay 0 unless a caller
     * assigns them.
     */
    public int castType;
    public boolean notGoPay;
    public int entranceType;
    public int pageId;


    public QMTDefinitionAuthInfo(VMTDefinition definition) {
        this.definition = definition;
        this.audioTrackInfo = null;
        this.switchType = SwitchType.DEFINITION_SWITCH;
        this.notGoPay = false;
        this.pageId = 0;
    }

    public QMTDefinitionAuthInfo(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
        this.definition = null;
        this.audioTrackInfo = audioTrackInfo;
        this.switchType = SwitchType.AUDIO_SWITCH;
        this.notGoPay = false;
        this.pageId = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchType {
        int DEFINITION_SWITCH = 0;
        int AUDIO_SWITCH = 1;
    }
}
