package pending;

/**
 * Work handed to a DispatchRunnable of a kind it has no case for; the runnable performs it.
 */
public interface PendingAction {
    /**
     * Takes no input and returns nothing, so the implementation must capture any state it needs.
     */
    void perform();
}
