package listeners;

import events.BroadcastEvent;
import netmonitor.AudioVideoSwitcher;

/**
 * Hands the broadcasts the player's network receiver gets to the network monitor.
 */
public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    public static void dispatch(BroadcastEvent event) {
        // Only the intent goes on; the event's context is not used here.
        AudioVideoSwitcher.getInstance().onReceive(event.intent);
    }
}
