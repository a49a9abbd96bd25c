/*
 * Stand-in for the QAPM performance SDK's logger (not served), with the one member a merged
 * runnable (app.playback.DispatchRunnable kind 4) calls under its shipped name: the stand-in
 * keeps no log of its own, so there is nothing to hand on.
 */
package com.tencent.qapmsdk.common.logger;

public final class Logger {

    public static final class a_2 {
        public static void a(a_2 task) {
        }
    }
}
