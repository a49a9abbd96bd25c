/*
 * Stand-in for an internal of the TVK player engine (not served): the modules an engine error is
 * raised in (Module.a: the video-info CGI).
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

public final class TVKErrorCodes {
    public enum Module {
        a
    }
}
