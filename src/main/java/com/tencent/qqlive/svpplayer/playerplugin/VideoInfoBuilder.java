/*
 * Collects playback settings through chained setters and turns them into a VMTVideoInfo, wrapping
 * a new VMTAsset, in build(). playLocalVideo or playOnlineVideo picks the play type and the
 * source. The type decides whether that source goes into the asset's filePath or its vid. A name
 * passed to setDefinition turns the same source into one more entry in the definition list.
 */
package com.tencent.qqlive.svpplayer.playerplugin;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTAsset;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VideoInfoBuilder {

    private String mDefinitionName;
    private long mSkipTail;
    private long mSkipIntro;
    private boolean mAutoPlay;
    private String mVideoUrl;
    private Map<String, String> mHttpHeaders = new LinkedHashMap<>();
    /**
     * Filled in the order of addDefinition calls, and build appends the setDefinition entry after
     * these.
     */
    private ArrayList<VMTDefinition> mDefinitions = new ArrayList<>();

    // -1 until playLocalVideo (4) or playOnlineVideo (5) is called
    private int playType = -1;

    /**
     * Unless overridden, these defaults reach the video info: 30 fps, bit depth 8, codec type 0
     * and audio vivid off.
     */
    private int mUrlFps =30;
    private int mUrlBitDepth = 8;
    private int mUrlCodecType;
    private boolean mUrlAudioVivid;


    public final VideoInfoBuilder addDefinition(String def, String url) {
        mDefinitions.add(VMTDefinition.fromNames(def).setUrl(url));
        return this;
    }

    /**
     * Each call makes a new asset and video info but appends to the same mDefinitions. If a
     * definition name is set, calling build twice leaves that entry in the list twice.
     */
    public final VMTVideoInfo build() {
        VMTAsset vmtAsset = new VMTAsset();
        VMTVideoInfo vmtVideoInfo = new VMTVideoInfo(vmtAsset);
        vmtVideoInfo.appointedSkipEndMs = mSkipTail;
        vmtVideoInfo.appointedSkipStartMs = mSkipIntro;
        // Without setDefinition, no current definition is set and the play URL reaches only the
        // asset.
        if (mDefinitionName != null) {
            VMTDefinition vmtDefinition = VMTDefinition.fromNames(mDefinitionName);
            vmtVideoInfo.definition = vmtDefinition;
            mDefinitions.add(vmtDefinition.setUrl(mVideoUrl));
        }
        vmtVideoInfo.setAutoPlay(mAutoPlay);

        vmtVideoInfo.vmtAsset.playType = playType;
        // If neither play method was called, playType stays -1 and the URL goes into neither
        // filePath nor vid.
        if(playType == 4) {
            vmtVideoInfo.vmtAsset.filePath = mVideoUrl;
        } else if(playType == 5) {
            vmtVideoInfo.vmtAsset.vid = mVideoUrl;
        }
        vmtVideoInfo.urlFps = mUrlFps;
        vmtVideoInfo.urlBitdepth = mUrlBitDepth;
        vmtVideoInfo.urlCodecType = mUrlCodecType;
        vmtVideoInfo.urlAudioVivid = mUrlAudioVivid;

        // The header map is passed by reference, including a map given to setHttpHeaders or a null
        // one.
        vmtVideoInfo.httpHeaders = mHttpHeaders;
        vmtVideoInfo.setDefinitions(mDefinitions);
        return vmtVideoInfo;
    }

    public final VideoInfoBuilder playLocalVideo(String videoUrl) {
        mVideoUrl = videoUrl;
        playType = 4;
        return this;
    }

    /**
     * Whichever of playLocalVideo and playOnlineVideo is called last sets both the URL and the
     * type.
     */
    public final VideoInfoBuilder playOnlineVideo(String videoUrl) {
        mVideoUrl = videoUrl;
        playType = 5;
        return this;
    }

    public final VideoInfoBuilder setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public final VideoInfoBuilder setBitDepth(int bitDepth) {
        mUrlBitDepth = bitDepth;
        return this;
    }

    public final VideoInfoBuilder setCodecType(int codecType) {
        mUrlCodecType = codecType;
        return this;
    }

    public final VideoInfoBuilder setDefinition(String def) {
        mDefinitionName = def;
        return this;
    }

    public final VideoInfoBuilder setFps(int fps) {
        mUrlFps = fps;
        return this;
    }

    public final VideoInfoBuilder setHttpHeaders(Map<String, String> headers) {
        mHttpHeaders = headers;
        return this;
    }

    public final VideoInfoBuilder setIsAudioVivid(boolean audioVivid) {
        mUrlAudioVivid = audioVivid;
        return this;
    }

    public final VideoInfoBuilder setSkipIntro(long tSkipIntro) {
        mSkipIntro = tSkipIntro;
        return this;
    }

    public final VideoInfoBuilder setSkipTail(long tSkipTail) {
        mSkipTail = tSkipTail;
        return this;
    }

}
