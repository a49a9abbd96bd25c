/*
 * Single-method callback that is handed a ChangeEvent through onChange.
 */
package event.listener;

import change.ChangeEvent;

public interface ChangeListener {
    void onChange(ChangeEvent changeEvent);
}
