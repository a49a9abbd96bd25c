package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import android.content.Context;

/**
 * Process-wide settings of the player, set once by the SVP init task and read by the player
 * framework and its plugins. The switches keep their defaults: no tracing, reports and the seek
 * and stop variants off.
 */
public final class VMTPlayerInitConfig {
    private static Context sAppContext;
    private static boolean sIsDebug;
    private static boolean sOpenTrace;
    private static boolean sReportOnChildThread;
    private static boolean sAfterSeekForcePlayEnable;

    /**
     * Public and writable, so any code may flip these process-wide switches. Both start false.
     */
    public static boolean isStopOptimizationEnable;
    public static boolean isXmlAssetOpenAddConfigEnable;

    private VMTPlayerInitConfig() {
    }

    /**
     * Keeps the application context, so the static field never holds an activity, and falls back
     * to the given context when that is null. A second call replaces both values.
     */
    public static void init(Context context, boolean isDebug) {
        Context app = context.getApplicationContext();
        sAppContext = app != null ? app : context;
        sIsDebug = isDebug;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static boolean getIsDebug() {
        return sIsDebug;
    }

    public static boolean isOpenTrace() {
        return sOpenTrace;
    }

    public static boolean isReportOnChildThread() {
        return sReportOnChildThread;
    }

    public static boolean isAfterSeekForcePlayEnable() {
        return sAfterSeekForcePlayEnable;
    }
}
