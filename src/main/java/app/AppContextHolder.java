package app;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;

import app.playdata.VolumeController;

/**
 * The application context for code that has no context of its own, set when the player SDK is
 * initialised; token is the last login token seen; the colour-blind mode chosen for the player and
 * its one shared effect; the casting SDK's play data once its volume is read.
 */
public final class AppContextHolder {
    /**
     * Null until the player SDK is initialised, so code that runs earlier must not read it.
     */
    public static Context appContext;
    public static String token;
    public static String colorBlindMode;
    public static ITVKVideoFx colorBlindFx;
    public static VolumeController playData;

    /**
     * No instances; only the static fields are used.
     */
    private AppContextHolder() {
    }
}
