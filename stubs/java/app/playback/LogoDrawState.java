/*
 * Stand-in for the TVK player engine's dark-logo drawer (not served), under the name the tree gives
 * it: the members its flicker task and app.playback.DispatchRunnable kind 0 use. The engine
 * stand-in renders no video, so the drawer only keeps the alpha it is given and draws nothing.
 */
package app.playback;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKDarkLogoInfo;

public final class LogoDrawState {
    public TVKDarkLogoInfo logoInfo = new TVKDarkLogoInfo();
    /** Milliseconds a flicker keeps its alpha before the default alpha comes back. */
    public long flickerInterval;
    public int alpha = 255;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
