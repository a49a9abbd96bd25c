/*
 * Pairs a LogoEventDispatcher with the action number that EventTask switches on.
 */
package player.logo;

public final class HandlerEntry {
    public final int action;
    public final LogoEventDispatcher owner;

    public HandlerEntry(LogoEventDispatcher logoEventDispatcher, int i) {
        this.action = i;
        this.owner = logoEventDispatcher;
    }
}
