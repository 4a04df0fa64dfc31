/*
 * Stores UserBean objects in a table keyed by a text Id, with a nullable Mobile text column. The
 * greenDAO base class calls bindValues for writes, readKey and readEntity to rebuild users from a
 * cursor at a column offset, and updateKeyAfterInsert after an insert. Because the key is text
 * rather than the integer rowid, the Id must be set on the entity before insert, and SQLite's
 * rowid plays no part in identity.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import thwy.cust.android.model.User.UserBean;

/** DAO for table "USER_BEAN". */
public class UserBeanDao extends AbstractDao<UserBean, String> {

    public static final String TABLENAME = "USER_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property Mobile = new Property(1, String.class, "Mobile", false, "MOBILE");
    }

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEXT PRIMARY KEY is not an alias for the rowid, so no key is generated, and a second row
        // with the same Id fails as a constraint violation.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: Id
                "\"MOBILE\" TEXT);"); // 1: Mobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            // The key is bound as a string at index 1, matching column 0 and readKey's getString.
            stmt.bindString(1, Id);
        }

        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(2, Mobile);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }

        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(2, Mobile);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key as a string at offset + 0; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // rowId is ignored because it is not the key; the entity keeps and returns the Id it was
        // inserted with, so "u1" stays "u1" whatever rowid SQLite assigned.
        return entity.getId();
    }

    @Override
    public String getKey(UserBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
