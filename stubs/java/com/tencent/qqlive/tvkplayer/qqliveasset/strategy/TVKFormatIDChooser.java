/*
 * Stand-in for TVKFormatIDChooser of the TVK player SDK (not served): the stream format a
 * video-info request asks for; the stand-in engine has one, the default (0).
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.strategy;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

public final class TVKFormatIDChooser {
    public static int chooseFormatID(TVKPlayerVideoInfo videoInfo) {
        return 0;
    }
}
