/*
 * Stand-in for an internal of the TVK player engine (not served), under its shipped name: the init
 * step the app posts; the engine stand-in has nothing to set up, so it does nothing.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

public final class z_2 {
    public static void e() {
    }
}
