package listener;

/**
 * Told when the action it listens for happens.
 */
public interface ActionListener {
    /**
     * Takes no arguments; what happened is known from where the listener is registered.
     */
    void onAction();
}
