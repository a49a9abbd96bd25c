/*
 * One selectable quality entry that holds either a video definition or an audio track. The quality
 * type set by the constructor tells which of the two fields is filled.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.item;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionConstant;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public class PlayerQualityItem {
    private VMTDefinition mVideoDefinition;
    private TVKNetVideoInfo.AudioTrackInfo mAudioTrackInfo;
    private final VideoDefinitionConstant.NormalQualityType mQualityType;

    /**
     * Marks the entry as Video; the audio track field stays null.
     */
    public PlayerQualityItem(VMTDefinition videoDefinition) {
        mQualityType = VideoDefinitionConstant.NormalQualityType.Video;
        mVideoDefinition = videoDefinition;
    }

    /**
     * Marks the entry as Audio; the video definition field stays null.
     */
    public PlayerQualityItem(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
        mQualityType = VideoDefinitionConstant.NormalQualityType.Audio;
        mAudioTrackInfo = audioTrackInfo;
    }

    public TVKNetVideoInfo.AudioTrackInfo getAudioTrackInfo() {
        return mAudioTrackInfo;
    }

    public VideoDefinitionConstant.NormalQualityType getQualityType() {
        return mQualityType;
    }

    public VMTDefinition getVideoDefinition() {
        return mVideoDefinition;
    }
}
