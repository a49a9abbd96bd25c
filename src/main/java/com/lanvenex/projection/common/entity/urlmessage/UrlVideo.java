/*
 * Wraps a play-link list together with a session id, an offset and a media type that defaults to
 * video, and renders the whole tree as JSON.
 */
package com.lanvenex.projection.common.entity.urlmessage;

import androidx.annotation.Keep;

import com.google.gson.GsonBuilder;
import com.lanvenex.projection.common.entity.PlayExtraInfo;

import com.google.gson.annotations.SerializedName;

@Keep
public class UrlVideo {
    /**
     * 播放Id
     */
    @SerializedName("session_id")
    public String sessionId;

    /**
     * 偏移值
     */
    public int offset;

    /**
     * 类型
     */
    @SerializedName("media_type")
    public String mediaType = "video";
    /**
     * 播放的地址列表信息
     */
    @SerializedName("play_urls")
    public UrlListVideo mPlayUrls;

    public UrlVideo(UrlListVideo urlListVideo) {
        mPlayUrls = urlListVideo;
    }

    public UrlVideo(SingleUrlVideo singleUrlVideo) {
        mPlayUrls = new UrlListVideo(singleUrlVideo);
    }

    /**
     * Returns the same object as getPlayUrls.
     */
    public UrlListVideo getUrlListVideo() {
        return mPlayUrls;
    }

    /**
     * 轻推参数
     */
    public PlayExtraInfo playExtraInfo;

    public UrlListVideo getPlayUrls() {
        return mPlayUrls;
    }

    @Override
    public String toString() {
        // Uses a plain Gson instance instead of JsonUtils, so default Gson rules apply, including
        // leaving out null fields.
        return new GsonBuilder().create().toJson(this);
    }
}
