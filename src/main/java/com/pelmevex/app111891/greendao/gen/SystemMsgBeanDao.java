/*
 * Maps SystemMsgBean to the SYSTEM_MSG_BEAN table for greenDAO. On write, the seven fields are
 * bound to statement slots 1 to 7. On read, cursor columns offset to offset+6 are taken in the
 * same order. The ordinals in Properties, the CREATE TABLE column order, the bind slots and the
 * constructor arguments must all agree, or values land in the wrong field. After an insert, the
 * new row id is written back into the entity so later updates and deletes find the row.
 */
package com.pelmevex.app111891.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelmevex.app111891.greendao.Entity.SystemMsgBean;

/**
 * DAO for table "SYSTEM_MSG_BEAN".
 */
public class SystemMsgBeanDao extends AbstractDao<SystemMsgBean, Long> {

    public static final String TABLENAME = "SYSTEM_MSG_BEAN";

    /**
     * Properties of entity SystemMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching the readEntity offsets. Id is the
         * only property flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property CustomContentString = new Property(3, String.class, "customContentString", false, "CUSTOM_CONTENT_STRING");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Click = new Property(5, String.class, "click", false, "CLICK");
        public final static Property Test3 = new Property(6, String.class, "test3", false, "TEST3");
    }

    public SystemMsgBeanDao(DaoConfig config) {
        super(config);
    }

    public SystemMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which SQLite rejects if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert with a NULL id gets the
        // next rowid automatically. No other column is NOT NULL, so any text field may be stored
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MSG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"TYPE\" TEXT," + // 2: type
                "\"CUSTOM_CONTENT_STRING\" TEXT," + // 3: customContentString
                "\"TIME\" TEXT," + // 4: time
                "\"CLICK\" TEXT," + // 5: click
                "\"TEST3\" TEXT);"); // 6: test3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent; dropAllTables
        // passes true for that reason.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMsgBean entity) {
        // Statements are reused across entities, and a null field skips its bind. Without
        // clearing, that slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, which lets SQLite choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String customContentString = entity.getCustomContentString();
        if (customContentString != null) {
            stmt.bindString(4, customContentString);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(6, click);
        }

        String test3 = entity.getTest3();
        if (test3 != null) {
            stmt.bindString(7, test3);
        }
    }

    /**
     * This overload binds the same slots for a raw Android SQLiteStatement. Any column change has
     * to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemMsgBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String customContentString = entity.getCustomContentString();
        if (customContentString != null) {
            stmt.bindString(4, customContentString);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

        String click = entity.getClick();
        if (click != null) {
            stmt.bindString(6, click);
        }

        String test3 = entity.getTest3();
        if (test3 != null) {
            stmt.bindString(7, test3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset lets this row be read when its columns start
        // partway into a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemMsgBean readEntity(Cursor cursor, int offset) {
        // Each column is read by position from offset. For example, with offset 0 the time comes
        // from column 4, and with offset 3 it comes from column 7; NULL columns become null
        // fields.
        SystemMsgBean entity = new SystemMsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customContentString
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // click
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // test3
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemMsgBean entity, int offset) {
        // Overwrites an existing object in place, so references held elsewhere see the reloaded
        // values. Fields whose column is NULL are set to null rather than kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomContentString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClick(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTest3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(SystemMsgBean entity, long rowId) {
        // For example, inserting a bean whose id is null and that becomes row 42 sets its id to
        // 42. A following update or delete then targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemMsgBean entity) {
        // A null entity yields a null key here instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemMsgBean entity) {
        // Expects a non-null entity. A null id means the bean was never inserted or was given no
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO these entities have setters. This lets it write the row id
        // back after insert and reload fields into existing objects.
        return true;
    }

}
