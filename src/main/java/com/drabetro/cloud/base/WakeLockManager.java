package com.drabetro.cloud.base;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on while a live stream plays.
 */
public class WakeLockManager {
    private final PowerManager.WakeLock wakeLock;

    public WakeLockManager(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Without the power service the lock is null, and both calls below do nothing.
        wakeLock = manager == null ? null : manager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cloud:live");
    }

    public void acquireWakeLock() {
        // Wake locks count acquires by default. The isHeld check keeps repeated calls from needing
        // as many releases.
        if (wakeLock != null && !wakeLock.isHeld()) {
            // No timeout: the lock is held until releaseWakeLock.
            wakeLock.acquire();
        }
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
