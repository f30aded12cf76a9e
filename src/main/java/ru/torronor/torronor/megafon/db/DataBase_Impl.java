/*
 * Connects the abstract DataBase to Room for seven tables: call history, messages, contacts,
 * consultant chat and three wallet tables. createOpenHelper gives the platform helper a
 * RoomOpenHelper whose delegate creates, drops, validates and reports the schema as the file is
 * created, upgraded or opened. The invalidation tracker receives the same seven table names, so
 * observers hear of writes to any of them. clearAllTables wipes every table in one transaction and
 * then checkpoints and vacuums. Five DAOs are each built lazily by their own getter, and all five
 * getters lock this same object while creating.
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

import ru.torronor.torronor.megafon.calls.data.local.CallsDao;
import ru.torronor.torronor.megafon.calls.data.local.CallsDao_Impl;
import ru.torronor.torronor.megafon.messenger.data.local.ContactDao;
import ru.torronor.torronor.megafon.messenger.data.local.ContactDao_Impl;
import ru.torronor.torronor.megafon.messenger.data.local.MessageDao;
import ru.torronor.torronor.megafon.messenger.data.local.MessageDao_Impl;
import ru.torronor.torronor.megafon.personal_cab.data.local.ConsultantDao;
import ru.torronor.torronor.megafon.personal_cab.data.local.ConsultantDao_Impl;
import ru.torronor.torronor.megafon.wallet.data.local.WalletDao;
import ru.torronor.torronor.megafon.wallet.data.local.WalletDao_Impl;

/**
 * DataBase ("life_db", version 13), written as Room's compiler writes it; each DAO getter hands
 * out one shared instance per database object. MessageDB and ConsultantMessage carry no @Entity,
 * so their tables take the names the DAOs query (MessageDB, consultant) and the classes' fields
 * as columns, with id as the primary key.
 */
public final class DataBase_Impl extends DataBase {
    /**
     * Each DAO field is volatile so that the instance written under the lock is seen fully
     * constructed by threads taking the unlocked path in its getter.
     */
    private volatile CallsDao _callsDao;

    private volatile MessageDao _messageDao;

    private volatile ContactDao _contactDao;

    private volatile ConsultantDao _consultantDao;

    private volatile WalletDao _walletDao;

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread unless main-thread queries were allowed, because seven
        // deletes plus a VACUUM are slow disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction covers all seven deletes. If any of them throws, endTransaction
            // rolls back and every table keeps its rows, while the checkpoint and VACUUM in
            // finally still run.
            super.beginTransaction();
            // No foreign keys link these tables, so the order of the deletes carries no meaning.
            // Rows go, but the AUTOINCREMENT counters in sqlite_sequence stay, so new callHistory,
            // MessageDB and PaymentWays ids continue past the old highest value.
            writableDatabase.execSQL("DELETE FROM `callHistory`");
            writableDatabase.execSQL("DELETE FROM `MessageDB`");
            writableDatabase.execSQL("DELETE FROM `contact_db`");
            writableDatabase.execSQL("DELETE FROM `consultant`");
            writableDatabase.execSQL("DELETE FROM `Vendors`");
            writableDatabase.execSQL("DELETE FROM `vendorCategories`");
            writableDatabase.execSQL("DELETE FROM `PaymentWays`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended whatever its outcome. A full checkpoint copies
            // the write-ahead log into the main file so the VACUUM below can shrink it, and the
            // cursor is closed at once since only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so if a caller still holds an outer one
            // the step is skipped and the file keeps its size.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists exactly the tables the CREATE statements below make. A table left out here would
        // be written without notifying any observer. The two empty maps declare no shadow tables
        // and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "callHistory", "MessageDB", "contact_db", "consultant", "Vendors", "vendorCategories", "PaymentWays");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 13 is the schema version. A file stamped lower sends RoomOpenHelper to the configured
        // migrations, or to dropAllTables followed by createAllTables when destructive fallback is
        // allowed. Of the two trailing strings, the first is the identity written into
        // room_master_table and compared on each open, and the second is a legacy identity that is
        // also accepted.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT makes SQLite record the highest id in sqlite_sequence, so the ids
                // of deleted calls are not handed out again. The same holds for MessageDB and
                // PaymentWays below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `callHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_phone` TEXT NOT NULL, `abonent_phone` TEXT NOT NULL, `abonent_name` TEXT, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `avatar_uri` TEXT, `call_duration` INTEGER NOT NULL)");
                // Every MessageDB column is NOT NULL, so each insert must supply content,
                // senderId, timestamp and userId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `senderId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
                // contact_db is keyed on the text contactId with no generated value, so every row
                // must arrive with its own id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_db` (`contactId` TEXT NOT NULL, `name` TEXT NOT NULL, `deviceMsisdn` TEXT NOT NULL, `messengerId` INTEGER NOT NULL, `isLife` INTEGER NOT NULL, PRIMARY KEY(`contactId`))");
                // consultant is keyed on an id the caller supplies; name is its only nullable
                // column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `consultant` (`id` INTEGER NOT NULL, `isOwn` INTEGER NOT NULL, `message` TEXT NOT NULL, `isFile` INTEGER NOT NULL, `name` TEXT, `date` INTEGER NOT NULL, `isClose` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Vendors is keyed on a supplied id. The two commissions are REAL, and
                // subCategoryId is the only INTEGER column that may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Vendors` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `prefix` TEXT NOT NULL, `walletCommission` REAL NOT NULL, `cardCommission` REAL NOT NULL, `fixPrice` INTEGER NOT NULL, `minAmount` INTEGER NOT NULL, `maxAmount` INTEGER NOT NULL, `keyboardType` INTEGER NOT NULL, `hasCheck` INTEGER NOT NULL, `example` TEXT, `hasTransh` INTEGER NOT NULL, `category` TEXT, `categoryId` INTEGER NOT NULL, `icon` TEXT, `forOrder` INTEGER NOT NULL, `vendorOrder` INTEGER NOT NULL, `showComment` INTEGER NOT NULL, `autoFill` INTEGER NOT NULL, `currency` TEXT, `changeId` INTEGER NOT NULL, `subCategoryId` INTEGER, `subCategoryName` TEXT, `description` TEXT, `placeholder` TEXT, `categoryIcon` TEXT, `minLength` INTEGER NOT NULL, `maxLength` INTEGER NOT NULL, `isMobile` INTEGER NOT NULL, `hasOrzuPayment` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `vendorCategories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `forOrder` INTEGER NOT NULL, `category_icon` TEXT, `isMobile` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // PaymentWays generates its ids. Apart from the key, only isCard, paymentType and
                // isUnbind are NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentWays` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isCard` INTEGER NOT NULL, `backgroundColor` TEXT, `fontColor` TEXT, `bankIcon` TEXT, `balance` TEXT, `title` TEXT, `cardHash` TEXT, `paymentType` INTEGER NOT NULL, `isUnbind` INTEGER NOT NULL, `bankName` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity string, so a later open can tell whether the file was
                // built from this schema. INSERT OR REPLACE overwrites the row when
                // createAllTables reruns after a destructive drop.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7d2e94a1f3b5806d9e4a2c1b7f05e38')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the seven app tables and keeps room_master_table. RoomOpenHelper
                // calls createAllTables right after, which rewrites the identity row.
                db.execSQL("DROP TABLE IF EXISTS `callHistory`");
                db.execSQL("DROP TABLE IF EXISTS `MessageDB`");
                db.execSQL("DROP TABLE IF EXISTS `contact_db`");
                db.execSQL("DROP TABLE IF EXISTS `consultant`");
                db.execSQL("DROP TABLE IF EXISTS `Vendors`");
                db.execSQL("DROP TABLE IF EXISTS `vendorCategories`");
                db.execSQL("DROP TABLE IF EXISTS `PaymentWays`");
                // Callbacks hear of the destructive migration after the tables are gone and before
                // they are recreated.
                if (DataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DataBase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Reached only when the file is first created, after createAllTables has run, so
                // callbacks can seed rows into the empty tables.
                if (DataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DataBase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker initializes, because the tracker sets
                // itself up on this connection. User onOpen callbacks therefore see the tracker
                // already running.
                DataBase_Impl.this.mDatabase = db;
                DataBase_Impl.this.internalInitInvalidationTracker(db);
                if (DataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < DataBase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS content-sync triggers before migrations run; none of these
                // tables is FTS.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The tables are checked in the order they were created, each against what
                // TableInfo.read finds in the file. The first mismatch returns at once, so the
                // error names one table and the later ones go unchecked.
                final HashMap<String, TableInfo.Column> _columnsCallHistory = new HashMap<String, TableInfo.Column>(8);
                // Column arguments are: name, declared type, NOT NULL, 1-based position in the
                // primary key (0 when outside it) and default value, where null means no default
                // is compared.
                _columnsCallHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCallHistory.put("user_phone", new TableInfo.Column("user_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCallHistory.put("abonent_phone", new TableInfo.Column("abonent_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // abonent_name and avatar_uri are the only columns built with notNull false,
                // matching the columns the CREATE statement leaves nullable.
                _columnsCallHistory.put("abonent_name", new TableInfo.Column("abonent_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCallHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCallHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCallHistory.put("avatar_uri", new TableInfo.Column("avatar_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCallHistory.put("call_duration", new TableInfo.Column("call_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoCallHistory = new TableInfo("callHistory", _columnsCallHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingCallHistory = TableInfo.read(db, "callHistory");
                // Example: an older file whose callHistory lacks call_duration reads back with
                // seven columns. That differs from the eight expected, so the open fails with the
                // class name and both layouts.
                if (!_infoCallHistory.equals(_existingCallHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "callHistory(ru.torronor.torronor.megafon.calls.data.models.CallHistory).\n Expected:\n" + _infoCallHistory + "\n Found:\n" + _existingCallHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsMessageDB = new HashMap<String, TableInfo.Column>(5);
                // Key position 1 matches the PRIMARY KEY declaration. Whether the key
                // autoincrements is not part of this comparison.
                _columnsMessageDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageDB.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageDB.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageDB.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageDB.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMessageDB = new TableInfo("MessageDB", _columnsMessageDB, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMessageDB = TableInfo.read(db, "MessageDB");
                if (!_infoMessageDB.equals(_existingMessageDB)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageDB(ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB).\n Expected:\n" + _infoMessageDB + "\n Found:\n" + _existingMessageDB);
                }
                final HashMap<String, TableInfo.Column> _columnsContact_db = new HashMap<String, TableInfo.Column>(5);
                // The key here is TEXT, yet it still takes primary-key position 1, just like the
                // integer keys.
                _columnsContact_db.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact_db.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact_db.put("deviceMsisdn", new TableInfo.Column("deviceMsisdn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact_db.put("messengerId", new TableInfo.Column("messengerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact_db.put("isLife", new TableInfo.Column("isLife", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoContact_db = new TableInfo("contact_db", _columnsContact_db, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingContact_db = TableInfo.read(db, "contact_db");
                if (!_infoContact_db.equals(_existingContact_db)) {
                    return new RoomOpenHelper.ValidationResult(false, "contact_db(ru.torronor.torronor.megafon.messenger.data.models.LocalContact).\n Expected:\n" + _infoContact_db + "\n Found:\n" + _existingContact_db);
                }
                final HashMap<String, TableInfo.Column> _columnsConsultant = new HashMap<String, TableInfo.Column>(7);
                _columnsConsultant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConsultant.put("isOwn", new TableInfo.Column("isOwn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConsultant.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConsultant.put("isFile", new TableInfo.Column("isFile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConsultant.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConsultant.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConsultant.put("isClose", new TableInfo.Column("isClose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoConsultant = new TableInfo("consultant", _columnsConsultant, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingConsultant = TableInfo.read(db, "consultant");
                if (!_infoConsultant.equals(_existingConsultant)) {
                    return new RoomOpenHelper.ValidationResult(false, "consultant(ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ConsultantMessage).\n Expected:\n" + _infoConsultant + "\n Found:\n" + _existingConsultant);
                }
                // Thirty columns, matching the Vendors CREATE statement one for one; a missing or
                // extra column in the file fails the check.
                final HashMap<String, TableInfo.Column> _columnsVendors = new HashMap<String, TableInfo.Column>(30);
                _columnsVendors.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The commission columns are the only REAL columns in this database.
                _columnsVendors.put("walletCommission", new TableInfo.Column("walletCommission", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("cardCommission", new TableInfo.Column("cardCommission", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("fixPrice", new TableInfo.Column("fixPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("minAmount", new TableInfo.Column("minAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("maxAmount", new TableInfo.Column("maxAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("keyboardType", new TableInfo.Column("keyboardType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("hasCheck", new TableInfo.Column("hasCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("example", new TableInfo.Column("example", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("hasTransh", new TableInfo.Column("hasTransh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("forOrder", new TableInfo.Column("forOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("vendorOrder", new TableInfo.Column("vendorOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("showComment", new TableInfo.Column("showComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("autoFill", new TableInfo.Column("autoFill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("changeId", new TableInfo.Column("changeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Built with notNull false, so subCategoryId may be null while categoryId may not.
                _columnsVendors.put("subCategoryId", new TableInfo.Column("subCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("subCategoryName", new TableInfo.Column("subCategoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("placeholder", new TableInfo.Column("placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("categoryIcon", new TableInfo.Column("categoryIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("minLength", new TableInfo.Column("minLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("maxLength", new TableInfo.Column("maxLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("isMobile", new TableInfo.Column("isMobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendors.put("hasOrzuPayment", new TableInfo.Column("hasOrzuPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoVendors = new TableInfo("Vendors", _columnsVendors, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingVendors = TableInfo.read(db, "Vendors");
                // A Vendors mismatch stops validation here, so vendorCategories and PaymentWays
                // are not read on that open.
                if (!_infoVendors.equals(_existingVendors)) {
                    return new RoomOpenHelper.ValidationResult(false, "Vendors(ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity).\n Expected:\n" + _infoVendors + "\n Found:\n" + _existingVendors);
                }
                final HashMap<String, TableInfo.Column> _columnsVendorCategories = new HashMap<String, TableInfo.Column>(5);
                _columnsVendorCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendorCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendorCategories.put("forOrder", new TableInfo.Column("forOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // category_icon here is a separate column from categoryIcon in Vendors, and each
                // table is checked under its own spelling.
                _columnsVendorCategories.put("category_icon", new TableInfo.Column("category_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendorCategories.put("isMobile", new TableInfo.Column("isMobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoVendorCategories = new TableInfo("vendorCategories", _columnsVendorCategories, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingVendorCategories = TableInfo.read(db, "vendorCategories");
                if (!_infoVendorCategories.equals(_existingVendorCategories)) {
                    return new RoomOpenHelper.ValidationResult(false, "vendorCategories(ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity).\n Expected:\n" + _infoVendorCategories + "\n Found:\n" + _existingVendorCategories);
                }
                final HashMap<String, TableInfo.Column> _columnsPaymentWays = new HashMap<String, TableInfo.Column>(11);
                // As with callHistory and MessageDB, the AUTOINCREMENT key is compared only as key
                // position 1.
                _columnsPaymentWays.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("isCard", new TableInfo.Column("isCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("fontColor", new TableInfo.Column("fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("bankIcon", new TableInfo.Column("bankIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("cardHash", new TableInfo.Column("cardHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("isUnbind", new TableInfo.Column("isUnbind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaymentWays.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoPaymentWays = new TableInfo("PaymentWays", _columnsPaymentWays, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingPaymentWays = TableInfo.read(db, "PaymentWays");
                // PaymentWays is the last table checked, so reaching this test means the other six
                // tables already match.
                if (!_infoPaymentWays.equals(_existingPaymentWays)) {
                    return new RoomOpenHelper.ValidationResult(false, "PaymentWays(ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay).\n Expected:\n" + _infoPaymentWays + "\n Found:\n" + _existingPaymentWays);
                }
                // All seven tables matched, so the open proceeds with no error text.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c7d2e94a1f3b5806d9e4a2c1b7f05e38", "4e8b1a6c0d3f92e7a5c1b8d6f4e2a093");
        // Takes the file name from the builder; a null name gives an in-memory database.
        // Installing the RoomOpenHelper as the callback routes the platform's create, upgrade and
        // open events to the delegate above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public CallsDao callsDao() {
        // Fast path with no lock once the DAO exists, which covers every call after the first.
        if (_callsDao != null) return _callsDao;
        // All five getters lock this same object, so a first call to one can briefly wait while
        // another getter builds its DAO.
        synchronized (this) {
            // Re-checked under the lock. If two threads both saw null on entry, only the first
            // creates the DAO, and the second returns that same instance.
            if (_callsDao == null) _callsDao = new CallsDao_Impl(this);
            return _callsDao;
        }
    }

    @Override
    public MessageDao messageDao() {
        // Same double-checked pattern as callsDao; the DAO is built with this database as its only
        // argument.
        if (_messageDao != null) return _messageDao;
        synchronized (this) {
            if (_messageDao == null) _messageDao = new MessageDao_Impl(this);
            return _messageDao;
        }
    }

    @Override
    public ContactDao contactDao() {
        // Same double-checked pattern; ContactDao_Impl receives this database when first built.
        if (_contactDao != null) return _contactDao;
        synchronized (this) {
            if (_contactDao == null) _contactDao = new ContactDao_Impl(this);
            return _contactDao;
        }
    }

    @Override
    public ConsultantDao consultantDao() {
        // Same double-checked pattern; ConsultantDao_Impl is created once under the shared lock.
        if (_consultantDao != null) return _consultantDao;
        synchronized (this) {
            if (_consultantDao == null) _consultantDao = new ConsultantDao_Impl(this);
            return _consultantDao;
        }
    }

    @Override
    public WalletDao walletDao() {
        // Same double-checked pattern; WalletDao_Impl is built on the first call and reused
        // afterwards.
        if (_walletDao != null) return _walletDao;
        synchronized (this) {
            if (_walletDao == null) _walletDao = new WalletDao_Impl(this);
            return _walletDao;
        }
    }
}
