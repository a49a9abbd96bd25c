package app.settings;

/**
 * The renderer's configuration defaults; AppUtils.getConfig reads it once the shared
 * configuration is made, so this class is set up with it.
 */
public final class ConfigDefaults {
    /**
     * Java starts this at 0, and this class never assigns it.
     */
    public static int value;
}
