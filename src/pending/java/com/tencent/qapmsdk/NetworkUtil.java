/*
 * Classifies the current connection as "wifi", "mobile" or "undefined" from the active
 * NetworkInfo, using the context held by TrafficMonitor's config.
 */
package com.tencent.qapmsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qapmsdk.socket.TrafficMonitor;

public class NetworkUtil {

    public static String getNetworkType() {
        Context context = TrafficMonitor.config().getContext();
        if (context == null) {
            return "undefined";
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A missing or unconnected network throws, so the catch below maps it to "undefined",
            // the same result as any lookup failure.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                throw new RuntimeException();
            } else if (activeNetworkInfo.getType() == 1) {
                return "wifi";
            } else {
                return "mobile";
            }
        } catch (Throwable e) {
            return "undefined";
        }
    }
}
