package screenshot;

import listener.ScreenShotSettings;

/**
 * The process-wide listener list of the screen-orientation plugins.
 */
public final class ScreenShotSettingsHolder {
    /**
     * There is one instance for the whole process, so every plugin reaches the same list.
     */
    public static final ScreenShotSettings INSTANCE = new ScreenShotSettings();

    private ScreenShotSettingsHolder() {
    }
}
