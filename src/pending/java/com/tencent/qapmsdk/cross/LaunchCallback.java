/*
 * Sits between the native SDK's launch notification and the caller's listener: every callback is
 * forwarded, and the first successful React Native launch whose mask shares a bit with the
 * configured rnLaunchMask also schedules one delayed launch report on the ThreadManager looper.
 */
package com.tencent.qapmsdk.cross;

import android.os.Handler;

import com.tencent.qapmsdk.PageTracker;
import com.tencent.qapmsdk.PluginRegistry;
import com.tencent.qapmsdk.ThreadManager;
import com.tencent.qapmsdk.base.cross.listener.ICrossSdkLaunchListener;

import org.jetbrains.annotations.NotNull;

public final class LaunchCallback implements ICrossSdkLaunchListener {
    @NotNull
    private final CrossPlatform platform;
    private final ICrossSdkLaunchListener listener;
    private final CrossInfo info;

    public LaunchCallback(@NotNull CrossPlatform crossPlatform, ICrossSdkLaunchListener iCrossSdkLaunchListener, CrossInfo crossInfo) {
        platform = crossPlatform;
        listener = iCrossSdkLaunchListener;
        info = crossInfo;
    }

    public static final void reportLaunch(CrossInfo info) {
        PageTracker.INSTANCE.trackLaunch(info);
    }

    @Override
    public void callback(boolean launch, long mask, @NotNull String msg) {
        // React Native launch is reported only once, 3 seconds after the native SDK started
        if (!CrossApi.isRnLaunch && platform == CrossPlatform.ReactNative && launch && (PluginRegistry.config.rnLaunchMask & mask) > 0) {
            // The mask test passes when any bit is shared, e.g. rnLaunchMask 4 and mask 6 give 4,
            // while mask 3 gives 0; the flag is set before posting so a later callback cannot
            // schedule a second report.
            CrossApi.isRnLaunch = true;
            new Handler(ThreadManager.INSTANCE.getLooper()).postDelayed(() -> reportLaunch(info), 3000);
        }
        listener.callback(launch, mask, msg);
    }

}
