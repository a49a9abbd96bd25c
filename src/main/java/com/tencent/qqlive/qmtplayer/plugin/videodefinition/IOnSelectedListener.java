/*
 * Callbacks for a chosen video definition, a chosen audio track, and a guide-button click carrying
 * its jump type.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public interface IOnSelectedListener {
    void onDefinitionSelected(VMTDefinition selectedDefinition);

    void onAudioSelected(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo);

    void onNewGuideButtonClick(int jumpType);
}
