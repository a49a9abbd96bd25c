/*
 * Stand-in for an internal of the TVK player engine (not served), under its shipped name: its
 * network type probe (1 is wifi). The engine stand-in watches no network, so the type reads 0,
 * unknown.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

public final class x_2 {
    public static int b() {
        return 0;
    }
}
