/*
 * Stand-in for the QAPM performance SDK's cross-platform bridge (not served; the tree's own copy
 * waits in src/pending over SDK internals it lacks), with the one member a merged runnable
 * (app.playback.DispatchRunnable kind 8) calls under its shipped name: the stand-in monitors
 * nothing, so a platform's info is not registered anywhere.
 */
package com.tencent.qapmsdk.cross;

public final class CrossApi {

    public static final class b {
        public static void a(CrossInfo info) {
        }
    }
}
