/*
 * Maps CommunityBean to the SQLite table COMMUNITY_BEAN for greenDAO, with five TEXT columns and
 * Id as the string primary key. bindValues writes bean fields to statement positions 1 to 5.
 * readEntity reads cursor columns offset+0 to offset+4. So the Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the read offsets must all agree. The key is a string
 * the app supplies, so an insert never generates one.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import thwy.cust.android.bean.Select.CommunityBean;

/** DAO for table "COMMUNITY_BEAN". */
public class CommunityBeanDao extends AbstractDao<CommunityBean, String> {

    public static final String TABLENAME = "COMMUNITY_BEAN";

    /**
     * Each Property gives the ordinal, Java type, field name, primary key flag and column name;
     * queries build conditions from these.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property CommID = new Property(1, String.class, "CommID", false, "COMM_ID");
        public final static Property CommName = new Property(2, String.class, "CommName", false, "COMM_NAME");
        public final static Property Tel = new Property(3, String.class, "Tel", false, "TEL");
        public final static Property CorpID = new Property(4, String.class, "CorpID", false, "CORP_ID");
    }

    public CommunityBeanDao(DaoConfig config) {
        super(config);
    }

    public CommunityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "COMMUNITY_BEAN", so
        // running it again does nothing; with false a second run fails because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMUNITY_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: Id
                "\"COMM_ID\" TEXT ," + // 1: CommID
                "\"COMM_NAME\" TEXT ," + // 2: CommName
                "\"TEL\" TEXT ," + // 3: Tel
                "\"CORP_ID\" TEXT);"); // 4: CorpID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMUNITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommunityBean entity) {
        // Clears values left from an earlier entity; a null field below stays unbound, and SQLite
        // stores an unbound parameter as NULL.
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            // Bind indexes start at 1, so column 0 of the table is index 1 here.
            stmt.bindString(1, Id);
        }

        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(2, CommID);
        }

        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(3, CommName);
        }

        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(4, Tel);
        }

        String CorpID = entity.getCorpID();
        if (CorpID != null) {
            stmt.bindString(5, CorpID);
        }
    }

    /**
     * The same binding for the platform SQLiteStatement; keep it in step with the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommunityBean entity) {
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }

        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(2, CommID);
        }

        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(3, CommName);
        }

        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(4, Tel);
        }

        String CorpID = entity.getCorpID();
        if (CorpID != null) {
            stmt.bindString(5, CorpID);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CommunityBean readEntity(Cursor cursor, int offset) {
        CommunityBean entity = new CommunityBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommunityBean entity, int offset) {
        // The offset shifts every position: with offset 3, Id is read from column 3 and CorpID
        // from column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCommID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCorpID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(CommunityBean entity, long rowId) {
        // rowId is ignored, because the key is the string Id the entity already holds.
        return entity.getId();
    }

    @Override
    public String getKey(CommunityBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommunityBean entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update calls write existing rows of this table.
        return true;
    }
}
