/*
 * Declares adding and removing Consumer listeners for picture-in-picture mode changes.
 */
package util;

import androidx.core.util.Consumer;

public interface PictureInPictureModeProvider {
    void addOnPictureInPictureModeChangedListener(Consumer listener);

    void removeOnPictureInPictureModeChangedListener(Consumer listener);
}
