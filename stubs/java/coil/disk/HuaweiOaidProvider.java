/*
 * Stand-in for Huawei's OAID SDK request (not served; R8 filed it under coil.disk): the context it
 * reads with, the callback it answers (the app's TaskHolder), the OAID it got and whether it got
 * one; and the reader of the maker's id provider row.
 */
package coil.disk;

import android.database.Cursor;

public final class HuaweiOaidProvider {
    /** An OAID was read. */
    public boolean gotOaid;
    /** The context. */
    public Object context;
    /** The callback. */
    public Object callback;
    /** The OAID. */
    public Object oaid;

    /** The id in the provider row's "value" column, or null; closes the cursor. */
    public static String readValue(Cursor cursor) {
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
