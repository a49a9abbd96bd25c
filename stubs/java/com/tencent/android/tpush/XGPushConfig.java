// Stand-in for TPNS com.tencent.android.tpush.XGPushConfig: no push server issues a device token here,
// so the token is always empty (RequestHeaderInterceptor then sends an empty "Token" header).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static String getToken(Context context) {
        return "";
    }
}
