package com.tencent.qqlive.tvkplayer.api.vinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TVKNetVideoInfo of the TVK player SDK (not served by any registry): what the video-info CGI answered for a video
 */
public class TVKNetVideoInfo {
    private final List<DefnInfo> definitionList = new ArrayList<>();
    private final List<AudioTrackInfo> audioTrackList = new ArrayList<>();

    private DefnInfo curDefinition;
    private int queueStatus;
    private int queueRank;
    private String queueSessionKey;
    private int queueVipJump;
    private String errtitle;
    private String errInfo;
    private int mshot;
    private int sshot;
    private float wHRadio;

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public void setCurDefinition(DefnInfo curDefinition) {
        this.curDefinition = curDefinition;
    }

    public int getQueueStatus() {
        return queueStatus;
    }

    public void setQueueStatus(int queueStatus) {
        this.queueStatus = queueStatus;
    }

    public int getQueueRank() {
        return queueRank;
    }

    public void setQueueRank(int queueRank) {
        this.queueRank = queueRank;
    }

    public String getQueueSessionKey() {
        return queueSessionKey;
    }

    public void setQueueSessionKey(String queueSessionKey) {
        this.queueSessionKey = queueSessionKey;
    }

    public int getQueueVipJump() {
        return queueVipJump;
    }

    public void setQueueVipJump(int queueVipJump) {
        this.queueVipJump = queueVipJump;
    }

    public String getErrtitle() {
        return errtitle;
    }

    public void setErrtitle(String errtitle) {
        this.errtitle = errtitle;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    public int getMshot() {
        return mshot;
    }

    public void setMshot(int mshot) {
        this.mshot = mshot;
    }

    public int getSshot() {
        return sshot;
    }

    public void setSshot(int sshot) {
        this.sshot = sshot;
    }

    public float getWHRadio() {
        return wHRadio;
    }

    public void setWHRadio(float wHRadio) {
        this.wHRadio = wHRadio;
    }

    public List<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    public List<AudioTrackInfo> getAudioTrackList() {
        return audioTrackList;
    }

    public static class DefnInfo {
        private String defn;
        private int defnId;
        private String defnName;
        private String fnName;
        private String defnRate;
        private long fileSize;
        private int vfps;
        private int audioCodec;
        private int videoCodec;
        private boolean audioOnly;
        private boolean needVipCanPlay;

        public String getDefn() {
            return defn;
        }

        public void setDefn(String defn) {
            this.defn = defn;
        }

        public int getDefnId() {
            return defnId;
        }

        public void setDefnId(int defnId) {
            this.defnId = defnId;
        }

        public String getDefnName() {
            return defnName;
        }

        public void setDefnName(String defnName) {
            this.defnName = defnName;
        }

        public String getFnName() {
            return fnName;
        }

        public void setFnName(String fnName) {
            this.fnName = fnName;
        }

        public String getDefnRate() {
            return defnRate;
        }

        public void setDefnRate(String defnRate) {
            this.defnRate = defnRate;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public int getVfps() {
            return vfps;
        }

        public void setVfps(int vfps) {
            this.vfps = vfps;
        }

        public int getAudioCodec() {
            return audioCodec;
        }

        public void setAudioCodec(int audioCodec) {
            this.audioCodec = audioCodec;
        }

        public int getVideoCodec() {
            return videoCodec;
        }

        public void setVideoCodec(int videoCodec) {
            this.videoCodec = videoCodec;
        }

        public boolean isAudioOnly() {
            return audioOnly;
        }

        public void setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
        }

        public boolean isNeedVipCanPlay() {
            return needVipCanPlay;
        }

        public void setNeedVipCanPlay(boolean needVipCanPlay) {
            this.needVipCanPlay = needVipCanPlay;
        }
    }

    public static class AudioTrackInfo {
        private int audioType;
        private String audioShowName;
        private String audioTrack;

        public int getAudioType() {
            return audioType;
        }

        public void setAudioType(int audioType) {
            this.audioType = audioType;
        }

        public String getAudioShowName() {
            return audioShowName;
        }

        public void setAudioShowName(String audioShowName) {
            this.audioShowName = audioShowName;
        }

        public String getAudioTrack() {
            return audioTrack;
        }

        public void setAudioTrack(String audioTrack) {
            this.audioTrack = audioTrack;
        }
    }
}
