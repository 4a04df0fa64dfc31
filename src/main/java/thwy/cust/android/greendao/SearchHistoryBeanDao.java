/*
 * Stores SearchHistoryBean objects as rows of an autoincrement integer key plus a nullable Keyword
 * text column. greenDAO's base class calls bindValues to fill insert and update statements,
 * readKey and readEntity to rebuild entities from a cursor at a column offset, and
 * updateKeyAfterInsert to copy the new rowid into the entity. The Properties ordinals, the column
 * order in createTable, the bind indexes and the cursor offsets must stay in step: column n is
 * bound at n + 1 and read at offset + n.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import thwy.cust.android.bean.Shop.SearchHistoryBean;

/** DAO for table "SEARCH_HISTORY_BEAN". */
public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        /**
         * false marks Keyword as an ordinary column; its ordinal 1 is read at offset + 1 and bound
         * at index 2.
         */
        public final static Property Keyword = new Property(1, String.class, "Keyword", false, "KEYWORD");
    }

    public SearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"KEYWORD\" TEXT);"); // 1: Keyword
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryBean entity) {
        // Cleared so that a reused statement cannot carry over an Id or Keyword from the previous
        // entity when this one's field is null.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Keyword = entity.getKeyword();
        if (Keyword != null) {
            // A null Keyword is skipped, so the column is stored as NULL and read back as null,
            // not as an empty string.
            stmt.bindString(2, Keyword);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Keyword = entity.getKeyword();
        if (Keyword != null) {
            stmt.bindString(2, Keyword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        SearchHistoryBean entity = new SearchHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Columns are read in the same order createTable declares them; reordering either side
        // would put values in the wrong fields.
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // AUTOINCREMENT never reuses keys, so after rows with keys 1 and 2 were inserted the next
        // Id-less entity gets 3, even if those rows were deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
