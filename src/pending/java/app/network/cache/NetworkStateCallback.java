/*
 * Forwards system network availability changes to AudioVideoSwitcher.onNetworkChanged.
 */
package app.network.cache;

import android.net.ConnectivityManager;
import android.net.Network;

import network.AudioVideoSwitcher;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final AudioVideoSwitcher manager;

    public NetworkStateCallback(AudioVideoSwitcher manager) {
        this.manager = manager;
    }

    @Override
    public final void onAvailable(Network network) {
        // The true flag marks a network as available.
        AudioVideoSwitcher.onNetworkChanged(this.manager, network, true);
    }

    @Override
    public final void onLost(Network network) {
        // The false flag marks a network as lost.
        AudioVideoSwitcher.onNetworkChanged(this.manager, network, false);
    }
}
