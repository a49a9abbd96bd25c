/*
 * Stand-in for an internal of the TVK player engine (not served): its network type probe (1 is
 * wifi). The engine stand-in watches no network, so the type reads 0,
 * unknown.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

public final class TVKNetworkUtils {
    public static int getNetworkType() {
        return 0;
    }
}
