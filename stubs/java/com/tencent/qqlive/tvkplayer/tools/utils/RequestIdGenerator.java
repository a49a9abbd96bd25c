/*
 * Stand-in for an internal of the TVK player engine (not served): a new request id for each
 * video-info request.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.UUID;

public final class RequestIdGenerator {
    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
