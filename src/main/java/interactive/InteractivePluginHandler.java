package interactive;

import plugin.BasePlugin;

/**
 * Handler of interactive videos, whose segments follow one another in one player.
 */
public final class InteractivePluginHandler extends BasePlugin {
    public int type;
    public boolean enabled;
    public boolean interactiveEnabled;
    /** 1 while an interactive segment plays. */
    public int interactiveState;

    @Override
    public boolean onInfo(int what, Object extra) {
        // Player infos 84 and 85 mark the start and the end of an interactive segment.
        if (what == 84) {
            // Set at the start and cleared at the end; without info 85 it stays at 1.
            interactiveState = 1;
            return true;
        } else if (what == 85) {
            interactiveState = 0;
            return true;
        }
        // Every other info returns false and is not handled here.
        return false;
    }
}
