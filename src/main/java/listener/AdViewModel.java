package listener;

/**
 * Called once for each listener of a ScreenShotSettings when it notifies.
 */
public interface AdViewModel<T> {
    /**
     * Called on a copy of the list, so it may register or unregister listeners.
     */
    void onNotify(T listener);
}
