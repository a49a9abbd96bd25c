/*
 * Stand-in for an internal of the QAPM performance SDK (not served), under its shipped name: the
 * init step the app posts; the stand-in monitors nothing, so it does nothing.
 */
package com.tencent.qapmsdk.base.looper;

public final class NativeStackHelper {
    public static void c() {
    }
}
