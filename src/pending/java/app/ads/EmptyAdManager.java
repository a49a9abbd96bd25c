/*
 * Ad manager that ignores every event it receives. It logs its creation when constructed, and
 * register and unregister add or remove it as a listener on the feature context's event sender.
 */
package app.ads;

import app.bridge.Logger2;
import app.feature.FeatureContext;
import app.player.PlayerEventListener;

public final class EmptyAdManager
        implements TvkAdManager,
        PlayerEventListener {
    public final FeatureContext eventSource;

    public EmptyAdManager(final FeatureContext eventSource) {
        this.eventSource = eventSource;
        new Logger2(4, eventSource,
                "TVKAdManagerEmpty")
                .log(
                        "TVKAdManagerEmpty created");
    }

    public final void register() {
        this.eventSource.getEventSender().addListener(this);
    }

    public final void unregister() {
        this.eventSource.getEventSender().removeListener(this);
    }

    public final void onEvent(final int sender, final int what, final int what2, final String msg, final Object obj) {

    }
}
