package volume;

import plugin.BasePlugin;

/**
 * Handler of the output volume (gain ratio and mute); VMTPlayerPluginReceiver sets them through it.
 */
public final class VolumeHandler extends BasePlugin {
}
