/*
 * Contract for asking whether a network is available and for shutting the monitor down.
 */
package app.network.cache;

public interface NetworkMonitor {
    boolean isAvailable();
    void shutdown();
}
