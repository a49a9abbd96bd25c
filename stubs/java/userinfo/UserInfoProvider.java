/*
 * Stand-in for a phone maker's OAID SDK id lookup (not served), under the name the tree gives it:
 * the OAID the maker's id service reports. No such service runs here, so the result holds no id.
 */
package userinfo;

import android.content.Context;

public final class UserInfoProvider {
    /** The OAID; null when the id service cannot be reached. */
    public final Object value;

    private UserInfoProvider(Object value) {
        this.value = value;
    }

    public static UserInfoProvider from(Context context) {
        return new UserInfoProvider(null);
    }
}
