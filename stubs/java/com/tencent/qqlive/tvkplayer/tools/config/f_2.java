/*
 * Stand-in for an internal of the TVK player engine (not served), under its shipped name: its
 * configuration lookup by key. The engine stand-in is given no configuration, so every key reads
 * empty.
 */
package com.tencent.qqlive.tvkplayer.tools.config;

public final class f_2 {
    public static String a(String key) {
        return "";
    }
}
