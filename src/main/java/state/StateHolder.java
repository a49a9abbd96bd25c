package state;

/**
 * Holds whether its owner is active; the refresh layout's pull callbacks (app.bridge.ConfigListener
 * type 10) switch it on a pull down and off a pull up.
 */
public final class StateHolder {
    /**
     * This is false until a pull down switches it on.
     */
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
