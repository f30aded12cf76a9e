/*
 * Implements the AirTicketDB Room database over the single table local_search_history_air_tickets.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, then hands it to the configured SQLite helper factory. clearAllTables empties the table,
 * and the invalidation tracker watches it so observers hear of writes. airTicketDao lazily builds
 * one AirTicketDao_Impl and returns it on every later call.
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

import ru.torronor.torronor.megafon.service.data.local.AirTicketDao;
import ru.torronor.torronor.megafon.service.data.local.AirTicketDao_Impl;

/**
 * AirTicketDB ("airticket_db", version 3) over the search-history table of AirTicketEntity; the
 * database is first copied from the routs.sqlite3 asset, whose cities and countries tables the DAO
 * reads. Written as Room's compiler writes it; the DAO getter hands out one shared instance.
 */
public final class AirTicketDB_Impl extends AirTicketDB {
    /**
     * Written once under the lock in airTicketDao. It is volatile so a thread reading it outside
     * the lock sees a fully constructed DAO.
     */
    private volatile AirTicketDao _airTicketDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `local_search_history_air_tickets`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so a failed DELETE still ends the transaction, which
            // rolls back because it was never marked successful. The checkpoint then writes the
            // write-ahead log into the main file.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
            // transaction, endTransaction only closes the nested level, inTransaction stays true
            // and the file is not compacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views; only
        // local_search_history_air_tickets is tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "local_search_history_air_tickets");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper compares 3 with the file's stored version and runs migrations. Under a
        // destructive fallback it calls dropAllTables and then createAllTables instead.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_search_history_air_tickets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryName` TEXT, `cityName` TEXT, `cityCode` TEXT NOT NULL, `countyCode` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash so later opens can compare it with the one passed below
                // and detect a schema change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c2e9f14a7b35d0e8f1a42c96b7d03e5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `local_search_history_air_tickets`");
                if (AirTicketDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < AirTicketDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) AirTicketDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AirTicketDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < AirTicketDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) AirTicketDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised on this connection. Both
                // happen before user onOpen callbacks run, so those callbacks see a working
                // tracker.
                AirTicketDB_Impl.this.mDatabase = db;
                AirTicketDB_Impl.this.internalInitInvalidationTracker(db);
                if (AirTicketDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < AirTicketDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) AirTicketDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes triggers Room keeps for FTS tables before migrations; this schema
                // defines none.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Describes the expected table. Column arguments are name, type, not-null flag,
                // primary-key position (1 only for id), default and origin.
                HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(5);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("cityCode", new TableInfo.Column("cityCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("countyCode", new TableInfo.Column("countyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("local_search_history_air_tickets", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "local_search_history_air_tickets");
                // Any difference fails the check. For example, an existing file where cityCode
                // accepts NULL differs on the not-null flag, and Room then throws
                // IllegalStateException with this message.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_search_history_air_tickets(ru.torronor.torronor.megafon.db.AirTicketEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6c2e9f14a7b35d0e8f1a42c96b7d03e5", "b81d4a07e3c95f2a6d0e8b14c7f3a925");
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public AirTicketDao airTicketDao() {
        if (_airTicketDao != null) return _airTicketDao;
        synchronized (this) {
            // Rechecked inside the lock so two threads that both saw null construct only one DAO.
            if (_airTicketDao == null) _airTicketDao = new AirTicketDao_Impl(this);
            return _airTicketDao;
        }
    }
}
