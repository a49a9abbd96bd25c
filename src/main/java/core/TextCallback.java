package core;

/**
 * Receives one line of text, such as a log line (app.share.dialog.MultiListener hands it to a logger).
 */
public interface TextCallback {
    /**
     * Called once for each line of text.
     */
    void onText(String text);
}
