package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import netmonitor.NetworkState;

/**
 * Refreshes the player's network state on every connectivity broadcast, without filtering.
 */
public class ProjectionReceiver extends BroadcastReceiver {
    public ProjectionReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkState.refresh();
    }
}
