package netmonitor;

import listener.ScreenShotSettings;

/**
 * The process-wide network monitor the player plugins register with: the listeners to tell of
 * connectivity changes, and the hook that starts watching the network.
 */
public final class AudioVideoSwitcher {
    private static final AudioVideoSwitcher INSTANCE = new AudioVideoSwitcher();

    public final Object observerManager = new ScreenShotSettings<Object>();
    public volatile PlayerHost registerListener;

    private AudioVideoSwitcher() {
    }

    public static AudioVideoSwitcher getInstance() {
        return INSTANCE;
    }
}
