package audiofx;

import plugin.BasePlugin;

/**
 * Handler of the audio effects; VMTPlayerPluginReceiver adds and removes them on the player's
 * audio post-processor through it.
 */
public final class AudioFxHandler extends BasePlugin {
}
