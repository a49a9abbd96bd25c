/*
 * Decides whether the app can use the network by reading the active network's capabilities, and
 * tests strings for being non-null and non-empty. Both methods are static and share no state.
 */
package com.aliyun.TigerTally.jni;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

public class NetworkChecker {
    public static boolean hasNetworkAccess(final Activity activity) {
        PackageManager pm = activity.getPackageManager();
        int has_perm = pm.checkPermission(
                Manifest.permission.ACCESS_NETWORK_STATE,
                activity.getPackageName());
        // When the permission or the connectivity service is missing, access is reported as
        // available rather than blocked.
        if (has_perm != PackageManager.PERMISSION_GRANTED) {
            Log.e("TigerTally-Java", "no access_network_state permission");
            return true;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                activity.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            Log.e("TigerTally-Java", "get connectivity manager failed");
            return true;
        }
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
        // No active network, or one with no capabilities, yields null here and so false.
        if (nc == null) {
            return false;
        }
        // Either the internet capability or a validated connection is enough to count as access.
        return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * Null and "" both give false; whitespace such as " " gives true.
     */
    public static boolean isNonEmpty(final String text) {
        if (null == text) {
            return false;
        }
        return !text.isEmpty();
    }
}
