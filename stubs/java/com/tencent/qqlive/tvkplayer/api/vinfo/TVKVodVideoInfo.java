/*
 * Stand-in for TVKVodVideoInfo of the TVK player SDK (not served): an on-demand video's info, with
 * where it came from and for which video id.
 */
package com.tencent.qqlive.tvkplayer.api.vinfo;

public class TVKVodVideoInfo extends TVKNetVideoInfo {
    private TVKVideoInfoFromType fromType = TVKVideoInfoFromType.FROM_TYPE_CGI;
    private String vid;

    public void setFromType(TVKVideoInfoFromType fromType) {
        this.fromType = fromType;
    }

    public String getVid() {
        return vid;
    }
}
