package netmonitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.utils.APN;

/**
 * The current network as the player sees it, read from ConnectivityManager on refresh.
 */
public final class NetworkState {
    private static final NetworkState INSTANCE = new NetworkState();

    public static volatile boolean sNetworkAvailable;
    public static volatile boolean videoLoading;

    public volatile APN apn = APN.UN_DETECT;
    public volatile NetworkInfo networkInfo;

    private NetworkState() {
    }

    public static NetworkState getInstance() {
        // Reads lazily: until a refresh succeeds, every getInstance call tries again.
        if (INSTANCE.apn == APN.UN_DETECT) {
            refresh();
        }
        return INSTANCE;
    }

    public static void refresh() {
        Context context = VMTPlayerInitConfig.getAppContext();
        // Without an app context nothing is read, and apn keeps its last value, UN_DETECT at
        // first.
        if (context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        INSTANCE.networkInfo = info;
        // An active network that is not connected counts as no network.
        sNetworkAvailable = info != null && info.isConnected();
        if (!sNetworkAvailable) {
            INSTANCE.apn = APN.NO_NETWORK;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            INSTANCE.apn = APN.WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            INSTANCE.apn = APN.ETHERNET;
        } else {
            // Every other connected type, including VPN and Bluetooth, is reported as MOBILE.
            INSTANCE.apn = APN.MOBILE;
        }
    }
}
