package netmonitor;

import com.tencent.qqlive.utils.APN;

/**
 * Told by the network monitor when the device gets, loses or changes its network.
 */
public interface ConnectivityChangeListener {
    void onConnected(APN apn);

    void onDisconnected(APN exApn);

    /**
     * Both sides are real networks here. Gaining or losing a network uses the other two methods.
     */
    void onConnectivityChanged(APN exApn, APN apn);
}
