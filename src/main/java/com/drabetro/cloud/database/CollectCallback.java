package com.drabetro.cloud.database;

import android.content.Context;
import android.database.Cursor;

import com.cmstopcloud.librarys.db.Column;
import com.cmstopcloud.librarys.db.DbCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads a row into an object of the row's class: each stored field (a column, @Column) from the column of its name.
 */
public class CollectCallback<T> implements DbCallback<T> {
    private final Context context;
    private Class<T> type;

    public CollectCallback(Context context) {
        this.context = context;
    }

    /**
     * Must run before readRow, which builds instances of this class. Query sets it when the reader
     * is a CollectCallback.
     */
    void setType(Class<T> type) {
        this.type = type;
    }

    @Override
    public T readRow(Cursor cursor) {
        try {
            // Needs a reachable no-argument constructor. Any reflection failure is rethrown
            // unchecked.
            T item = type.newInstance();
            for (Field field : DatabaseHelper.columns(type)) {
                int index = cursor.getColumnIndex(field.getName());
                // A column absent from the result, or one holding NULL, leaves the field as the
                // constructor set it.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> t = field.getType();
                if (t == int.class || t == Integer.class) {
                    field.set(item, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(item, cursor.getLong(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(item, cursor.getInt(index) != 0);
                } else if (t == float.class || t == double.class) {
                    // The casts keep the conditional from widening the float into a Double, which
                    // a float field would refuse.
                    field.set(item, t == float.class ? (Object) cursor.getFloat(index) : (Object) cursor.getDouble(index));
                } else if (t == String.class) {
                    field.set(item, cursor.getString(index));
                }
            }
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
