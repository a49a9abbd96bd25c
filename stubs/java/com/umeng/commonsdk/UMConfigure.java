// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure: no Umeng analytics service is reached.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
