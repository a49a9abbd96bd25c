// Stand-in for QAPM (Tencent Application Performance Management), whose build plugin injects these calls
// into the app's screens and network code. No monitoring runs here: every call passes through.
package com.tencent.qapmsdk.impl.instrumentation;

public class QAPMTraceEngine {
    public static void startTracing(String name) {
    }
}
