package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.BroadcastEvent;
import listeners.ListenerRegistry;

/**
 * Forwards every broadcast, with its context, to the listener registry without filtering.
 */
public class ProjectionReceiver extends BroadcastReceiver {
    public ProjectionReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ListenerRegistry.dispatch(new BroadcastEvent(intent, context));
    }
}
