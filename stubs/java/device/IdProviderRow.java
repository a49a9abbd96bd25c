/*
 * Stand-in for a phone maker's OAID SDK provider query (not served): the row of the maker's id
 * content provider. No such provider is installed here, so the query finds none.
 */
package device;

import android.content.Context;
import android.database.Cursor;

public final class IdProviderRow {
    private IdProviderRow() {
    }

    /** The id provider's row, or null when there is no such provider. */
    public static Cursor query(Context context) {
        return null;
    }
}
