/*
 * Declares adding and removing Consumer listeners for multi-window mode changes.
 */
package util;

import androidx.core.util.Consumer;

public interface MultiWindowModeProvider {
    void addOnMultiWindowModeChangedListener(Consumer listener);

    void removeOnMultiWindowModeChangedListener(Consumer listener);
}
