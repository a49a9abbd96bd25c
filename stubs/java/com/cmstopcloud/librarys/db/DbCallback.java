// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.db;

import android.database.Cursor;

/** Reads one row of a query into an object. */
public interface DbCallback<T> {
    T readRow(Cursor cursor);
}
