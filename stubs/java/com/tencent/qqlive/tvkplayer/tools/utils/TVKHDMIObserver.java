package com.tencent.qqlive.tvkplayer.tools.utils;

/**
 * Stand-in for TVKHDMIObserver of the TVK player SDK (not served by any registry), with the member
 * the captcha's merged runnable (com.aliyun.captcha.BooleanCallRunnable) calls. No HDMI port is watched here: the
 * stand-in engine plays nothing, so a plug state has no player to reach.
 */
public class TVKHDMIObserver {

    public static void a(TVKHDMIObserver observer, boolean plugged) {
    }
}
