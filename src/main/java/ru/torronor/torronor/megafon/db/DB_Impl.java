/*
 * Connects the abstract DB to Room for a single SessionInfo table. createOpenHelper wraps the
 * platform open helper in a RoomOpenHelper. Its delegate creates, drops, validates and announces
 * the schema as SQLite creates, upgrades or opens the file. The invalidation tracker watches the
 * same table name the SQL creates, so observers hear of writes to it. clearAllTables empties that
 * table off the main thread, and newDao builds its DAO lazily on first use.
 */
package ru.torronor.torronor.megafon.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import ru.torronor.torronor.megafon.main.start.data.local.NewDao;
import ru.torronor.torronor.megafon.main.start.data.local.NewDao_Impl;

/**
 * DB ("db", version 23) over the sessioninfo table that the previous app left behind. Written as
 * Room's compiler writes it; the DAO getter hands out one shared instance per database object.
 */
public final class DB_Impl extends DB {
    /**
     * Volatile so that a DAO assigned inside the lock is seen fully built by threads that read it
     * on the unlocked fast path of newDao.
     */
    private volatile NewDao _newDao;

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // delete, checkpoint and VACUUM below all block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `SessionInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not the delete committed. A full
            // checkpoint writes the write-ahead log back into the main file so that VACUUM can
            // shrink it. The cursor is closed at once because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so when a caller still holds an outer
            // one the freed space is simply not reclaimed.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views. The one listed name must match the
        // table created below, or writes to it would not reach observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "SessionInfo");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 23 is the schema version. A file stamped lower makes RoomOpenHelper look for migrations,
        // or call dropAllTables and then createAllTables when destructive fallback is allowed. The
        // first trailing string is the identity stored in row 42 below and checked on each open;
        // the second is a legacy identity that is also accepted.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(23) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `SessionInfo` (`id` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `msisdn` TEXT NOT NULL, `device_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT, `avatar` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3f1c27e9b6d4e058c2f7a19d4b8e631')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `SessionInfo`");
                // mCallbacks is null when the builder was given no callbacks, hence the null guard
                // here and in the hooks below.
                if (DB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (DB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before the tracker starts, so the tracker set up next
                // works on this connection.
                DB_Impl.this.mDatabase = db;
                DB_Impl.this.internalInitInvalidationTracker(db);
                if (DB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS content-sync triggers before migrations run; this schema creates
                // no triggers of its own.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(7);
                // Column arguments are: name, declared type, NOT NULL, position in the primary key
                // (1 for the sole key column, 0 otherwise) and default value (null, so no default
                // is compared).
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("avatar", new TableInfo.Column("avatar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("SessionInfo", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "SessionInfo");
                // A mismatch fails the open with this text. For example, a file whose name column
                // was created NOT NULL shows notNull true under Found, while Expected shows false.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "SessionInfo(ru.torronor.torronor.megafon.main.start.data.model.local.SessionInfo).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a3f1c27e9b6d4e058c2f7a19d4b8e631", "5b0e8d2c4f6a1b3d7e9c0a2f4b6d8e1a");
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public NewDao newDao() {
        if (_newDao != null) return _newDao;
        synchronized (this) {
            if (_newDao == null) _newDao = new NewDao_Impl(this);
            return _newDao;
        }
    }
}
