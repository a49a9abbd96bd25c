package com.tencent.qqlive.tvkplayer.api.vinfo;

/**
 * Stand-in for TVKVodVideoInfo of the TVK player SDK (not served by any registry): what the
 * video-info CGI answered for an on-demand video, and for which video id.
 */
public class TVKVodVideoInfo extends TVKNetVideoInfo {
    private String vid;

    public String getVid() {
        return vid;
    }
}
