package actions;

/**
 * An action held back until it is posted; l_2 kind 17 runs it.
 */
public interface PendingAction {
    /**
     * Takes no arguments, so the action must carry everything it needs.
     */
    void execute();
}
