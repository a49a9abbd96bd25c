/*
 * Stand-in for a phone maker's OAID SDK id lookup (not served): the OAID the maker's id service
 * reports. No such service runs here, so the result holds no id.
 */
package userinfo;

import android.content.Context;

public final class OaidLookup {
    /** The OAID; null when the id service cannot be reached. */
    public final Object value;

    private OaidLookup(Object value) {
        this.value = value;
    }

    public static OaidLookup from(Context context) {
        return new OaidLookup(null);
    }
}
