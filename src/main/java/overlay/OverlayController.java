package overlay;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view shown over its host's container; androidx.activity.PostedTask kind 13 takes it down.
 */
public final class OverlayController {
    public final Host host;
    public final View view;
    /**
     * Both start false; the constructor neither shows nor attaches the view.
     */
    public boolean isShowing;
    public boolean isAttached;

    public OverlayController(Host host, View view) {
        this.host = host;
        this.view = view;
    }

    /** What the overlay is shown on. */
    public static final class Host {
        public final ViewGroup container;

        public Host(ViewGroup container) {
            this.container = container;
        }
    }
}
