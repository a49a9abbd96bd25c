/*
 * Stand-in for an internal of the TVK player engine (not served): its configuration lookup by
 * key. The engine stand-in is given no configuration, so every key reads
 * empty.
 */
package com.tencent.qqlive.tvkplayer.tools.config;

public final class TVKConfig {
    public static String getString(String key) {
        return "";
    }
}
