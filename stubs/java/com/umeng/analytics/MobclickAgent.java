// Stand-in for Umeng's com.umeng.analytics.MobclickAgent: no Umeng analytics service is reached, so an
// event only goes to logcat.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
