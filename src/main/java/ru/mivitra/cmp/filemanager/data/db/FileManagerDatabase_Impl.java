/*
 * Implements FileManagerDatabase on Room with two tables: cache for stored files and loadedFiles
 * for queued transfers, at schema version 6. The open helper creates the tables and forwards
 * create, open and destructive-migration events to the registered callbacks. clearAllTables
 * empties both tables in one transaction and then compacts the file. Each DAO getter creates its
 * DAO lazily and returns that same instance afterwards.
 */
package ru.mivitra.cmp.filemanager.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import ru.mivitra.cmp.filemanager.data.dao.CacheDao;
import ru.mivitra.cmp.filemanager.data.dao.CacheDao_Impl;
import ru.mivitra.cmp.filemanager.data.dao.QueueDao;
import ru.mivitra.cmp.filemanager.data.dao.QueueDao_Impl;

/**
 * FileManagerDatabase over the cache and loadedFiles tables. Each DAO getter hands out one shared
 * instance per database object.
 */
public final class FileManagerDatabase_Impl extends FileManagerDatabase {
    /**
     * volatile lets the getters read these without the lock and still see a fully built DAO.
     */
    private volatile CacheDao _cacheDao;
    private volatile QueueDao _queueDao;

    @Override
    public void clearAllTables() {
        // Checks that the call is off the main thread, because the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `cache`");
            writableDatabase.execSQL("DELETE FROM `loadedFiles`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws. Without setTransactionSuccessful the deletes are
            // rolled back.
            super.endTransaction();
            // A full write-ahead-log checkpoint writes the deletions into the main file before
            // compacting. The cursor is closed at once.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an enclosing
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker watches cache and loadedFiles. It has no shadow tables or views, hence the
        // empty maps.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "cache", "loadedFiles");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 6 passed to the Delegate is the schema version that migrations are checked against.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The primary key spans five columns. The same fileId can therefore have one row
                // per variant, chat, profile and message. Every column except filenameByUser is
                // NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`sourceService` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `profileId` TEXT NOT NULL, `smsCenterMessageId` INTEGER NOT NULL, `relativePath` TEXT NOT NULL, `localSize` INTEGER NOT NULL, `srcSize` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `checksum` TEXT NOT NULL, `variant` INTEGER NOT NULL, `filenameByUser` TEXT, PRIMARY KEY(`fileId`, `variant`, `chatId`, `profileId`, `smsCenterMessageId`))");
                // taskId is assigned by AUTOINCREMENT. fileId, chatId, profileId,
                // smsCenterMessageId and cachePath may be NULL. QueueDao relies on a NULL
                // profileId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `loadedFiles` (`taskId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `direction` INTEGER NOT NULL, `sourceService` INTEGER NOT NULL, `fileId` INTEGER, `chatId` INTEGER, `profileId` TEXT, `smsCenterMessageId` INTEGER, `cachePath` TEXT, `remoteSize` INTEGER NOT NULL, `localSize` INTEGER NOT NULL, `timeCreated` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_loadedFiles_sourceService_fileId` ON `loadedFiles` (`sourceService`, `fileId`)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `cache`");
                db.execSQL("DROP TABLE IF EXISTS `loadedFiles`");
                // After the tables are dropped, each registered callback is told about the
                // destructive migration.
                if (FileManagerDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < FileManagerDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) FileManagerDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (FileManagerDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < FileManagerDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) FileManagerDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the tracker is set up before the callbacks run, so
                // their queries are already tracked.
                FileManagerDatabase_Impl.this.mDatabase = db;
                FileManagerDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FileManagerDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < FileManagerDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) FileManagerDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f1c0e7a2b7d4c3e9a8b6d1f0e2c4a6b", "9d3b1a5c7e2f4d6b8a0c1e3f5b7d9a2c");
        // The configured factory builds the helper with the database name and this RoomOpenHelper
        // as its callback. A null name gives an in-memory database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public CacheDao cacheDao() {
        // Fast path without the lock. The synchronized block below ensures that racing threads
        // still end up with a single instance.
        if (_cacheDao != null) return _cacheDao;
        synchronized (this) {
            if (_cacheDao == null) _cacheDao = new CacheDao_Impl(this);
            return _cacheDao;
        }
    }

    @Override
    public QueueDao queueDao() {
        // The same double-checked creation as cacheDao, for the queue DAO.
        if (_queueDao != null) return _queueDao;
        synchronized (this) {
            if (_queueDao == null) _queueDao = new QueueDao_Impl(this);
            return _queueDao;
        }
    }
}
