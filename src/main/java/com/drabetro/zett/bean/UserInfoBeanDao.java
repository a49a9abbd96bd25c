package com.drabetro.zett.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's DAO for UserInfoBean (table USER_INFO_BEAN), keyed by cid; written as greenDAO's generator writes one.
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    public static class Properties {
        /**
         * The ordinal (0 to 5) is the column's place in CREATE TABLE and its read offset in
         * readEntity. Plus one, it is the bind index. Keep all three in step. True marks cid as
         * the primary key.
         */
        public final static Property Cid = new Property(0, String.class, "cid", true, "CID");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property Brithday = new Property(4, String.class, "brithday", false, "BRITHDAY");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // CID is TEXT PRIMARY KEY NOT NULL, so a row with a null cid fails on insert. With
        // ifNotExists false, the statement throws if the table is already there.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER_INFO_BEAN\" (\"CID\" TEXT PRIMARY KEY NOT NULL, \"NICKNAME\" TEXT, \"THUMB\" TEXT, \"GENDER\" TEXT, \"BRITHDAY\" TEXT, \"PHONE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // The statement is reused across rows. Clearing first makes every slot left unbound below
        // NULL instead of the previous row's value.
        stmt.clearBindings();
        String cid = entity.getCid();
        if (cid != null) stmt.bindString(1, cid);
        String nickname = entity.getNickname();
        if (nickname != null) stmt.bindString(2, nickname);
        String thumb = entity.getThumb();
        if (thumb != null) stmt.bindString(3, thumb);
        String gender = entity.getGender();
        if (gender != null) stmt.bindString(4, gender);
        String brithday = entity.getBrithday();
        if (brithday != null) stmt.bindString(5, brithday);
        String phone = entity.getPhone();
        if (phone != null) stmt.bindString(6, phone);
    }

    /**
     * Same bindings for the platform statement type; change it together with the one above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        stmt.clearBindings();
        String cid = entity.getCid();
        if (cid != null) stmt.bindString(1, cid);
        String nickname = entity.getNickname();
        if (nickname != null) stmt.bindString(2, nickname);
        String thumb = entity.getThumb();
        if (thumb != null) stmt.bindString(3, thumb);
        String gender = entity.getGender();
        if (gender != null) stmt.bindString(4, gender);
        String brithday = entity.getBrithday();
        if (brithday != null) stmt.bindString(5, brithday);
        String phone = entity.getPhone();
        if (phone != null) stmt.bindString(6, phone);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row, cid, read from the given offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        UserInfoBean entity = new UserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Offset + n follows the Properties ordinals. A new column needs its ordinal here and in
        // both bindValues.
        entity.setCid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrithday(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * The key is cid, not the SQLite row id, so the row id from the insert is not used.
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        return entity.getCid();
    }

    @Override
    public String getKey(UserInfoBean entity) {
        return entity == null ? null : entity.getCid();
    }

    /**
     * GreenDAO's save() updates when this is true and inserts otherwise, so an entity without a
     * cid goes to insert.
     */
    @Override
    public boolean hasKey(UserInfoBean entity) {
        return entity.getCid() != null;
    }

    /**
     * True lets greenDAO run update() on these rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
