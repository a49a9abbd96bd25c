package listener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of listeners: registering one twice keeps one entry, and each notification goes to the
 * listeners registered when it starts.
 */
public class ScreenShotSettings<T> {
    public final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        // Null is never registered, so startNotify never hands null to a callback.
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            // contains compares with equals, so a listener equal to a registered one counts as a
            // duplicate.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregister(T listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void clear() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Notifies a copy of the list, so a listener may register or unregister while being told.
     */
    public void startNotify(AdViewModel<T> callback) {
        List<T> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (T listener : copy) {
            callback.onNotify(listener);
        }
    }
}
