/*
 * Contract for a gate that reports readiness and can be started, suspended and resumed.
 */
package player.track;

public interface PlaybackGate {
    boolean isReady();

    void resume();

    void start();

    void suspend();
}
