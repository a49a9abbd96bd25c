package listener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of weakly held listeners: a listener is dropped once nothing else holds it, and
 * registering one twice keeps one entry.
 */
public class ScreenShotSettings<T> {
    public final List<WeakReference<T>> listeners = new ArrayList<>();

    public void register(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            for (WeakReference<T> ref : listeners) {
                if (ref.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void unregister(T listener) {
        synchronized (listeners) {
            listeners.removeIf(ref -> ref.get() == null || ref.get() == listener);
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
        List<T> copy = new ArrayList<>();
        synchronized (listeners) {
            listeners.removeIf(ref -> ref.get() == null);
            for (WeakReference<T> ref : listeners) {
                T listener = ref.get();
                if (listener != null) {
                    copy.add(listener);
                }
            }
        }
        for (T listener : copy) {
            callback.onNotify(listener);
        }
    }
}
