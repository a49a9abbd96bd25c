/*
 * Stand-in for an internal of the TVK player engine (not served), under its shipped name: the
 * modules an engine error is raised in (a_2.a: the video-info CGI).
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

public final class d_2 {
    public enum a_2 {
        a
    }
}
