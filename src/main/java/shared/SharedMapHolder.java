package shared;

import java.util.HashMap;

/**
 * A map shared by the player's panels; the screen-share panel reads it when it makes its view.
 */
public final class SharedMapHolder {
    /**
     * This is a plain HashMap with no lock, so callers on different threads must synchronize
     * around it themselves.
     */
    public static final HashMap<Object, Object> map = new HashMap<>();

    private SharedMapHolder() {
    }
}
