package events;

import android.content.Context;
import android.content.Intent;

/**
 * One broadcast the app received, with the context it came in.
 */
public final class BroadcastEvent {
    public final Intent intent;
    /**
     * Kept with the event, though listeners.ListenerRegistry.dispatch passes on only the intent.
     */
    public final Context context;

    public BroadcastEvent(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
    }
}
