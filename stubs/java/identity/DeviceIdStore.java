/*
 * Stand-in for the OPPO OpenID SDK's id reader (not served), under the name the tree gives it: it
 * reads an id (OUID, AUID, ...) from the system's OpenID service. No such service runs here, so
 * every read answers nothing.
 */
package identity;

import android.content.Context;

public final class DeviceIdStore {
    public static final DeviceIdStore instance = new DeviceIdStore();

    /** The id named key, or null when the OpenID service cannot be reached. */
    public String read(Context context, String key) {
        return null;
    }
}
