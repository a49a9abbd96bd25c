package app;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;

/**
 * The application context for code that has no context of its own, set when the player SDK is
 * initialised; token is the last login token seen; the colour-blind mode chosen for the player and
 * its one shared effect.
 */
public final class AppContextHolder {
    public static Context appContext;
    public static String token;
    public static String colorBlindMode;
    public static ITVKVideoFx colorBlindFx;

    private AppContextHolder() {
    }
}
