/*
 * Stand-in for TVKLiveVideoInfo of the TVK player SDK (not served): a live stream's info, with the
 * ids the preload log names.
 */
package com.tencent.qqlive.tvkplayer.api.vinfo;

public class TVKLiveVideoInfo extends TVKNetVideoInfo {
    private String livePid;
    private String liveChid;

    public String getLivePid() {
        return livePid;
    }

    public String getLiveChid() {
        return liveChid;
    }
}
