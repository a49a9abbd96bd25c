/*
 * Carries one playback item between the app's VideoInfo model, URL-based casting requests and
 * playback reports. It is built either from a VideoInfo, copying ids, titles, timing, clarity and
 * play rights, or from a UrlVideo, taking its single URL entry and start position. It converts
 * back through copy, toVideoInfo or toReportVideoInfo. Clarity entries, play rights and extra data
 * get new objects, while playExtraInfo and playUrls are shared by reference. toString renders the
 * object through JsonUtils.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.annotations.SerializedName;

import report.ReportVideoInfo;

import jsonutil.JsonUtils;

@Keep
public class TsVideoInfo {
    public String cid;
    @SerializedName("cid_title")
    public String cidTitle;
    public String lid;
    @SerializedName("lid_title")
    public String lidTitle;
    public String vid;
    @SerializedName("vid_title")
    public String vidTitle;
    public String pid;
    @SerializedName("pid_title")
    public String pidTitle;
    public long duration;
    public long offset;
    @SerializedName("session_id")
    public String sessionId;
    public ClarityInfo clarity;
    /**
     * Kept as a CopyOnWriteArrayList here; toVideoInfo turns it into a plain ArrayList.
     */
    public CopyOnWriteArrayList<ClarityInfo> clarityList;
    @SerializedName("is_skip_op")
    public boolean isSkipOp;
    @SerializedName("is_play_ad")
    public boolean isPlayAd;
    @SerializedName("from_platform")
    public String fromPlatform;
    public ArrayList<Integer> playright;
    public int toushe = 0;
    @SerializedName("media_type")
    public String mediaType = "video";
    public String status;
    public String url;
    public String result;
    @SerializedName("tvk_extra_data")
    public TvkExtraData tvkExtraData;
    public PlayExtraInfo playExtraInfo;
    public String chid;
    @SerializedName("play_urls")
    public UrlListVideo playUrls;


    public TsVideoInfo() {

    }

    /**
     * Clarity objects are deep-copied so later edits on either side do not leak across. Null
     * entries are dropped, so a list [a, null, b] becomes copies of a and b only.
     */
    public TsVideoInfo(VideoInfo other, String sessionId) {
        cid = other.cid;
        cidTitle = other.cidTitle;
        lid = other.lid;
        lidTitle = other.lidTitle;
        vid = other.vid;
        vidTitle = other.vidTitle;
        pid = other.pid;
        pidTitle = other.pidTitle;
        duration = other.duration;
        offset = other.offset;
        this.sessionId = sessionId;
        if (other.clarity != null) {
            clarity = new ClarityInfo();
            clarity.name = other.clarity.name;
            clarity.value = other.clarity.value;
        }
        // An empty source list stays null here rather than becoming an empty list; playright below
        // behaves the same way.
        if (other.clarityList != null && other.clarityList.size() > 0) {
            clarityList = new CopyOnWriteArrayList<>();
            for (ClarityInfo cl : other.clarityList) {
                if (cl != null) {
                    ClarityInfo mClarity = new ClarityInfo();
                    mClarity.name = cl.name;
                    mClarity.value = cl.value;
                    clarityList.add(mClarity);
                }
            }
        }
        isSkipOp = other.isSkipOp;
        isPlayAd = other.isPlayAd;
        fromPlatform = other.fromPlatform;
        if (other.playright != null && other.playright.size() > 0) {
            playright = new ArrayList<>();
            playright.addAll(other.playright);
        }
        toushe = other.toushe;
        status = other.status;
        // Shared reference: a change to playExtraInfo is seen by both objects.
        playExtraInfo = other.playExtraInfo;
        if (other.tvkExtraData != null) {
            // Cloned so that later map edits on the source do not change this item.
            tvkExtraData = other.tvkExtraData.clone();
        }
        chid = other.chid;
    }

    /**
     * Only media type, offset, URLs, session and playExtraInfo are set. cid, vid and the other id
     * fields stay null.
     */
    public TsVideoInfo(UrlVideo other, String sessionId) {
        mediaType = other.mediaType;
        offset = other.offset;
        playUrls = other.getPlayUrls();
        this.sessionId = sessionId;
        // Without playUrls, url and vidTitle remain null and offset is taken as given.
        if (playUrls != null) {
            SingleUrlVideo singleUrlVideo = playUrls.getSingleUrlVideo();
            url = singleUrlVideo.url;
            vidTitle = singleUrlVideo.title;
            // A non-positive offset falls back to the URL's start position. Offset 0 with startPos
            // 30 gives 30, while offset 10 keeps 10.
            if (offset <= 0 && singleUrlVideo.startPos > 0) {
                offset = singleUrlVideo.startPos;
            }
        }
        playExtraInfo = other.playExtraInfo;
    }

    /**
     * Copies every field except result. Clarity, playright and tvkExtraData get new objects, while
     * playUrls and playExtraInfo are shared.
     */
    public TsVideoInfo copy() {
        TsVideoInfo mInfo = new TsVideoInfo();
        mInfo.cid = cid;
        mInfo.cidTitle = cidTitle;
        mInfo.lid = lid;
        mInfo.lidTitle = lidTitle;
        mInfo.vid = vid;
        mInfo.vidTitle = vidTitle;
        mInfo.pid = pid;
        mInfo.pidTitle = pidTitle;
        mInfo.duration = duration;
        mInfo.offset = offset;
        mInfo.sessionId = sessionId;
        if (clarity != null) {
            mInfo.clarity = new ClarityInfo();
            mInfo.clarity.name = clarity.name;
            mInfo.clarity.value = clarity.value;
        }
        if (clarityList != null && clarityList.size() > 0) {
            mInfo.clarityList = new CopyOnWriteArrayList<>();
            for (ClarityInfo cl : clarityList) {
                if (cl != null) {
                    ClarityInfo mClarity = new ClarityInfo();
                    mClarity.name = cl.name;
                    mClarity.value = cl.value;
                    mInfo.clarityList.add(mClarity);
                }
            }
        }
        mInfo.isSkipOp = isSkipOp;
        mInfo.isPlayAd = isPlayAd;
        mInfo.fromPlatform = fromPlatform;
        if (playright != null && playright.size() > 0) {
            mInfo.playright = new ArrayList<>();
            mInfo.playright.addAll(playright);
        }
        mInfo.toushe = toushe;
        mInfo.status = status;
        mInfo.url = url;
        mInfo.mediaType = mediaType;
        mInfo.playUrls = playUrls;
        mInfo.playExtraInfo = playExtraInfo;
        if (tvkExtraData != null) {
            mInfo.tvkExtraData = tvkExtraData.clone();
        }
        mInfo.chid = chid;
        return mInfo;
    }

    /**
     * Carries result but not url, mediaType or playUrls across to the VideoInfo.
     */
    public VideoInfo toVideoInfo() {
        VideoInfo other = new VideoInfo();
        other.cid = cid;
        other.cidTitle = cidTitle;
        other.lid = lid;
        other.lidTitle = lidTitle;
        other.vid = vid;
        other.vidTitle = vidTitle;
        other.pid = pid;
        other.pidTitle = pidTitle;
        other.duration = duration;
        other.offset = offset;
        other.sessionId = sessionId;
        if (clarity != null) {
            other.clarity = new ClarityInfo();
            other.clarity.name = clarity.name;
            other.clarity.value = clarity.value;
        }
        if (clarityList != null && clarityList.size() > 0) {
            // Converts the CopyOnWriteArrayList into a plain ArrayList, again skipping null
            // entries.
            other.clarityList = new ArrayList<>();
            for (ClarityInfo cl : clarityList) {
                if (cl != null) {
                    ClarityInfo mClarity = new ClarityInfo();
                    mClarity.name = cl.name;
                    mClarity.value = cl.value;
                    other.clarityList.add(mClarity);
                }
            }
        }
        other.isSkipOp = isSkipOp;
        other.isPlayAd = isPlayAd;
        other.fromPlatform = fromPlatform;
        if (playright != null && playright.size() > 0) {
            other.playright = new ArrayList<>();
            other.playright.addAll(playright);
        }
        other.toushe = toushe;
        other.status = status;
        other.result = result;
        other.playExtraInfo = playExtraInfo;
        if (tvkExtraData != null) {
            other.tvkExtraData = tvkExtraData.clone();
        }

        other.chid = chid;
        return other;
    }

    /**
     * Takes only cid, vid, lid and url from this item. position becomes the report time, and
     * svrSessionId, not this.sessionId, identifies the report.
     */
    public ReportVideoInfo toReportVideoInfo(String svrSessionId, long position) {
        ReportVideoInfo reportVideoInfo = new ReportVideoInfo(svrSessionId);
        reportVideoInfo.cid = cid;
        reportVideoInfo.vid = vid;
        reportVideoInfo.lid = lid;
        reportVideoInfo.url = url;
        reportVideoInfo.time = position;

        return reportVideoInfo;
    }

    @Override
    public String toString() {
        return JsonUtils.getInstance().toJson(this);
    }
}
