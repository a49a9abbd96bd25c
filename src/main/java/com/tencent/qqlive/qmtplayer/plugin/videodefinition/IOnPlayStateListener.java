/*
 * Read-only queries for the available and current video definitions, the available and current
 * audio tracks, whether adaptive definition mode is on, and topic right-area info.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.field.TopicRightAreaInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.List;

public interface IOnPlayStateListener {
    List<VMTDefinition> getDefinitionList();

    VMTDefinition getCurDefinition();

    List<TVKNetVideoInfo.AudioTrackInfo> getAudioDefinitionList();

    TVKNetVideoInfo.AudioTrackInfo getCurAudioDefinition();

    boolean isAdaptiveDefMode();

    TopicRightAreaInfo getTopicRightAreaInfo();
}
