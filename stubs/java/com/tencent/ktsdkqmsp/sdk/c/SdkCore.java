/*
 * Stand-in for the security SDK's core (ktsdkqmsp, not served; the tree's own copy,
 * sdk/core/SdkCore, waits in src/pending over internals it lacks): the members
 * app.bridge.ConfigListener's native version check reads. The SDK's native library is not in the
 * tree, so it is never loaded (initialized stays false) and the native call answers 29, failed.
 */
package com.tencent.ktsdkqmsp.sdk.c;

import android.content.Context;

public final class SdkCore {
    /** Set once the native library is loaded. */
    public static boolean initialized;
    /** The native version, once read. */
    public int nativeVersion;
    /** Set once the native version has been read. */
    public boolean nativeVersionRead;
    public Object d;

    public static int dispatch(long command, long flags, Object environment, Object data, Context context, Object[] out) {
        return 29;
    }
}
