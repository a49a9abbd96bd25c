package com.drabetro.cloud.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmstopcloud.librarys.db.Transient;
import com.cmstopcloud.librarys.db.Table;
import com.cmstopcloud.librarys.db.DbCallback;
import com.drabetro.cloud.activities.listview.CitySortModel;
import com.drabetro.cloud.entities.CollectData;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.PersonalServiceItemEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud generation's local tables (collected items, cities, channels, subscribed services): one table per
 * class, a column per stored field (numbers and texts), made when first used. Rows are read back by the caller's
 * row reader.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Maps a class to its table name. Query adds entries here, so a class's writes go to the table
     * last queried for it.
     */
    private static final Map<Class<?>, String> TABLES = new HashMap<>();
    private static DatabaseHelper instance;
    /**
     * Tables already created in this process, keyed by name. There is one helper instance, so this
     * holds for the whole process.
     */
    private final Map<String, Boolean> created = new HashMap<>();

    static {
        TABLES.put(CollectData.class, "collects");
        TABLES.put(CitySortModel.class, "citylist");
        TABLES.put(MenuChildEntity.class, "menuchilds");
        TABLES.put(PersonalServiceItemEntity.class, "personalservice");
    }

    private DatabaseHelper(Context context) {
        // The application context keeps the single instance from holding on to an activity.
        super(context.getApplicationContext(), "cloud.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Empty on purpose: ensure creates each table on first use.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored fields of a class: its non-static, non-transient numbers and texts. */
    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Superclass fields are columns too, after the class's own fields.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> t = field.getType();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Transient.class) || field.isSynthetic()) {
                    continue;
                }
                // Float and Double wrapper fields are not stored; every primitive is.
                if (t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class || t == Boolean.class) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String table(Class<?> type) {
        String name = TABLES.get(type);
        if (name == null) {
            Table annotation = type.getAnnotation(Table.class);
            // Lookup order is the static map, then @Table, then the lower-cased simple name
            // (NewsCache gives newscache).
            name = annotation != null ? annotation.name() : type.getSimpleName().toLowerCase();
        }
        return name;
    }

    private String ensure(Class<?> type, String table) {
        if (!created.containsKey(table)) {
            // Columns carry no declared type and keep the text that values() stores. IF NOT EXISTS
            // leaves the columns of an existing table unchanged.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (_row INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(field.getName());
            }
            getWritableDatabase().execSQL(sql.append(")").toString());
            created.put(table, true);
        }
        return table;
    }

    private static ContentValues values(Object item) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(item.getClass())) {
                field.setAccessible(true);
                Object value = field.get(item);
                if (value instanceof Boolean) {
                    value = ((Boolean) value) ? 1 : 0;
                }
                // Every value is stored as its text. Booleans become 1 or 0 first, which
                // CollectCallback reads back with getInt != 0. A null is stored as NULL.
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }

    // ---- writing ----

    public <T> long insert(DbCallback<T> holder, T item) {
        // Ensure runs first so the table exists. The holder is not used when writing. Returns -1
        // if the insert fails.
        return getWritableDatabase().insert(ensure(item.getClass(), table(item.getClass())), null, values(item));
    }

    public <T> long insertItem(DbCallback<T> holder, T item) {
        return insert(holder, item);
    }

    public <T> long save(DbCallback<T> holder, T item) {
        return insert(holder, item);
    }

    public <T> long saveMenu(DbCallback<T> holder, T item) {
        return insert(holder, item);
    }

    /** Deletes the rows equal to the item (every stored field the same). */
    public <T> int delete(DbCallback<T> holder, T item) {
        String table = ensure(item.getClass(), table(item.getClass()));
        ContentValues values = values(item);
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (String key : values.keySet()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            // "= ?" never matches NULL in SQL, so null fields need IS NULL.
            if (values.getAsString(key) == null) {
                where.append(key).append(" IS NULL");
            } else {
                where.append(key).append(" = ?");
                args.add(values.getAsString(key));
            }
        }
        // A class with no stored fields gives an empty clause, and a null clause deletes every
        // row.
        return getWritableDatabase().delete(table, where.length() == 0 ? null : where.toString(), args.toArray(new String[0]));
    }

    public <T> int deleteMenu(DbCallback<T> holder, T item) {
        return delete(holder, item);
    }

    /** Deletes every row of the item's table (the old list, before it is stored again). */
    public <T> int deleteItems(DbCallback<T> holder, T item) {
        return getWritableDatabase().delete(ensure(item.getClass(), table(item.getClass())), null, null);
    }

    public <T> int deleteByCondition(DbCallback<T> holder, Class<T> type, String where, String[] args) {
        return getWritableDatabase().delete(ensure(type, table(type)), where, args);
    }

    /** Deletes the stored channels of a column. */
    public <T> int clearMenus(DbCallback<T> holder, int parentId) {
        // Matches the parentid column, which exists only if MenuChildEntity has a stored field of
        // that name.
        return getWritableDatabase().delete(ensure(MenuChildEntity.class, table(MenuChildEntity.class)), "parentid = ?",
                new String[]{String.valueOf(parentId)});
    }

    // ---- reading ----

    /** The rows of the table matching where (" where a = ?", or "" for all), read by the holder. */
    public <T> List<T> query(DbCallback<T> holder, Class<T> type, String table, String where, String[] args) {
        TABLES.put(type, table);
        // Tells a CollectCallback which class to build. Other readers must know their class
        // themselves.
        if (holder instanceof CollectCallback) {
            ((CollectCallback<T>) holder).setType(type);
        }
        List<T> items = new ArrayList<>();
        // The where text is appended as written, so it must start with "where" or be empty. Empty
        // args are passed as null. The cursor is closed on every path.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + ensure(type, table) + " " + (where == null ? "" : where),
                args == null || args.length == 0 ? null : args)) {
            while (cursor.moveToNext()) {
                items.add(holder.readRow(cursor));
            }
        }
        return items;
    }

    public <T> List<T> queryItems(DbCallback<T> holder, Class<T> type, String table, String where, String[] args) {
        return query(holder, type, table, where, args);
    }

    public <T> List<T> queryList(DbCallback<T> holder, Class<T> type, String table, String where, String[] args) {
        return query(holder, type, table, where, args);
    }
}
