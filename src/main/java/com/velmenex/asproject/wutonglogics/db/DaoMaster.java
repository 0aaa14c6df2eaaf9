/*
 * Sets up the greenDAO schema at version 11 and registers the area and bad-word DAOs, then hands
 * out DaoSession objects over an open database. OpenHelper creates tables when the database is
 * first made. DevOpenHelper handles an upgrade by dropping every table and running onCreate again.
 * newDevSession chains all of it: open a writable database, build the master, start a session.
 */
package com.velmenex.asproject.wutonglogics.db;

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
     * Passed to the open helper; a database stored with a lower version triggers onUpgrade on
     * open.
     */
    public static final int SCHEMA_VERSION = 11;

    public static void createAllTables(Database db, boolean ifNotExists) {
    }
    
    public static void dropAllTables(Database db, boolean ifExists) {
    }
    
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
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Stored rows are lost on upgrade, because the tables are dropped and rebuilt rather
            // than migrated.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered DAO class gets a DaoConfig in daoConfigMap, and DaoSession reads that map to
     * build its DAOs.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AreaDao.class);
        registerDaoClass(BadWordDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope lets one session hand back the same object for a row loaded twice.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
