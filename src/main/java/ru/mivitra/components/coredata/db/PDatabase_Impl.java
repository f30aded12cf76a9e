/*
 * Room's generated concrete database for the app's core data: it defines eleven entity tables plus
 * Room's own room_master_table, checks that an opened file still has exactly that schema, and
 * hands out one lazily built DAO object per accessor. The open helper built in createOpenHelper
 * drives the lifecycle: a new file gets its tables created, every open turns on foreign keys and
 * starts the invalidation tracker, and a version change either runs migrations between
 * onPreMigrate and onPostMigrate or drops and recreates everything. onValidateSchema then compares
 * each table with its expected shape and reports the first difference. clearAllTables empties the
 * same eleven tables the tracker watches, and every DAO is constructed with this instance, so all
 * of them work through one open helper.
 */
package ru.mivitra.components.coredata.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import ru.mivitra.components.coredata.dao.BlackListDao;
import ru.mivitra.components.coredata.dao.BlackListDao_Impl;
import ru.mivitra.components.coredata.dao.CallLogDao;
import ru.mivitra.components.coredata.dao.CallLogDao_Impl;
import ru.mivitra.components.coredata.dao.ChatInfoDao;
import ru.mivitra.components.coredata.dao.ChatInfoDao_Impl;
import ru.mivitra.components.coredata.dao.ContactsDao;
import ru.mivitra.components.coredata.dao.ContactsDao_Impl;
import ru.mivitra.components.coredata.dao.ContactsExtraItemsDao;
import ru.mivitra.components.coredata.dao.ContactsExtraItemsDao_Impl;
import ru.mivitra.components.coredata.dao.DeleteMessageDao;
import ru.mivitra.components.coredata.dao.DeleteMessageDao_Impl;
import ru.mivitra.components.coredata.dao.HIndexDao;
import ru.mivitra.components.coredata.dao.HIndexDao_Impl;
import ru.mivitra.components.coredata.dao.InsertMessageDao;
import ru.mivitra.components.coredata.dao.InsertMessageDao_Impl;
import ru.mivitra.components.coredata.dao.MessageDao;
import ru.mivitra.components.coredata.dao.MessageDao_Impl;
import ru.mivitra.components.coredata.dao.MessageSendingDao;
import ru.mivitra.components.coredata.dao.MessageSendingDao_Impl;
import ru.mivitra.components.coredata.dao.NotificationDao;
import ru.mivitra.components.coredata.dao.NotificationDao_Impl;
import ru.mivitra.components.coredata.dao.PhonesDao;
import ru.mivitra.components.coredata.dao.PhonesDao_Impl;
import ru.mivitra.components.coredata.dao.SessionInfoDao;
import ru.mivitra.components.coredata.dao.SessionInfoDao_Impl;
import ru.mivitra.components.coredata.dao.SettingsDao;
import ru.mivitra.components.coredata.dao.SettingsDao_Impl;
import ru.mivitra.components.coredata.dao.SmartSearchDao;
import ru.mivitra.components.coredata.dao.SmartSearchDao_Impl;
import ru.mivitra.components.coredata.dao.SyncAvatarsDao;
import ru.mivitra.components.coredata.dao.SyncAvatarsDao_Impl;
import ru.mivitra.components.coredata.dao.SyncContactsDao;
import ru.mivitra.components.coredata.dao.SyncContactsDao_Impl;

/**
 * Implements each abstract accessor of PDatabase by returning a cached DAO implementation. All
 * table definitions, schema checks and lifecycle hooks live in the anonymous
 * RoomOpenHelper.Delegate built inside createOpenHelper, so any schema change must be made there
 * consistently: in createAllTables, dropAllTables, onValidateSchema, clearAllTables and the
 * tracker's table list.
 */
public final class PDatabase_Impl extends PDatabase {
    /**
     * Each DAO field starts null and is only assigned inside a synchronized block in its own
     * getter, after a second null check, so it is set at most once per database instance. Volatile
     * lets the unlocked first read in the getter see a fully constructed object that another
     * thread published.
     */
    private volatile BlackListDao _blackListDao;
    private volatile CallLogDao _callLogDao;
    private volatile ChatInfoDao _chatInfoDao;
    private volatile ContactsDao _contactsDao;
    private volatile ContactsExtraItemsDao _contactsExtraItemsDao;
    private volatile DeleteMessageDao _deleteMessageDao;
    private volatile HIndexDao _hIndexDao;
    private volatile InsertMessageDao _insertMessageDao;
    private volatile MessageDao _messageDao;
    private volatile MessageSendingDao _messageSendingDao;
    private volatile NotificationDao _notificationDao;
    private volatile PhonesDao _phonesDao;
    private volatile SessionInfoDao _sessionInfoDao;
    private volatile SettingsDao _settingsDao;
    private volatile SmartSearchDao _smartSearchDao;
    private volatile SyncAvatarsDao _syncAvatarsDao;
    private volatile SyncContactsDao _syncContactsDao;

    /**
     * Empties every entity table in one transaction, then forces a WAL checkpoint and compacts the
     * file. Cleanup in the finally block runs even when a DELETE throws; the exception then leaves
     * the method after those steps. Rows are deleted, not tables dropped, so the schema and
     * room_master_table stay as they are.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room's check throws when this is called on the main thread, unless the builder allowed
        // main-thread queries; the deletes and the VACUUM below can take a long time on a large
        // file.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        // API level 21 splits the two strategies: from that level on, foreign-key checks are
        // deferred inside the transaction; below it, enforcement is switched off around the whole
        // transaction instead.
        boolean supportsDeferForeignKeys = Build.VERSION.SDK_INT >= 21;
        try {
            if (!supportsDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (supportsDeferForeignKeys) {
                // defer_foreign_keys postpones foreign-key checks until commit and resets itself
                // when the transaction ends, so it has to be set after beginTransaction. By commit
                // both ContactsItem and ContactsExtraItems are empty, so no pending violation
                // remains to block the commit.
                writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // The delete order matches the table list used by createInvalidationTracker and
            // createAllTables. ContactsItem is emptied before ContactsExtraItems, whose rows
            // reference it; the foreign-key handling set up above covers that order on both API
            // paths.
            writableDatabase.execSQL("DELETE FROM `CallLogEntry`");
            writableDatabase.execSQL("DELETE FROM `ChatInfo`");
            writableDatabase.execSQL("DELETE FROM `ContactsItem`");
            writableDatabase.execSQL("DELETE FROM `PhonesItem`");
            // ContactsExtraItems is the only table with a foreign key, pointing at ContactsItem.id
            // with ON DELETE CASCADE, so on the deferred path some of its rows may already be gone
            // through the cascade when this statement runs; deleting the rest is still required.
            writableDatabase.execSQL("DELETE FROM `ContactsExtraItems`");
            writableDatabase.execSQL("DELETE FROM `SessionInfo`");
            writableDatabase.execSQL("DELETE FROM `SettingsItemEntity`");
            writableDatabase.execSQL("DELETE FROM `HIndexItemEntity`");
            writableDatabase.execSQL("DELETE FROM `Message`");
            writableDatabase.execSQL("DELETE FROM `QueuedMessage`");
            writableDatabase.execSQL("DELETE FROM `NotificationItem`");
            // Reached only when every DELETE succeeded. If any of them throws, this is skipped and
            // endTransaction in the finally block rolls all deletes back, so the tables are either
            // all emptied or all left unchanged.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction started above, committing when it was marked successful and
            // rolling back otherwise; it must run before the checkpoint and VACUUM, which need the
            // transaction closed.
            super.endTransaction();
            // Enforcement is restored only after the transaction has ended, the one point where
            // SQLite accepts the change, and this runs on the failure path too, so older devices
            // do not keep foreign keys off for later queries.
            if (!supportsDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA foreign_keys = TRUE");
            }
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller already holds an
            // outer transaction on this connection; in that case the rows are gone but the file is
            // not compacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * The tracker is what tells DAO observers that a table changed; it learns table names only
     * from this call.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Lists exactly the eleven tables created in createAllTables. The two empty maps mean no
        // shadow tables and no views are mapped. A table added to the schema must also be added
        // here, or writes to it will not notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CallLogEntry", "ChatInfo", "ContactsItem", "PhonesItem", "ContactsExtraItems", "SessionInfo", "SettingsItemEntity", "HIndexItemEntity", "Message", "QueuedMessage", "NotificationItem");
    }

    /**
     * Builds the SupportSQLiteOpenHelper Room uses for every connection. The RoomOpenHelper wraps
     * the delegate below and is installed as the SQLite open callback, so creation, opening and
     * version upgrades of the file are routed into createAllTables, onOpen, the migration hooks
     * and onValidateSchema.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 21 is the schema version this delegate describes. The two strings passed after the
        // delegate are the identity hash, the same one createAllTables writes into
        // room_master_table, and a second hash Room also accepts for older files; on open,
        // RoomOpenHelper compares the stored value with them and throws when neither matches.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(21) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called once for a brand-new file, and again after dropAllTables during a
                // destructive migration. IF NOT EXISTS keeps each statement harmless when the
                // table is already there. Column names, types, NOT NULL flags and keys here must
                // match onValidateSchema exactly, or every open fails validation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CallLogEntry` (`callId` TEXT NOT NULL, `msisdn` TEXT NOT NULL, `calleeTitle` TEXT, `contactId` INTEGER, `avatarUri` TEXT, `startTimestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `channel` TEXT NOT NULL, `direction` TEXT NOT NULL, `missedCall` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, PRIMARY KEY(`callId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChatInfo` (`isVisible` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `chatType` TEXT NOT NULL, `chatTitle` TEXT NOT NULL, `chatDescription` TEXT, `ownerMsisdn` TEXT, `administratorsMsisdn` TEXT, `historyIndex` INTEGER NOT NULL, `readHindex` INTEGER NOT NULL, `deletedHindex` INTEGER NOT NULL, `finalHindex` INTEGER NOT NULL, `replaceHindex` INTEGER NOT NULL, `msgLastIndex` INTEGER NOT NULL, `msgStartIndex` INTEGER NOT NULL, `lastCompletelyVisibleLocalId` INTEGER, `unreadMessagesCount` INTEGER NOT NULL, `isLeaved` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `participantsMsisdn` TEXT, `participantsCount` INTEGER NOT NULL, `avatarUri` TEXT, `backendAvatarId` INTEGER, `isChatBot` INTEGER, `chatBotType` TEXT, `chatBotInfo` TEXT, `createdLocally` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, `lastTypingText` TEXT, `lastQuotedMessageId` INTEGER, `lastMessageisIncoming` INTEGER, `lastMessagebody` TEXT, `lastMessagefileType` TEXT, `lastMessagedeliveredDate` INTEGER, `lastMessageexistence` TEXT, PRIMARY KEY(`chatId`))");
                // id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the rowid and ids are
                // never reused: if rows up to id 120 are deleted, even by clearAllTables, the next
                // insert still gets 121, because the counter in sqlite_sequence is not reset by
                // DELETE.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContactsItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hInd` INTEGER NOT NULL, `msisdn` TEXT, `displayName` TEXT NOT NULL, `isChatBot` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `backendAvatarId` INTEGER, `actualAvatarUri` TEXT, `isTorronorUser` INTEGER NOT NULL, `isBlackListed` INTEGER NOT NULL, `acpContactId` INTEGER, `acpVersion` INTEGER, `acpLastUpdateTs` INTEGER, `acpLookupKey` TEXT, `acpPhotoUri` TEXT, `acpPhotoThumbUri` TEXT)");
                // The composite key lets one contact own many numbers while each pair of contactId
                // and msisdn appears once; there is no FOREIGN KEY clause, so the database does
                // not tie these rows to ContactsItem or remove them with a contact.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PhonesItem` (`contactId` INTEGER NOT NULL, `msisdn` TEXT NOT NULL, `originalMsisdn` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `isTorronorUser` INTEGER NOT NULL, `isBlackListed` INTEGER NOT NULL, `acpType` INTEGER, `isDirty` INTEGER NOT NULL, `toDelete` INTEGER NOT NULL, PRIMARY KEY(`contactId`, `msisdn`))");
                // Each row belongs to a ContactsItem through contactId. With foreign keys on,
                // deleting contact id 5 also deletes every extra item with contactId 5, and
                // changing that contact's id rewrites their contactId. The four-column key allows
                // several data rows per contact, source and type as long as data1 differs.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContactsExtraItems` (`contactId` INTEGER NOT NULL, `sourceId` TEXT NOT NULL, `dataType` TEXT NOT NULL, `data1` TEXT NOT NULL, `data2` TEXT, `data3` TEXT, PRIMARY KEY(`contactId`, `sourceId`, `dataType`, `data1`), FOREIGN KEY(`contactId`) REFERENCES `ContactsItem`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Both indexes on this table are also expected by onValidateSchema under the same
                // names and columns; creating, renaming or dropping either one here alone makes
                // validation fail.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactsExtraItems_contactId_sourceId` ON `ContactsExtraItems` (`contactId`, `sourceId`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactsExtraItems_contactId` ON `ContactsExtraItems` (`contactId`)");
                // SessionInfo uses a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so the
                // caller supplies the id and an id freed by deletion can be used again.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SessionInfo` (`id` INTEGER NOT NULL, `msisdn` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `userName` TEXT, `avatarId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The key is scope, id and name together: one row per setting name for each scope
                // and id pair. optionalId and value are not part of the key, so writing a
                // different value for an existing triple conflicts with the stored row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SettingsItemEntity` (`scope` TEXT NOT NULL, `id` INTEGER NOT NULL, `optionalId` TEXT, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`scope`, `id`, `name`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HIndexItemEntity` (`scope` TEXT NOT NULL, `id` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`scope`, `id`))");
                // localId is INTEGER PRIMARY KEY AUTOINCREMENT but carries no NOT NULL clause,
                // which is why onValidateSchema expects it as nullable; inserting a null localId
                // makes SQLite assign the next id.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`isVisible` INTEGER NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT, `chatId` INTEGER NOT NULL, `messageIndex` INTEGER, `replaceHindex` INTEGER NOT NULL, `messageIdForSorting` INTEGER, `smscMessageId` INTEGER, `serviceMessageId` INTEGER, `senderUserMsisdn` TEXT NOT NULL, `recipientUserMsisdn` TEXT, `isIncoming` INTEGER, `channel` TEXT, `status` TEXT, `statusCode` INTEGER, `existence` TEXT, `body` TEXT, `fileType` TEXT, `fileId` INTEGER, `fileName` TEXT, `fileSize` INTEGER, `fileUri` TEXT, `fileLocalPath` TEXT, `filePreviewId` INTEGER, `filePreviewUri` TEXT, `filePreviewLocalPath` TEXT, `fileUploadStatus` TEXT NOT NULL, `fileDownloadStatus` TEXT NOT NULL, `postUnixTimestampInMs` INTEGER, `sentUnixTimestampInMs` INTEGER, `deliveredUnixTimestampInMs` INTEGER, `readUnixTimestampInMs` INTEGER, `replaceUnixTimestampInMs` INTEGER, `prevMessageId` INTEGER, `showAvatar` INTEGER NOT NULL, `firstInDay` INTEGER NOT NULL, `firstInUnread` INTEGER NOT NULL, `bodyView` TEXT, `quotedChatId` INTEGER, `quotedMessageId` INTEGER, `quotedSmscMessageId` INTEGER, `quotedText` TEXT, `isForwardedMessage` INTEGER NOT NULL, `forwardedSenderMsisdn` TEXT, `forwardedChatId` INTEGER, `forwardedMessageId` INTEGER, `forwardedSmscMessageId` INTEGER)");
                // Unique per chat and message index, so a second row with the same chatId and
                // messageIndex is rejected; messageIndex is nullable and SQLite treats nulls as
                // distinct here, so any number of rows in one chat may have no index yet.
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Message_chatId_messageIndex` ON `Message` (`chatId`, `messageIndex`)");
                // A plain, non-unique index on chatId and messageIdForSorting; several rows in a
                // chat may share a sorting id.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_chatId_messageIdForSorting` ON `Message` (`chatId`, `messageIdForSorting`)");
                // QueuedMessage is keyed by messageLocalId alone and has no FOREIGN KEY clause, so
                // a queue row is not removed by the database when its Message row is deleted.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `QueuedMessage` (`messageLocalId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `chatType` TEXT NOT NULL, `status` TEXT NOT NULL, `requestId` INTEGER NOT NULL, `retryCounter` INTEGER NOT NULL, PRIMARY KEY(`messageLocalId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NotificationItem` (`id` INTEGER NOT NULL, `msisdn` TEXT NOT NULL, `type` TEXT NOT NULL, `counterUnread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table is Room's own bookkeeping table; it is not in the tracker
                // list, is not emptied by clearAllTables and is not dropped in dropAllTables.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE under a fixed id keeps exactly one row, so re-running this
                // statement overwrites the stored identity hash instead of adding a second one.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66c79787ba3ecbd3e5fce1395990c4de')");
            }

            // Used for destructive migrations: every entity table is dropped, losing all data, and
            // registered callbacks are told afterwards; Room then rebuilds the schema through
            // createAllTables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CallLogEntry`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ChatInfo`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContactsItem`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PhonesItem`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContactsExtraItems`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SessionInfo`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SettingsItemEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `HIndexItemEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Message`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `QueuedMessage`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `NotificationItem`");
                // mCallbacks is null when the builder registered no callbacks. The loop reads the
                // size once and walks by index, calling each callback in registration order.
                if (PDatabase_Impl.this.mCallbacks != null) {
                    int size = PDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // Runs after createAllTables has built a new file, so callbacks see the complete,
            // empty schema; no table work is done here.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (PDatabase_Impl.this.mCallbacks != null) {
                    int size = PDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stores the open connection in the base class before anything else, so code
                // reached from the tracker setup and from the callbacks below can already use it.
                PDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection before user callbacks run, so those
                // callbacks see a database whose table changes the tracker already records.
                PDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                // Callbacks get onOpen last, after foreign keys are on and tracking is ready.
                if (PDatabase_Impl.this.mCallbacks != null) {
                    int size = PDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Called before migrations run on an existing file.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's content-sync triggers for FTS tables so migration statements can
                // alter tables without those triggers firing; createAllTables declares no FTS
                // tables, so there may be none to remove.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // No work is needed after migrations; Room validates the resulting schema with
            // onValidateSchema next.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Checks the live schema table by table in a fixed order: CallLogEntry, ChatInfo,
            // ContactsItem, PhonesItem, ContactsExtraItems, SessionInfo, SettingsItemEntity,
            // HIndexItemEntity, Message, QueuedMessage, NotificationItem. Each level builds the
            // expected TableInfo, reads the actual one from the file and goes one level deeper
            // only on a match, so the first mismatch ends the check with a message naming that
            // table.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(11);
                // Column arguments are name, declared type, not-null flag, position within the
                // primary key with 0 meaning not part of it, default value and an origin argument.
                // callId has position 1 because it is this table's single-column key.
                hashMap.put("callId", new TableInfo.Column("callId", "TEXT", true, 1, null, 1));
                hashMap.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0, null, 1));
                hashMap.put("calleeTitle", new TableInfo.Column("calleeTitle", "TEXT", false, 0, null, 1));
                hashMap.put("contactId", new TableInfo.Column("contactId", "INTEGER", false, 0, null, 1));
                hashMap.put("avatarUri", new TableInfo.Column("avatarUri", "TEXT", false, 0, null, 1));
                hashMap.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, 1));
                hashMap.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, 1));
                hashMap.put("missedCall", new TableInfo.Column("missedCall", "INTEGER", true, 0, null, 1));
                hashMap.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, 1));
                // The two empty sets say this table is expected to have no foreign keys and no
                // indexes; any index added to the table in SQL alone would make the comparison
                // fail.
                TableInfo tableInfo = new TableInfo("CallLogEntry", hashMap, new HashSet(0), new HashSet(0));
                // Reads what the file really contains for this table, columns together with its
                // foreign keys and indexes, into a TableInfo that can be compared with the
                // expected one.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "CallLogEntry");
                // A match moves on to ChatInfo; otherwise control falls through to the failure
                // result for CallLogEntry at the end of the method.
                if (tableInfo.equals(read)) {
                    HashMap hashMap2 = new HashMap(34);
                    hashMap2.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
                    // chatId is the table's only primary-key column, so it is the one column here
                    // with key position 1; isVisible comes first in the map but is not part of the
                    // key.
                    hashMap2.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 1, null, 1));
                    hashMap2.put("chatType", new TableInfo.Column("chatType", "TEXT", true, 0, null, 1));
                    hashMap2.put("chatTitle", new TableInfo.Column("chatTitle", "TEXT", true, 0, null, 1));
                    hashMap2.put("chatDescription", new TableInfo.Column("chatDescription", "TEXT", false, 0, null, 1));
                    hashMap2.put("ownerMsisdn", new TableInfo.Column("ownerMsisdn", "TEXT", false, 0, null, 1));
                    hashMap2.put("administratorsMsisdn", new TableInfo.Column("administratorsMsisdn", "TEXT", false, 0, null, 1));
                    hashMap2.put("historyIndex", new TableInfo.Column("historyIndex", "INTEGER", true, 0, null, 1));
                    hashMap2.put("readHindex", new TableInfo.Column("readHindex", "INTEGER", true, 0, null, 1));
                    hashMap2.put("deletedHindex", new TableInfo.Column("deletedHindex", "INTEGER", true, 0, null, 1));
                    hashMap2.put("finalHindex", new TableInfo.Column("finalHindex", "INTEGER", true, 0, null, 1));
                    hashMap2.put("replaceHindex", new TableInfo.Column("replaceHindex", "INTEGER", true, 0, null, 1));
                    hashMap2.put("msgLastIndex", new TableInfo.Column("msgLastIndex", "INTEGER", true, 0, null, 1));
                    hashMap2.put("msgStartIndex", new TableInfo.Column("msgStartIndex", "INTEGER", true, 0, null, 1));
                    hashMap2.put("lastCompletelyVisibleLocalId", new TableInfo.Column("lastCompletelyVisibleLocalId", "INTEGER", false, 0, null, 1));
                    hashMap2.put("unreadMessagesCount", new TableInfo.Column("unreadMessagesCount", "INTEGER", true, 0, null, 1));
                    hashMap2.put("isLeaved", new TableInfo.Column("isLeaved", "INTEGER", true, 0, null, 1));
                    hashMap2.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
                    hashMap2.put("participantsMsisdn", new TableInfo.Column("participantsMsisdn", "TEXT", false, 0, null, 1));
                    hashMap2.put("participantsCount", new TableInfo.Column("participantsCount", "INTEGER", true, 0, null, 1));
                    hashMap2.put("avatarUri", new TableInfo.Column("avatarUri", "TEXT", false, 0, null, 1));
                    hashMap2.put("backendAvatarId", new TableInfo.Column("backendAvatarId", "INTEGER", false, 0, null, 1));
                    hashMap2.put("isChatBot", new TableInfo.Column("isChatBot", "INTEGER", false, 0, null, 1));
                    hashMap2.put("chatBotType", new TableInfo.Column("chatBotType", "TEXT", false, 0, null, 1));
                    hashMap2.put("chatBotInfo", new TableInfo.Column("chatBotInfo", "TEXT", false, 0, null, 1));
                    hashMap2.put("createdLocally", new TableInfo.Column("createdLocally", "INTEGER", true, 0, null, 1));
                    hashMap2.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                    hashMap2.put("lastTypingText", new TableInfo.Column("lastTypingText", "TEXT", false, 0, null, 1));
                    hashMap2.put("lastQuotedMessageId", new TableInfo.Column("lastQuotedMessageId", "INTEGER", false, 0, null, 1));
                    hashMap2.put("lastMessageisIncoming", new TableInfo.Column("lastMessageisIncoming", "INTEGER", false, 0, null, 1));
                    hashMap2.put("lastMessagebody", new TableInfo.Column("lastMessagebody", "TEXT", false, 0, null, 1));
                    hashMap2.put("lastMessagefileType", new TableInfo.Column("lastMessagefileType", "TEXT", false, 0, null, 1));
                    hashMap2.put("lastMessagedeliveredDate", new TableInfo.Column("lastMessagedeliveredDate", "INTEGER", false, 0, null, 1));
                    hashMap2.put("lastMessageexistence", new TableInfo.Column("lastMessageexistence", "TEXT", false, 0, null, 1));
                    TableInfo tableInfo2 = new TableInfo("ChatInfo", hashMap2, new HashSet(0), new HashSet(0));
                    TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "ChatInfo");
                    if (tableInfo2.equals(read2)) {
                        HashMap hashMap3 = new HashMap(17);
                        // id is expected as not-null because the CREATE statement declares it NOT
                        // NULL, unlike localId in Message.
                        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        hashMap3.put("hInd", new TableInfo.Column("hInd", "INTEGER", true, 0, null, 1));
                        hashMap3.put("msisdn", new TableInfo.Column("msisdn", "TEXT", false, 0, null, 1));
                        hashMap3.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                        hashMap3.put("isChatBot", new TableInfo.Column("isChatBot", "INTEGER", true, 0, null, 1));
                        hashMap3.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                        hashMap3.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                        hashMap3.put("backendAvatarId", new TableInfo.Column("backendAvatarId", "INTEGER", false, 0, null, 1));
                        hashMap3.put("actualAvatarUri", new TableInfo.Column("actualAvatarUri", "TEXT", false, 0, null, 1));
                        hashMap3.put("isTorronorUser", new TableInfo.Column("isTorronorUser", "INTEGER", true, 0, null, 1));
                        hashMap3.put("isBlackListed", new TableInfo.Column("isBlackListed", "INTEGER", true, 0, null, 1));
                        hashMap3.put("acpContactId", new TableInfo.Column("acpContactId", "INTEGER", false, 0, null, 1));
                        hashMap3.put("acpVersion", new TableInfo.Column("acpVersion", "INTEGER", false, 0, null, 1));
                        hashMap3.put("acpLastUpdateTs", new TableInfo.Column("acpLastUpdateTs", "INTEGER", false, 0, null, 1));
                        hashMap3.put("acpLookupKey", new TableInfo.Column("acpLookupKey", "TEXT", false, 0, null, 1));
                        hashMap3.put("acpPhotoUri", new TableInfo.Column("acpPhotoUri", "TEXT", false, 0, null, 1));
                        hashMap3.put("acpPhotoThumbUri", new TableInfo.Column("acpPhotoThumbUri", "TEXT", false, 0, null, 1));
                        TableInfo tableInfo3 = new TableInfo("ContactsItem", hashMap3, new HashSet(0), new HashSet(0));
                        TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "ContactsItem");
                        if (tableInfo3.equals(read3)) {
                            HashMap hashMap4 = new HashMap(9);
                            // Positions 1 and 2 mirror PRIMARY KEY(contactId, msisdn); declaring
                            // the key in the other order would swap the positions and fail
                            // validation.
                            hashMap4.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
                            hashMap4.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 2, null, 1));
                            hashMap4.put("originalMsisdn", new TableInfo.Column("originalMsisdn", "TEXT", true, 0, null, 1));
                            hashMap4.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, 1));
                            hashMap4.put("isTorronorUser", new TableInfo.Column("isTorronorUser", "INTEGER", true, 0, null, 1));
                            hashMap4.put("isBlackListed", new TableInfo.Column("isBlackListed", "INTEGER", true, 0, null, 1));
                            hashMap4.put("acpType", new TableInfo.Column("acpType", "INTEGER", false, 0, null, 1));
                            hashMap4.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, 1));
                            hashMap4.put("toDelete", new TableInfo.Column("toDelete", "INTEGER", true, 0, null, 1));
                            TableInfo tableInfo4 = new TableInfo("PhonesItem", hashMap4, new HashSet(0), new HashSet(0));
                            TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "PhonesItem");
                            if (tableInfo4.equals(read4)) {
                                HashMap hashMap5 = new HashMap(6);
                                // Key positions 1 to 4 follow the order contactId, sourceId,
                                // dataType, data1 in the CREATE statement; data2 and data3 are
                                // nullable and outside the key.
                                hashMap5.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
                                hashMap5.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 2, null, 1));
                                hashMap5.put("dataType", new TableInfo.Column("dataType", "TEXT", true, 3, null, 1));
                                hashMap5.put("data1", new TableInfo.Column("data1", "TEXT", true, 4, null, 1));
                                hashMap5.put("data2", new TableInfo.Column("data2", "TEXT", false, 0, null, 1));
                                hashMap5.put("data3", new TableInfo.Column("data3", "TEXT", false, 0, null, 1));
                                HashSet hashSet = new HashSet(1);
                                // ForeignKey arguments are the referenced table, the ON DELETE
                                // action, the ON UPDATE action, the local columns and the
                                // referenced columns, here contactId pointing at ContactsItem.id
                                // with CASCADE for both.
                                hashSet.add(new TableInfo.ForeignKey("ContactsItem", "CASCADE", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
                                HashSet hashSet2 = new HashSet(2);
                                // The false flag marks the index as non-unique, matching the plain
                                // CREATE INDEX statements in createAllTables.
                                hashSet2.add(new TableInfo.Index("index_ContactsExtraItems_contactId_sourceId", false, Arrays.asList("contactId", "sourceId")));
                                hashSet2.add(new TableInfo.Index("index_ContactsExtraItems_contactId", false, Arrays.asList("contactId")));
                                TableInfo tableInfo5 = new TableInfo("ContactsExtraItems", hashMap5, hashSet, hashSet2);
                                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "ContactsExtraItems");
                                if (tableInfo5.equals(read5)) {
                                    HashMap hashMap6 = new HashMap(7);
                                    hashMap6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                    hashMap6.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0, null, 1));
                                    hashMap6.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
                                    hashMap6.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                                    hashMap6.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                                    hashMap6.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                                    hashMap6.put("avatarId", new TableInfo.Column("avatarId", "INTEGER", true, 0, null, 1));
                                    TableInfo tableInfo6 = new TableInfo("SessionInfo", hashMap6, new HashSet(0), new HashSet(0));
                                    TableInfo read6 = TableInfo.read(supportSQLiteDatabase, "SessionInfo");
                                    if (tableInfo6.equals(read6)) {
                                        HashMap hashMap7 = new HashMap(5);
                                        hashMap7.put("scope", new TableInfo.Column("scope", "TEXT", true, 1, null, 1));
                                        hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
                                        hashMap7.put("optionalId", new TableInfo.Column("optionalId", "TEXT", false, 0, null, 1));
                                        hashMap7.put("name", new TableInfo.Column("name", "TEXT", true, 3, null, 1));
                                        hashMap7.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                                        TableInfo tableInfo7 = new TableInfo("SettingsItemEntity", hashMap7, new HashSet(0), new HashSet(0));
                                        TableInfo read7 = TableInfo.read(supportSQLiteDatabase, "SettingsItemEntity");
                                        if (tableInfo7.equals(read7)) {
                                            HashMap hashMap8 = new HashMap(3);
                                            hashMap8.put("scope", new TableInfo.Column("scope", "TEXT", true, 1, null, 1));
                                            hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
                                            hashMap8.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                                            TableInfo tableInfo8 = new TableInfo("HIndexItemEntity", hashMap8, new HashSet(0), new HashSet(0));
                                            TableInfo read8 = TableInfo.read(supportSQLiteDatabase, "HIndexItemEntity");
                                            if (tableInfo8.equals(read8)) {
                                                HashMap hashMap9 = new HashMap(46);
                                                hashMap9.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
                                                // localId is the key at position 1 yet expected as
                                                // nullable, because its CREATE clause has no NOT
                                                // NULL.
                                                hashMap9.put("localId", new TableInfo.Column("localId", "INTEGER", false, 1, null, 1));
                                                hashMap9.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("messageIndex", new TableInfo.Column("messageIndex", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("replaceHindex", new TableInfo.Column("replaceHindex", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("messageIdForSorting", new TableInfo.Column("messageIdForSorting", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("smscMessageId", new TableInfo.Column("smscMessageId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("serviceMessageId", new TableInfo.Column("serviceMessageId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("senderUserMsisdn", new TableInfo.Column("senderUserMsisdn", "TEXT", true, 0, null, 1));
                                                hashMap9.put("recipientUserMsisdn", new TableInfo.Column("recipientUserMsisdn", "TEXT", false, 0, null, 1));
                                                hashMap9.put("isIncoming", new TableInfo.Column("isIncoming", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
                                                hashMap9.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                                                hashMap9.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("existence", new TableInfo.Column("existence", "TEXT", false, 0, null, 1));
                                                hashMap9.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                                                hashMap9.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
                                                hashMap9.put("fileId", new TableInfo.Column("fileId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("fileUri", new TableInfo.Column("fileUri", "TEXT", false, 0, null, 1));
                                                hashMap9.put("fileLocalPath", new TableInfo.Column("fileLocalPath", "TEXT", false, 0, null, 1));
                                                hashMap9.put("filePreviewId", new TableInfo.Column("filePreviewId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("filePreviewUri", new TableInfo.Column("filePreviewUri", "TEXT", false, 0, null, 1));
                                                hashMap9.put("filePreviewLocalPath", new TableInfo.Column("filePreviewLocalPath", "TEXT", false, 0, null, 1));
                                                hashMap9.put("fileUploadStatus", new TableInfo.Column("fileUploadStatus", "TEXT", true, 0, null, 1));
                                                hashMap9.put("fileDownloadStatus", new TableInfo.Column("fileDownloadStatus", "TEXT", true, 0, null, 1));
                                                hashMap9.put("postUnixTimestampInMs", new TableInfo.Column("postUnixTimestampInMs", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("sentUnixTimestampInMs", new TableInfo.Column("sentUnixTimestampInMs", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("deliveredUnixTimestampInMs", new TableInfo.Column("deliveredUnixTimestampInMs", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("readUnixTimestampInMs", new TableInfo.Column("readUnixTimestampInMs", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("replaceUnixTimestampInMs", new TableInfo.Column("replaceUnixTimestampInMs", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("prevMessageId", new TableInfo.Column("prevMessageId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("showAvatar", new TableInfo.Column("showAvatar", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("firstInDay", new TableInfo.Column("firstInDay", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("firstInUnread", new TableInfo.Column("firstInUnread", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("bodyView", new TableInfo.Column("bodyView", "TEXT", false, 0, null, 1));
                                                hashMap9.put("quotedChatId", new TableInfo.Column("quotedChatId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("quotedMessageId", new TableInfo.Column("quotedMessageId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("quotedSmscMessageId", new TableInfo.Column("quotedSmscMessageId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("quotedText", new TableInfo.Column("quotedText", "TEXT", false, 0, null, 1));
                                                hashMap9.put("isForwardedMessage", new TableInfo.Column("isForwardedMessage", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("forwardedSenderMsisdn", new TableInfo.Column("forwardedSenderMsisdn", "TEXT", false, 0, null, 1));
                                                hashMap9.put("forwardedChatId", new TableInfo.Column("forwardedChatId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("forwardedMessageId", new TableInfo.Column("forwardedMessageId", "INTEGER", false, 0, null, 1));
                                                hashMap9.put("forwardedSmscMessageId", new TableInfo.Column("forwardedSmscMessageId", "INTEGER", false, 0, null, 1));
                                                HashSet hashSet3 = new HashSet(0);
                                                HashSet hashSet4 = new HashSet(2);
                                                // true marks this index as unique, matching CREATE
                                                // UNIQUE INDEX for chatId and messageIndex; the
                                                // sorting index beside it is non-unique.
                                                hashSet4.add(new TableInfo.Index("index_Message_chatId_messageIndex", true, Arrays.asList("chatId", "messageIndex")));
                                                hashSet4.add(new TableInfo.Index("index_Message_chatId_messageIdForSorting", false, Arrays.asList("chatId", "messageIdForSorting")));
                                                TableInfo tableInfo9 = new TableInfo("Message", hashMap9, hashSet3, hashSet4);
                                                TableInfo read9 = TableInfo.read(supportSQLiteDatabase, "Message");
                                                if (tableInfo9.equals(read9)) {
                                                    HashMap hashMap10 = new HashMap(6);
                                                    hashMap10.put("messageLocalId", new TableInfo.Column("messageLocalId", "INTEGER", true, 1, null, 1));
                                                    hashMap10.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("chatType", new TableInfo.Column("chatType", "TEXT", true, 0, null, 1));
                                                    hashMap10.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                                                    hashMap10.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("retryCounter", new TableInfo.Column("retryCounter", "INTEGER", true, 0, null, 1));
                                                    TableInfo tableInfo10 = new TableInfo("QueuedMessage", hashMap10, new HashSet(0), new HashSet(0));
                                                    TableInfo read10 = TableInfo.read(supportSQLiteDatabase, "QueuedMessage");
                                                    if (tableInfo10.equals(read10)) {
                                                        HashMap hashMap11 = new HashMap(4);
                                                        hashMap11.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                        hashMap11.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0, null, 1));
                                                        hashMap11.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                                        hashMap11.put("counterUnread", new TableInfo.Column("counterUnread", "INTEGER", true, 0, null, 1));
                                                        TableInfo tableInfo11 = new TableInfo("NotificationItem", hashMap11, new HashSet(0), new HashSet(0));
                                                        TableInfo read11 = TableInfo.read(supportSQLiteDatabase, "NotificationItem");
                                                        if (tableInfo11.equals(read11)) {
                                                            // Reached only when all eleven tables matched; a
                                                            // null message with true means the file is accepted.
                                                            return new RoomOpenHelper.ValidationResult(true, null);
                                                        }
                                                        // Failure messages follow one pattern: table name,
                                                        // the entity class in parentheses, then the expected
                                                        // and the found TableInfo, so a maintainer can
                                                        // compare the two descriptions side by side.
                                                        return new RoomOpenHelper.ValidationResult(false, "NotificationItem(ru.mivitra.components.coredata.entity.NotificationItem).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11);
                                                    }
                                                    return new RoomOpenHelper.ValidationResult(false, "QueuedMessage(ru.mivitra.components.coredata.entity.QueuedMessage).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
                                                }
                                                return new RoomOpenHelper.ValidationResult(false, "Message(ru.mivitra.components.coredata.entity.Message).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
                                            }
                                            return new RoomOpenHelper.ValidationResult(false, "HIndexItemEntity(ru.mivitra.components.coredata.entity.HIndexItemEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
                                        }
                                        return new RoomOpenHelper.ValidationResult(false, "SettingsItemEntity(ru.mivitra.components.coredata.entity.SettingsItemEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
                                    }
                                    return new RoomOpenHelper.ValidationResult(false, "SessionInfo(ru.mivitra.components.coredata.entity.SessionInfo).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
                                }
                                return new RoomOpenHelper.ValidationResult(false, "ContactsExtraItems(ru.mivitra.components.coredata.entity.ContactsExtraItems).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                            }
                            return new RoomOpenHelper.ValidationResult(false, "PhonesItem(ru.mivitra.components.coredata.entity.PhonesItem).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                        }
                        return new RoomOpenHelper.ValidationResult(false, "ContactsItem(ru.mivitra.components.coredata.entity.ContactsItem).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "ChatInfo(ru.mivitra.components.coredata.entity.ChatInfo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // CallLogEntry is checked first, so when several tables differ only the earliest
                // table in the check order is reported.
                return new RoomOpenHelper.ValidationResult(false, "CallLogEntry(ru.mivitra.components.coredata.entity.CallLogEntry).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "66c79787ba3ecbd3e5fce1395990c4de", "4c9bed2b3038a35be91142fbcd6fbe09");
        // The configuration carries the application context, the database name and the
        // RoomOpenHelper as callback.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        // The factory from Room's builder creates the actual open helper, so another SQLite
        // implementation can be supplied without changing this class.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Every DAO getter below uses the same double-checked pattern: a lock-free read returns an
     * existing instance, and otherwise the lock on this database makes sure only one
     * implementation object is ever created.
     */
    @Override // ru.mivitra.components.coredata.db.PDatabase
    public CallLogDao callLogDao() {
        CallLogDao callLogDao;
        // Fast path: once the DAO exists, callers return without taking the lock.
        if (this._callLogDao != null) {
            return this._callLogDao;
        }
        // The lock is this database object itself, so the first creation of any DAO is serialized
        // with the first creation of the others.
        synchronized (this) {
            // Re-checked under the lock because another thread may have created the DAO between
            // the unlocked read and entering this block.
            if (this._callLogDao == null) {
                this._callLogDao = new CallLogDao_Impl(this);
            }
            // Copied into a local inside the lock so the method returns the value it saw there,
            // reading the volatile field only once more.
            callLogDao = this._callLogDao;
        }
        return callLogDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public ChatInfoDao chatInfoDao() {
        ChatInfoDao chatInfoDao;
        if (this._chatInfoDao != null) {
            return this._chatInfoDao;
        }
        synchronized (this) {
            if (this._chatInfoDao == null) {
                this._chatInfoDao = new ChatInfoDao_Impl(this);
            }
            chatInfoDao = this._chatInfoDao;
        }
        return chatInfoDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public ContactsDao contactsDao() {
        ContactsDao contactsDao;
        if (this._contactsDao != null) {
            return this._contactsDao;
        }
        synchronized (this) {
            if (this._contactsDao == null) {
                this._contactsDao = new ContactsDao_Impl(this);
            }
            contactsDao = this._contactsDao;
        }
        return contactsDao;
    }

    /**
     * PhonesDao is created here independently of ContactsDao, though both work on rows tied to
     * contacts.
     */
    @Override // ru.mivitra.components.coredata.db.PDatabase
    public PhonesDao phonesDao() {
        PhonesDao phonesDao;
        if (this._phonesDao != null) {
            return this._phonesDao;
        }
        synchronized (this) {
            if (this._phonesDao == null) {
                this._phonesDao = new PhonesDao_Impl(this);
            }
            phonesDao = this._phonesDao;
        }
        return phonesDao;
    }

    /**
     * The DAO for ContactsExtraItems, the one table whose rows the database itself removes when
     * their ContactsItem row is deleted.
     */
    @Override // ru.mivitra.components.coredata.db.PDatabase
    public ContactsExtraItemsDao contactsExtraItemsDao() {
        ContactsExtraItemsDao contactsExtraItemsDao;
        if (this._contactsExtraItemsDao != null) {
            return this._contactsExtraItemsDao;
        }
        synchronized (this) {
            if (this._contactsExtraItemsDao == null) {
                this._contactsExtraItemsDao = new ContactsExtraItemsDao_Impl(this);
            }
            contactsExtraItemsDao = this._contactsExtraItemsDao;
        }
        return contactsExtraItemsDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public SessionInfoDao sessionInfoDao() {
        SessionInfoDao sessionInfoDao;
        if (this._sessionInfoDao != null) {
            return this._sessionInfoDao;
        }
        synchronized (this) {
            if (this._sessionInfoDao == null) {
                this._sessionInfoDao = new SessionInfoDao_Impl(this);
            }
            sessionInfoDao = this._sessionInfoDao;
        }
        return sessionInfoDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public SettingsDao settingsDao() {
        SettingsDao settingsDao;
        if (this._settingsDao != null) {
            return this._settingsDao;
        }
        synchronized (this) {
            if (this._settingsDao == null) {
                this._settingsDao = new SettingsDao_Impl(this);
            }
            settingsDao = this._settingsDao;
        }
        return settingsDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public HIndexDao hIndexDao() {
        HIndexDao hIndexDao;
        if (this._hIndexDao != null) {
            return this._hIndexDao;
        }
        synchronized (this) {
            if (this._hIndexDao == null) {
                this._hIndexDao = new HIndexDao_Impl(this);
            }
            hIndexDao = this._hIndexDao;
        }
        return hIndexDao;
    }

    /**
     * MessageDao is one of several message-related DAOs in this class, alongside insertMessageDao,
     * deleteMessageDao and messageSendingDao; each has its own cached field and is created
     * separately.
     */
    @Override // ru.mivitra.components.coredata.db.PDatabase
    public MessageDao messageDao() {
        MessageDao messageDao;
        if (this._messageDao != null) {
            return this._messageDao;
        }
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new MessageDao_Impl(this);
            }
            messageDao = this._messageDao;
        }
        return messageDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public MessageSendingDao messageSendingDao() {
        MessageSendingDao messageSendingDao;
        if (this._messageSendingDao != null) {
            return this._messageSendingDao;
        }
        synchronized (this) {
            if (this._messageSendingDao == null) {
                this._messageSendingDao = new MessageSendingDao_Impl(this);
            }
            messageSendingDao = this._messageSendingDao;
        }
        return messageSendingDao;
    }

    /**
     * The method name syncDao returns the SyncContactsDao type and fills the _syncContactsDao
     * field.
     */
    @Override // ru.mivitra.components.coredata.db.PDatabase
    public SyncContactsDao syncDao() {
        SyncContactsDao syncContactsDao;
        if (this._syncContactsDao != null) {
            return this._syncContactsDao;
        }
        synchronized (this) {
            if (this._syncContactsDao == null) {
                this._syncContactsDao = new SyncContactsDao_Impl(this);
            }
            syncContactsDao = this._syncContactsDao;
        }
        return syncContactsDao;
    }

    /**
     * The method name syncAvatarDao returns the SyncAvatarsDao type and fills the _syncAvatarsDao
     * field.
     */
    @Override // ru.mivitra.components.coredata.db.PDatabase
    public SyncAvatarsDao syncAvatarDao() {
        SyncAvatarsDao syncAvatarsDao;
        if (this._syncAvatarsDao != null) {
            return this._syncAvatarsDao;
        }
        synchronized (this) {
            if (this._syncAvatarsDao == null) {
                this._syncAvatarsDao = new SyncAvatarsDao_Impl(this);
            }
            syncAvatarsDao = this._syncAvatarsDao;
        }
        return syncAvatarsDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public BlackListDao blackListDao() {
        BlackListDao blackListDao;
        if (this._blackListDao != null) {
            return this._blackListDao;
        }
        synchronized (this) {
            if (this._blackListDao == null) {
                this._blackListDao = new BlackListDao_Impl(this);
            }
            blackListDao = this._blackListDao;
        }
        return blackListDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public InsertMessageDao insertMessageDao() {
        InsertMessageDao insertMessageDao;
        if (this._insertMessageDao != null) {
            return this._insertMessageDao;
        }
        synchronized (this) {
            if (this._insertMessageDao == null) {
                this._insertMessageDao = new InsertMessageDao_Impl(this);
            }
            insertMessageDao = this._insertMessageDao;
        }
        return insertMessageDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public DeleteMessageDao deleteMessageDao() {
        DeleteMessageDao deleteMessageDao;
        if (this._deleteMessageDao != null) {
            return this._deleteMessageDao;
        }
        synchronized (this) {
            if (this._deleteMessageDao == null) {
                this._deleteMessageDao = new DeleteMessageDao_Impl(this);
            }
            deleteMessageDao = this._deleteMessageDao;
        }
        return deleteMessageDao;
    }

    @Override // ru.mivitra.components.coredata.db.PDatabase
    public NotificationDao notificationDao() {
        NotificationDao notificationDao;
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            if (this._notificationDao == null) {
                this._notificationDao = new NotificationDao_Impl(this);
            }
            notificationDao = this._notificationDao;
        }
        return notificationDao;
    }

    /**
     * The last getter follows the same pattern; like every other DAO here it is created with this
     * database instance.
     */
    @Override // ru.mivitra.components.coredata.db.PDatabase
    public SmartSearchDao smartSearchDao() {
        SmartSearchDao smartSearchDao;
        if (this._smartSearchDao != null) {
            return this._smartSearchDao;
        }
        synchronized (this) {
            if (this._smartSearchDao == null) {
                this._smartSearchDao = new SmartSearchDao_Impl(this);
            }
            smartSearchDao = this._smartSearchDao;
        }
        return smartSearchDao;
    }
}
