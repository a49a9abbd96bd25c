// Stand-in for QAPM (Tencent Application Performance Management), whose build plugin injects these calls
// into the app's screens and network code. No monitoring runs here: every call passes through.
package com.tencent.qapmsdk.impl.httpOprate;

import okhttp3.Call;

public class InterceptorCallMap {
    public static void addInterceptorStartTime(Call call, String interceptorName) {
    }

    public static void addInterceptorEndTime(Call call, String interceptorName) {
    }
}
