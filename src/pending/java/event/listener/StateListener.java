package event.listener;

import change.ChangeEvent;

/**
 * Receives state-change events; the other half of the combined listener.
 */
public interface StateListener {
    void onStateChanged(ChangeEvent changeEvent);
}
