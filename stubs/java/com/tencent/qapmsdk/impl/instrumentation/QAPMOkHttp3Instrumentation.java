// Stand-in for QAPM (Tencent Application Performance Management), whose build plugin injects these calls
// into the app's screens and network code. No monitoring runs here: every call passes through.
package com.tencent.qapmsdk.impl.instrumentation;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class QAPMOkHttp3Instrumentation {
    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
