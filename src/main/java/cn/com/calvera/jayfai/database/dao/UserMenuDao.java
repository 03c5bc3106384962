/*
 * Maps UserMenu entities to rows of USER_MENU: an autoincrement _id key plus nullable USER_ID and
 * BUSIKEY text columns. Binding writes the fields in column order. Reading takes them back from
 * the cursor at the same positions, counted from an offset. After an insert, the row id becomes
 * the entity's id.
 */
package cn.com.calvera.jayfai.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.com.calvera.jayfai.database.table.UserMenu;

/**
 * DAO for table "USER_MENU".
 */
public class UserMenuDao extends AbstractDao<UserMenu, Long> {

    public static final String TABLENAME = "USER_MENU";

    /**
     * Properties of entity UserMenu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable, the bind indexes 1 to 3 and
         * the cursor offsets 0 to 2. Changing one without the others reads or writes the wrong
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Busikey = new Property(2, String.class, "busikey", false, "BUSIKEY");
    }


    public UserMenuDao(DaoConfig config) {
        super(config);
    }

    public UserMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite uses it as the rowid and assigns one when the
        // insert leaves it NULL. AUTOINCREMENT keeps the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MENU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"BUSIKEY\" TEXT);"); // 2: busikey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MENU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserMenu entity) {
        // The statement may be reused across entities. Clearing first makes a skipped null field
        // go in as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so column ordinal n binds at n + 1.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String busikey = entity.getBusikey();
        if (busikey != null) {
            stmt.bindString(3, busikey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserMenu entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String busikey = entity.getBusikey();
        if (busikey != null) {
            stmt.bindString(3, busikey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset allows reading from a cursor whose columns begin further along. offset + 0 is the
        // _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserMenu readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL stays null instead of becoming a
        // default primitive value.
        UserMenu entity = new UserMenu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // busikey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserMenu entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBusikey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserMenu entity, long rowId) {
        // Writes the SQLite rowid back into the entity. It equals _id, because _id is the integer
        // primary key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserMenu entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserMenu entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }

}
