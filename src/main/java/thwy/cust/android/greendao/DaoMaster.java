/*
 * Is the greenDAO entry point for a database holding five entity tables at schema version 6. The
 * constructor registers each DAO class so that new sessions receive its configuration.
 * createAllTables and dropAllTables manage the tables, and the open helpers call them: tables are
 * created on first open, and DevOpenHelper handles an upgrade by dropping every table and creating
 * it again, which discards all stored rows.
 */
package thwy.cust.android.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers compare this number with the version stored in an existing database;
     * raising it makes DevOpenHelper wipe all tables on the next open.
     */
    public static final int SCHEMA_VERSION = 6;

    /**
     * A new entity must be added here, in dropAllTables and in the constructor. onCreate passes
     * false because a fresh database has no tables yet.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        HousesBeanDao.createTable(db, ifNotExists);
        PermissionBeanDao.createTable(db, ifNotExists);
        CommunityBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    /**
     * onUpgrade passes true, so a table that is missing from an older database does not make the
     * drop fail.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        HousesBeanDao.dropTable(db, ifExists);
        PermissionBeanDao.dropTable(db, ifExists);
        CommunityBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens a writable database through DevOpenHelper, so the drop-on-upgrade policy applies, and
     * returns a session with the default identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();

        DaoSession daoSession = new DaoMaster(db).newSession();
        return daoSession;
    }


    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's Database interface before delegating to the
     * main constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Only DAOs registered here appear in daoConfigMap, which both newSession methods hand to
        // DaoSession.
        this.registerDaoClass(HousesBeanDao.class);
        this.registerDaoClass(PermissionBeanDao.class);
        this.registerDaoClass(CommunityBeanDao.class);
        this.registerDaoClass(SearchHistoryBeanDao.class);
        this.registerDaoClass(UserBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope makes the session cache loaded entities, so loading the same
        // key twice returns the same object.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap );
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    /**
     * Supplies table creation for a brand-new database and leaves schema upgrades to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            DaoMaster.createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The tables must be dropped before onCreate runs, because onCreate creates them with
            // ifNotExists false and would fail on tables that still exist.
            DaoMaster.dropAllTables(db, true);
            this.onCreate(db);
        }
    }
}
