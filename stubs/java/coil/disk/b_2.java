/*
 * Stand-in for a phone maker's OAID SDK request (not served), under the R8 name the tree gives it:
 * the context it reads with, the callback it answers (the app's TaskHolder), the OAID it got and
 * whether it got one; and the reader of the maker's id provider row.
 */
package coil.disk;

import android.database.Cursor;

public final class b_2 {
    /** An OAID was read. */
    public boolean b;
    /** The context. */
    public Object c;
    /** The callback. */
    public Object d;
    /** The OAID. */
    public Object e;

    /** The id in the provider row's "value" column, or null; closes the cursor. */
    public static String b(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            int column = cursor.getColumnIndex("value");
            return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }
}
