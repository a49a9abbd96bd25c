/*
 * Stand-in for an internal of the TVK player engine (not served), under its shipped name: its
 * thread helper, which runs a task that the app hands over with an int; the engine stand-in keeps
 * no threads of its own, so the task runs on the calling thread.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

public final class d0_2 {
    public static void c(int arg, Runnable runnable) {
        runnable.run();
    }
}
