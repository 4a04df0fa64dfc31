/*
 * Maps HousesBean to the SQLite table HOUSES_BEAN for greenDAO, with six TEXT columns and RoomID
 * as the string primary key. Writes bind fields to statement positions 1 to 6 in Properties order.
 * Reads take cursor columns offset+0 to offset+5 in the same order. Adding or moving a column
 * means changing all four places together: Properties, the CREATE TABLE statement, both bindValues
 * methods and readEntity. The key comes from the bean and is never generated on insert.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import thwy.cust.android.bean.House.HousesBean;

/** DAO for table "HOUSES_BEAN". */
public class HousesBeanDao extends AbstractDao<HousesBean, String> {

    public static final String TABLENAME = "HOUSES_BEAN";

    /**
     * The ordinal of each Property is its column position, so it must match the CREATE TABLE
     * order; only RoomID is flagged as primary key.
     */
    public static class Properties {
        public final static Property RoomID = new Property(0, String.class, "RoomID", true, "ROOM_ID");
        public final static Property CommID = new Property(1, String.class, "CommID", false, "COMM_ID");
        public final static Property CommunityID = new Property(2, String.class, "CommunityID", false, "COMMUNITY_ID");
        public final static Property CustID = new Property(3, String.class, "CustID", false, "CUST_ID");
        public final static Property CommName = new Property(4, String.class, "CommName", false, "COMM_NAME");
        public final static Property RoomSign = new Property(5, String.class, "RoomSign", false, "ROOM_SIGN");
    }

    public HousesBeanDao(DaoConfig config) {
        super(config);
    }

    public HousesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing IF NOT EXISTS makes repeated creation harmless; without it a second call fails
        // because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSES_BEAN\" (" + //
                "\"ROOM_ID\" TEXT PRIMARY KEY ," + // 0: RoomID
                "\"COMM_ID\" TEXT ," + // 1: CommID
                "\"COMMUNITY_ID\" TEXT ," + // 2: CommunityID
                "\"CUST_ID\" TEXT ," + // 3: CustID
                "\"COMM_NAME\" TEXT ," + // 4: CommName
                "\"ROOM_SIGN\" TEXT);"); // 5: RoomSign
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is no error; with false execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HousesBean entity) {
        // Old values must be cleared because null fields below are skipped, and a skipped position
        // would otherwise keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            // Position 1 is ROOM_ID, the primary key column.
            stmt.bindString(1, RoomID);
        }

        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(2, CommID);
        }

        String CommunityID = entity.getCommunityID();
        if (CommunityID != null) {
            stmt.bindString(3, CommunityID);
        }

        String CustID = entity.getCustID();
        if (CustID != null) {
            stmt.bindString(4, CustID);
        }

        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(5, CommName);
        }

        String RoomSign = entity.getRoomSign();
        if (RoomSign != null) {
            // Position 6, the last column, ROOM_SIGN.
            stmt.bindString(6, RoomSign);
        }
    }

    /**
     * The same six bindings for the platform SQLiteStatement; both versions must stay identical in
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HousesBean entity) {
        stmt.clearBindings();

        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(1, RoomID);
        }

        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(2, CommID);
        }

        String CommunityID = entity.getCommunityID();
        if (CommunityID != null) {
            stmt.bindString(3, CommunityID);
        }

        String CustID = entity.getCustID();
        if (CustID != null) {
            stmt.bindString(4, CustID);
        }

        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(5, CommName);
        }

        String RoomSign = entity.getRoomSign();
        if (RoomSign != null) {
            stmt.bindString(6, RoomSign);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads RoomID from column offset+0, the same column readEntity uses for it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HousesBean readEntity(Cursor cursor, int offset) {
        // Builds through the no-argument constructor and fills every field from the cursor.
        HousesBean entity = new HousesBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HousesBean entity, int offset) {
        // With offset 0, RoomID is column 0 and RoomSign column 5; with offset 2 they move to 2
        // and 7. A NULL column becomes a null field.
        entity.setRoomID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCommID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommunityID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoomSign(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(HousesBean entity, long rowId) {
        // rowId is not used, because the key is the RoomID string already set on the bean.
        return entity.getRoomID();
    }

    @Override
    public String getKey(HousesBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getRoomID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HousesBean entity) {
        // Dereferences the entity, so a null argument throws NullPointerException; a bean without
        // RoomID reports false.
        return entity.getRoomID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update calls change rows of this table.
        return true;
    }
}
