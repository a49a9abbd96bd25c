/*
 * Stand-in for an internal of the TVK player engine (not served), under its shipped name: a new
 * request id for each video-info request.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.UUID;

public final class h0_2 {
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
