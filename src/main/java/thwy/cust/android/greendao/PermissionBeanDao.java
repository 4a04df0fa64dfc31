/*
 * Maps PermissionBean objects to a SQLite table whose only column is an autoincrement integer key.
 * The greenDAO base class drives it: createTable and dropTable run at schema setup, bindValues
 * fills compiled insert and update statements, readKey and readEntity rebuild entities from a
 * cursor starting at a given column offset, and updateKeyAfterInsert writes the key SQLite chose
 * back into the entity. A null Id stays unbound, so the insert sends NULL and SQLite assigns the
 * next key.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import thwy.cust.android.bean.Payment.PermissionBean;

/** DAO for table "PERMISSION_BEAN". */
public class PermissionBeanDao extends AbstractDao<PermissionBean, Long> {

    public static final String TABLENAME = "PERMISSION_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 is both the cursor column read at offset + 0 and, plus one, the statement bind
         * index; true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
    }

    public PermissionBeanDao(DaoConfig config) {
        super(config);
    }

    public PermissionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running setup again on an existing database does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PERMISSION_BEAN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT);"); // 0: Id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERMISSION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PermissionBean entity) {
        // Clearing first matters when a statement is reused: a null Id would otherwise leave the
        // previous entity's key bound.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PermissionBean entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL key comes back as
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PermissionBean readEntity(Cursor cursor, int offset) {
        PermissionBean entity = new PermissionBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PermissionBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(PermissionBean entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, the rowid is the key itself, so inserting into
        // an empty table returns 1 and the entity's Id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PermissionBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PermissionBean entity) {
        // An entity not yet inserted has a null Id and so reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
