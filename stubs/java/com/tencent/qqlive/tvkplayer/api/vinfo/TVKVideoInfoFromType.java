/*
 * Stand-in for TVKVideoInfoFromType of the TVK player SDK (not served): where a video info came from.
 */
package com.tencent.qqlive.tvkplayer.api.vinfo;

public enum TVKVideoInfoFromType {
    FROM_TYPE_CGI, FROM_TYPE_DL_PROXY
}
