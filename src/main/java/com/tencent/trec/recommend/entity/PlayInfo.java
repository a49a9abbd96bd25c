/*
 * Carries the playback details of one video in a recommendation item, copied field by field from a
 * JSON object and exposed read-only.
 */
package com.tencent.trec.recommend.entity;

import org.json.JSONObject;

/**
 * 视频推荐接口返回的data中items里的VideoInfo中PlayInfo的entity
 */
public class PlayInfo {
    private String format;
    private int fileSize;
    private String url;
    private int height;
    private int width;

    public PlayInfo(JSONObject playInfo) {
        // A null object leaves the strings null and the numbers 0 rather than throwing.
        if (playInfo != null) {
            this.format = playInfo.optString("Format");
            // optInt gives 0 for an absent or non-numeric key and optString gives an empty string,
            // unlike the nulls that a null object leaves.
            this.fileSize = playInfo.optInt("FileSize");
            this.url = playInfo.optString("Url");
            this.height = playInfo.optInt("Height");
            this.width = playInfo.optInt("Width");
        }
    }

    public String getFormat() {
        return format;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "PlayInfo{"
                + "format='" + format + '\''
                + ", fileSize=" + fileSize
                + ", url='" + url + '\''
                + ", height=" + height
                + ", width=" + width
                + '}';
    }
}
