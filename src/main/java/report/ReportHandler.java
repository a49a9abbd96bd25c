package report;

/**
 * Hands real-time infos (preload, logo, interactive mode...) to the player.
 */
public interface ReportHandler {
    /**
     * infoValue is an Object whose type goes with infoKey.
     */
    void onRealTimeInfoChange(int infoKey, Object infoValue);
}
