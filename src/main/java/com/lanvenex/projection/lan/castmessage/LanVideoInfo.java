/*
 * Converts a TsVideoInfo into the video block of a LAN cast message, keeping the ids, titles,
 * source fields and play-link list, and serializes it to JSON under the SerializedName keys.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvkExtraData;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;

import java.util.ArrayList;

import jsonutil.JsonUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 局域网投屏的视频信息
 */
@Keep
@SuppressWarnings("unused")
public class LanVideoInfo {
    public String vid = "";
    public String cid = "";
    @SerializedName("vid_title")
    public String vidTitle = "";
    @SerializedName("cid_title")
    public String cidTitle = "";
    @SerializedName("start_time")
    public long startTime = 0;
    @SerializedName("end_time")
    public long endTime = 0;
    /**
     * p2p时间位置
     */
    public long pos = 0;
    /**
     * 历史播放时间
     */
    @SerializedName("history_time")
    public long historyTime = 0;
    public LanPlayDef def;
    /**
     * 清晰度列表
     */
    public ArrayList<LanPlayDef> defList;
    public int toushe = 0;
    @SerializedName("from_platform")
    public String fromPlatform = "";
    public String pid = "";
    @SerializedName("pid_title")
    public String pidTitle = "";

    public String chid;

    @SerializedName("media_type")
    public String mediaType = "video";
    /**
     * 播放的地址列表信息
     */
    @SerializedName("play_urls")
    public UrlListVideo playUrls;
    /**
     * 额外参数
     */
    @SerializedName("tvk_extra_data")
    public TvkExtraData tvkExtraData;

    /**
     * Leaves endTime at 0 and def and defList null, because nothing here fills them.
     */
    public LanVideoInfo(TsVideoInfo videoInfo) {
        cid = videoInfo.cid;
        cidTitle = videoInfo.cidTitle;
        vid = videoInfo.vid;
        vidTitle = videoInfo.vidTitle;
        toushe = videoInfo.toushe;
        fromPlatform = videoInfo.fromPlatform;
        pid = videoInfo.pid;
        pidTitle = videoInfo.pidTitle;

        // All three positions take the offset, so an offset of 120000 sets startTime, pos and
        // historyTime to 120000.
        startTime = pos = historyTime = videoInfo.offset;

        mediaType = videoInfo.mediaType;

        // Shares the same UrlListVideo object instead of copying it, so the encryption that
        // LanBaseMessage applied before this runs is what gets sent.
        playUrls = videoInfo.playUrls;
        tvkExtraData = videoInfo.tvkExtraData;

        chid = videoInfo.chid;
    }

    /**
     * Leaves every field at its initializer.
     */
    public LanVideoInfo() {
    }

    @Override
    public String toString() {
        return JsonUtils.getGson().toJson(this);
    }
}
