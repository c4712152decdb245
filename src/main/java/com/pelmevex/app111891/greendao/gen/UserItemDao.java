/*
 * Maps UserItem to the USER_ITEM table for greenDAO. There are eleven columns: the "_id" key plus
 * ten text fields. On write, fields are bound to statement slots 1 to 11. On read, cursor columns
 * offset to offset+10 are taken in the same order. Property ordinals, CREATE TABLE order, bind
 * slots and constructor parameters are four views of one layout and must change together. An
 * insert writes the assigned row id back into the UserItem. Objects read through a session with an
 * identity scope can then be updated or deleted by that key.
 */
package com.pelmevex.app111891.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelmevex.app111891.greendao.Entity.UserItem;

/**
 * DAO for table "USER_ITEM".
 */
public class UserItemDao extends AbstractDao<UserItem, Long> {

    public static final String TABLENAME = "USER_ITEM";

    /**
     * Properties of entity UserItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id". Ordinals 1 to 10 are the text columns in table order,
         * and each ordinal equals its bind slot minus one; for example Mobile is ordinal 9 and
         * slot 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Auth = new Property(4, String.class, "auth", false, "AUTH");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property Iswechat = new Property(6, String.class, "iswechat", false, "ISWECHAT");
        public final static Property Password_status = new Property(7, String.class, "password_status", false, "PASSWORD_STATUS");
        public final static Property Grouptitle = new Property(8, String.class, "grouptitle", false, "GROUPTITLE");
        public final static Property Mobile = new Property(9, String.class, "mobile", false, "MOBILE");
        /**
         * Dateline is the last column at ordinal 10. A new property would take ordinal 11 and also
         * need a new bind slot, reader line and constructor parameter.
         */
        public final static Property Dateline = new Property(10, String.class, "dateline", false, "DATELINE");
    }

    public UserItemDao(DaoConfig config) {
        super(config);
    }

    public UserItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the constraint, the CREATE fails on a database that already has the table.
        // onCreate passes false because it only runs on a fresh file.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The key column aliases the SQLite rowid, and no column carries UNIQUE or NOT NULL. As a
        // result, two rows with the same uid or with null fields are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"USERNAME\" TEXT," + // 2: username
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"AUTH\" TEXT," + // 4: auth
                "\"GENDER\" TEXT," + // 5: gender
                "\"ISWECHAT\" TEXT," + // 6: iswechat
                "\"PASSWORD_STATUS\" TEXT," + // 7: password_status
                "\"GROUPTITLE\" TEXT," + // 8: grouptitle
                "\"MOBILE\" TEXT," + // 9: mobile
                "\"DATELINE\" TEXT);"); // 10: dateline
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes the drop a no-op on a missing table; false raises a SQLite error
        // instead.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserItem entity) {
        // The statement may still hold values from the previous entity. Clearing makes every null
        // field below end up as NULL rather than a stale value.
        stmt.clearBindings();

        // With a null id, slot 1 stays NULL and SQLite assigns the next rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(5, auth);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String iswechat = entity.getIswechat();
        if (iswechat != null) {
            stmt.bindString(7, iswechat);
        }

        // password_status is copied as text like every other field. No conversion happens, so its
        // meaning is whatever the caller stored.
        String password_status = entity.getPassword_status();
        if (password_status != null) {
            stmt.bindString(8, password_status);
        }

        String grouptitle = entity.getGrouptitle();
        if (grouptitle != null) {
            stmt.bindString(9, grouptitle);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }

        // The last field binds slot 11, one more than its ordinal 10.
        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(11, dateline);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserItem entity) {
        // The same eleven bindings are repeated for the platform SQLiteStatement. Changing one
        // overload without the other makes the two write paths disagree.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(5, auth);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String iswechat = entity.getIswechat();
        if (iswechat != null) {
            stmt.bindString(7, iswechat);
        }

        String password_status = entity.getPassword_status();
        if (password_status != null) {
            stmt.bindString(8, password_status);
        }

        String grouptitle = entity.getGrouptitle();
        if (grouptitle != null) {
            stmt.bindString(9, grouptitle);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }

        String dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindString(11, dateline);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key is read, from the first column of this entity's span in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserItem readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset plus its ordinal. For example, with offset 0 the
        // username comes from column 2, and with offset 11 (after another entity's eleven columns)
        // it comes from column 13.
        UserItem entity = new UserItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // auth
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iswechat
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // password_status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grouptitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobile
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // dateline
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserItem entity, int offset) {
        // Refreshes an existing UserItem in place, so objects held in the identity scope or
        // elsewhere see the reloaded values. A NULL column sets the field to null instead of
        // leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIswechat(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassword_status(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGrouptitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDateline(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserItem entity, long rowId) {
        // For example, an account inserted with a null id that becomes row 7 gets id 7, and the
        // same 7 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserItem entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserItem entity) {
        // Expects a non-null entity. A false result means the account has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO set the key after insert and reload fields into existing objects
        // through the setters.
        return true;
    }

}
