/*
 * Reacts to connectivity returning by restarting whichever authentication step is in retry, with
 * initial activation taking precedence over renewal.
 */
package projection.auth;

import android.util.Log;

import com.lanvenex.aiagent.base.auth.AuthManager;

public final class NetworkChangeHandler {
    public final AuthManager authManager;

    public NetworkChangeHandler(AuthManager authManager) {
        this.authManager = authManager;
    }

    public final void onNetworkConnected(int networkType) {
        StringBuilder sb = new StringBuilder("onNetworkConnected: ");
        // Types 0, 1, 7 and 9 match ConnectivityManager's mobile, Wi-Fi, Bluetooth and Ethernet
        // constants, and any other type is logged as its number.
        sb.append(networkType != 0 ? (networkType != 1 ? (networkType != 7 ? (networkType != 9 ? Integer.toString(networkType) : "ETHERNET") : "BLUETOOTH") : "WIFI") : "MOBILE");
        Log.i("ProjectionAuthManager", sb.toString());
        if (this.authManager.initRetryTask.isRetrying()) {
            this.authManager.startInitAuth();
        } else if (this.authManager.renewalRetryTask.isRetrying()) {
            Log.i("ProjectionAuthManager", "renewalAuth");
            // Renewal is skipped when there is no token, and when neither task is retrying,
            // nothing restarts.
            if (this.authManager.authToken == null) {
                return;
            }
            this.authManager.startRenewalAuth();
        }
    }
}
