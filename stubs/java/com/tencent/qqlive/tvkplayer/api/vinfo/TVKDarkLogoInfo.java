/*
 * Stand-in for TVKDarkLogoInfo of the TVK player SDK (not served): the dark logo the video-info CGI
 * describes, with the alphas (in percent) the logo drawer reads. The engine stand-in asks no CGI,
 * so the values are the plain ones it starts with.
 */
package com.tencent.qqlive.tvkplayer.api.vinfo;

public class TVKDarkLogoInfo {
    private int defaultAlpha = 100;
    private final FlickerInfo flickerInfo = new FlickerInfo();

    public int getDefaultAlpha() {
        return defaultAlpha;
    }

    public FlickerInfo getFlickerInfo() {
        return flickerInfo;
    }

    public static class FlickerInfo {
        private int alpha = 100;

        public int getAlpha() {
            return alpha;
        }
    }
}
