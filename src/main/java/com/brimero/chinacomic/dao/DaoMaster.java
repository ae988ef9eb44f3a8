/*
 * Entry point to the greenDAO schema. Its static helpers create or drop the tables of all seven
 * DAOs, and the constructor registers those same seven DAO classes so the base class holds a
 * config for each. Every session made by newSession shares this master's database and config map,
 * and DaoSession clones each config per session. DevOpenHelper ties table creation to the first
 * open of a database file.
 */
package com.brimero.chinacomic.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 创建Database,并设置DaoSession
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the base master and to DevOpenHelper, so the two always agree on one schema
     * version.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * 在database中创建表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the tables does not fail.
        CollectionDao.createTable(db, ifNotExists);
        ComicDao.createTable(db, ifNotExists);
        ComicImageDao.createTable(db, ifNotExists);
        DownloadDao.createTable(db, ifNotExists);
        SearchDao.createTable(db, ifNotExists);
        VideoComicDao.createTable(db, ifNotExists);
        VideoPlayDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollectionDao.dropTable(db, ifExists);
        ComicDao.dropTable(db, ifExists);
        ComicImageDao.dropTable(db, ifExists);
        DownloadDao.dropTable(db, ifExists);
        SearchDao.dropTable(db, ifExists);
        VideoComicDao.dropTable(db, ifExists);
        VideoPlayDao.dropTable(db, ifExists);
    }

    public DaoMaster(android.database.sqlite.SQLiteDatabase db) {

        // Wraps the platform database in greenDAO's Database interface, so both constructors share
        // one registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(ComicDao.class);
        registerDaoClass(ComicImageDao.class);
        registerDaoClass(DownloadDao.class);
        registerDaoClass(SearchDao.class);
        registerDaoClass(VideoComicDao.class);
        registerDaoClass(VideoPlayDao.class);

    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same key returns the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Open helper that creates all tables when the database is first created. */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {

            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because the database has just been created and no table can exist yet.
            createAllTables(db, false);
        }
    }

}
