/*
 * Implements the ChatDB Room database with one table, chat_db, which has twenty columns and userId
 * as primary key, so at most one row exists per userId. The RoomOpenHelper delegate built in
 * createOpenHelper creates, drops, opens and checks that table at schema version 2. clearAllTables
 * deletes all rows, and the invalidation tracker reports writes to chat_db to observers. chatDao
 * returns one ChatDao_Impl shared by every caller, and clearAllTables must be called off the main
 * thread.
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

import ru.torronor.torronor.megafon.messenger.data.local.ChatDao;
import ru.torronor.torronor.megafon.messenger.data.local.ChatDao_Impl;

/**
 * ChatDB ("chat_db", version 2), written as Room's compiler writes it. ChatListInfo carries no
 * @Entity, so its table takes the name ChatDao queries (chat_db) and the class's fields as
 * columns, with userId as the primary key (as in the migration's chat_list).
 */
public final class ChatDB_Impl extends ChatDB {
    /**
     * Set at most once, under the lock in chatDao. volatile lets the unlocked fast path read it
     * without seeing a half-built object.
     */
    private volatile ChatDao _chatDao;

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes rows but keeps the table, so the schema and the identity hash in
            // room_master_table stay valid.
            writableDatabase.execSQL("DELETE FROM `chat_db`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally: if the DELETE throws, the transaction is still ended
            // and, never marked successful, rolls back.
            super.endTransaction();
            // A FULL checkpoint writes the write-ahead log back into the main database file. The
            // cursor it returns is closed at once because nothing is read from it.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When clearAllTables was called within a
            // caller's transaction, that outer one is still open here and compaction is skipped.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty, and only writes to chat_db
        // trigger observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "chat_db");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 2 is compared with the stored version. A mismatch makes Room run registered
        // migrations or, under destructive fallback, dropAllTables followed by createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // numberUser and statusNumberFromContact are the only columns that allow NULL. A
                // plain INSERT of a duplicate userId violates the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_db` (`myRecipientId` INTEGER NOT NULL, `fullName` TEXT NOT NULL, `msg` TEXT NOT NULL, `messageId` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `realmId` INTEGER NOT NULL, `deliveryEmail` TEXT NOT NULL, `avatarSource` TEXT NOT NULL, `avatarVersion` INTEGER NOT NULL, `dateSent` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `statusRead` INTEGER NOT NULL, `description` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `numberUser` TEXT, `statusNumberFromContact` INTEGER, `countStatusUnred` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `hasWallet` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash; on each later open RoomOpenHelper reads it back and
                // compares it with the hash passed to its constructor.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b3e0f7a92c4d81e6a0b3c5d7e9f1a24')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After the drop, each registered callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `chat_db`");
                if (ChatDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ChatDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ChatDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs only when the file is first created, after createAllTables. The callbacks
                // are skipped when none were registered and mCallbacks is null.
                if (ChatDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ChatDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ChatDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before internalInitInvalidationTracker so the tracker
                // works on this open connection. User onOpen callbacks run last, with tracking
                // ready.
                ChatDB_Impl.this.mDatabase = db;
                ChatDB_Impl.this.internalInitInvalidationTracker(db);
                if (ChatDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ChatDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ChatDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any triggers Room uses to keep FTS tables in sync before migrations run;
                // chat_db is not an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 20 matches the twenty columns put below. Each Column gives name, type
                // affinity, not-null flag, primary-key position (1 only for userId), default value
                // and origin.
                final HashMap<String, TableInfo.Column> _columnsChatDb = new HashMap<String, TableInfo.Column>(20);
                _columnsChatDb.put("myRecipientId", new TableInfo.Column("myRecipientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("realmId", new TableInfo.Column("realmId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("deliveryEmail", new TableInfo.Column("deliveryEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("avatarSource", new TableInfo.Column("avatarSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("avatarVersion", new TableInfo.Column("avatarVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("dateSent", new TableInfo.Column("dateSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("statusRead", new TableInfo.Column("statusRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("numberUser", new TableInfo.Column("numberUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("statusNumberFromContact", new TableInfo.Column("statusNumberFromContact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("countStatusUnred", new TableInfo.Column("countStatusUnred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("hasWallet", new TableInfo.Column("hasWallet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoChatDb = new TableInfo("chat_db", _columnsChatDb, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingChatDb = TableInfo.read(db, "chat_db");
                // TableInfo.equals compares columns, foreign keys and indices. Any mismatch, such
                // as a file lacking hasWallet, returns false, and Room throws
                // IllegalStateException carrying this expected-versus-found text.
                if (!_infoChatDb.equals(_existingChatDb)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_db(ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo).\n Expected:\n" + _infoChatDb + "\n Found:\n" + _existingChatDb);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b3e0f7a92c4d81e6a0b3c5d7e9f1a24", "a91c6e04d2b8f7350e6d1c9b4a2f8e57");
        // The configured factory builds the SQLite helper for the configured file name, with
        // roomOpenHelper receiving its create, upgrade and open callbacks.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public ChatDao chatDao() {
        if (_chatDao != null) return _chatDao;
        synchronized (this) {
            // Checked again under the lock so threads that raced past the first check share one
            // DAO instance.
            if (_chatDao == null) _chatDao = new ChatDao_Impl(this);
            return _chatDao;
        }
    }
}
