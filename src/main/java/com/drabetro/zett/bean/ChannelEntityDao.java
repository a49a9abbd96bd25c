package com.drabetro.zett.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's DAO for ChannelEntity (table CHANNEL_ENTITY), keyed by id; written as greenDAO's generator writes one.
 */
public class ChannelEntityDao extends AbstractDao<ChannelEntity, String> {

    public static final String TABLENAME = "CHANNEL_ENTITY";

    public static class Properties {
        /**
         * Each ordinal is the column's place in createTable; the bind index is ordinal + 1 and the
         * read index is offset + ordinal. Change all four together.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ChannelId = new Property(2, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelUrl = new Property(3, String.class, "channelUrl", false, "CHANNEL_URL");
        public final static Property IsEnableUrl = new Property(4, String.class, "isEnableUrl", false, "IS_ENABLE_URL");
        /**
         * The Java property is "check" while the column is IS_CHECK; queries go through
         * Properties.IsCheck.
         */
        public final static Property IsCheck = new Property(5, boolean.class, "check", false, "IS_CHECK");
    }

    public ChannelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Only IS_CHECK is NOT NULL. ID is a text primary key, so a plain insert of an id already
        // stored fails with a constraint error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHANNEL_ENTITY\" (\"ID\" TEXT PRIMARY KEY NOT NULL, \"NAME\" TEXT, \"CHANNEL_ID\" TEXT, \"CHANNEL_URL\" TEXT, \"IS_ENABLE_URL\" TEXT, \"IS_CHECK\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelEntity entity) {
        // Without clearBindings, a field left unbound for a null would keep the previous row's
        // value on a reused statement.
        stmt.clearBindings();
        String id = entity.getId();
        // A null field is left unbound, which SQLite stores as NULL.
        if (id != null) stmt.bindString(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        String channelId = entity.getChannelId();
        if (channelId != null) stmt.bindString(3, channelId);
        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) stmt.bindString(4, channelUrl);
        String isEnableUrl = entity.getIsEnableUrl();
        if (isEnableUrl != null) stmt.bindString(5, isEnableUrl);
        // The boolean is written as 1 or 0 to fill the NOT NULL column.
        stmt.bindLong(6, entity.getCheck() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelEntity entity) {
        // This binds exactly as the DatabaseStatement version above; keep the two in step.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        String channelId = entity.getChannelId();
        if (channelId != null) stmt.bindString(3, channelId);
        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) stmt.bindString(4, channelUrl);
        String isEnableUrl = entity.getIsEnableUrl();
        if (isEnableUrl != null) stmt.bindString(5, isEnableUrl);
        stmt.bindLong(6, entity.getCheck() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, at offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public ChannelEntity readEntity(Cursor cursor, int offset) {
        ChannelEntity entity = new ChannelEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsEnableUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value reads as true.
        entity.setCheck(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(ChannelEntity entity, long rowId) {
        // The key is the string id, so the SQLite rowid is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(ChannelEntity entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ChannelEntity entity) {
        // A null id counts as no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update stored rows in place.
        return true;
    }
}
