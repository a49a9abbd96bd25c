// Stand-in for TPNS com.tencent.android.tpush.common.BroadcastAgent (the push SDK is not served by any
// registry): sends and registers broadcasts through the given context.
package com.tencent.android.tpush.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastAgent {

    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    /** flags as Context.registerReceiver takes them (4: RECEIVER_NOT_EXPORTED). */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }
}
