package stretchmode;

import plugin.BasePlugin;

/**
 * Handler of the picture's stretch mode; VMTPlayerPluginReceiver sets it on the player through it.
 */
public final class StretchModeHandler extends BasePlugin {
}
