// Stand-in for QAPM (Tencent Application Performance Management), whose build plugin injects these calls
// into the app's screens and network code. No monitoring runs here: every call passes through.
package com.tencent.qapmsdk.impl.instrumentation;

public class QAPMAppInstrumentation {
    public static void activityCreateEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityRestartBeginIns(String activityName) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String activityName) {
    }

    public static void activityResumeEndIns() {
    }
}
