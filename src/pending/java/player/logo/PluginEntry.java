/*
 * Pairs a LogoPlugin with the action number for one message id.
 */
package player.logo;

public final class PluginEntry {
    public final int action;
    public final LogoPlugin owner;

    public PluginEntry(LogoPlugin logoPlugin, int i) {
        this.action = i;
        this.owner = logoPlugin;
    }
}
