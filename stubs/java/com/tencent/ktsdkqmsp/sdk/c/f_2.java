/*
 * Stand-in for the security SDK's core (ktsdkqmsp, not served; the tree's own copy,
 * sdk/core/SdkCore, waits in src/pending over internals it lacks), under its shipped name: the
 * members app.bridge.ConfigListener's native version check reads. The SDK's native library is not
 * in the tree, so it is never loaded (h stays false) and the native call answers 29, failed.
 */
package com.tencent.ktsdkqmsp.sdk.c;

import android.content.Context;

public final class f_2 {
    /** Set once the native library is loaded. */
    public static boolean h;
    /** The native version, once read. */
    public int a;
    /** Set once the native version has been read. */
    public boolean b;
    public Object d;

    public static int a(long command, long flags, Object environment, Object data, Context context, Object[] out) {
        return 29;
    }
}
