package actions;

/**
 * An action held back until it is posted; PostedTask kind 17 runs it.
 */
public interface PendingAction {
    /**
     * Runs on whichever thread runs the PostedTask of kind 17 carrying it.
     */
    void execute();
}
