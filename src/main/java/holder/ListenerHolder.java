package holder;

import listener.ActionListener;

/**
 * Holds the listener that PostedTask kind 18 tells, if one is set.
 */
public final class ListenerHolder {
    /**
     * May be null; then nobody is told.
     */
    public ActionListener listener;
}
