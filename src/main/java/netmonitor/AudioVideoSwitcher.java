package netmonitor;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.tencent.qqlive.utils.APN;

import listener.ScreenShotSettings;

/**
 * The process-wide network monitor the player plugins register with: the listeners to tell of
 * connectivity changes, and the hook that starts watching the network.
 */
public final class AudioVideoSwitcher {
    private static final AudioVideoSwitcher INSTANCE = new AudioVideoSwitcher();

    public final Object observerManager = new ScreenShotSettings<Object>();
    /**
     * Volatile, so a host set on one thread is seen on every other thread.
     */
    public volatile PlayerHost registerListener;

    private AudioVideoSwitcher() {
    }

    public static AudioVideoSwitcher getInstance() {
        return INSTANCE;
    }

    /** Reads the network again on a connectivity broadcast and tells the listeners what changed. */
    @SuppressWarnings("unchecked")
    public void onReceive(Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The old network must be read before refresh(), because refresh() overwrites apn in
        // place.
        APN exApn = NetworkState.getInstance().apn;
        NetworkState.refresh();
        APN apn = NetworkState.getInstance().apn;
        // A change within the same type, such as one Wi-Fi network to another, notifies nobody.
        if (exApn == apn) {
            return;
        }
        ((ScreenShotSettings<Object>) observerManager).startNotify(listener -> {
            ConnectivityChangeListener l = (ConnectivityChangeListener) listener;
            // Losing the network is checked first, whatever the previous state was.
            if (apn == APN.NO_NETWORK) {
                l.onDisconnected(exApn);
            } else if (exApn == APN.NO_NETWORK || exApn == APN.UN_DETECT) {
                l.onConnected(apn);
            } else {
                l.onConnectivityChanged(exApn, apn);
            }
        });
    }
}
