/*
 * Stand-in for the QAPM performance SDK's device info (not served), with the one member a merged
 * runnable (app.playback.DispatchRunnable kind 9) calls under its shipped name: the stand-in
 * monitors nothing, so there is no device record to collect.
 */
package com.tencent.qapmsdk.device;

public final class DeviceInfo {

    public static final class b_2 {
        public static void a(DeviceInfo info) {
        }
    }
}
