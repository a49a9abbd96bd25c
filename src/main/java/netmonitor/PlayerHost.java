package netmonitor;

/**
 * Called when the player's network monitoring is first needed, to start the process-wide watch.
 */
public interface PlayerHost {
    /**
     * Called when monitoring is first needed. AudioVideoSwitcher holds the host in
     * registerListener.
     */
    void onRegister();
}
