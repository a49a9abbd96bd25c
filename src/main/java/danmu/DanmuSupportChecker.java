package danmu;

/**
 * Receives the danmu support of the connected TV once it is known.
 */
public interface DanmuSupportChecker {
    /**
     * Called once the TV's danmu support is known, with that result.
     */
    void onResult(DanmuSupportResult result);
}
