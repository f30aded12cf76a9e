/*
 * Implements the Room database for the service features. It creates, checks and empties seven
 * tables and hands out the two DAOs. createOpenHelper wraps a RoomOpenHelper delegate in the
 * configured SQLite open helper. On a new file the delegate creates every table and writes the
 * identity hash. After creation or migration it checks the live schema against the expected
 * columns, and onOpen points mDatabase at the open connection and starts invalidation tracking.
 * The table list appears in five places: clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema. All five must change together when a table
 * is added or renamed.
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

import ru.torronor.torronor.megafon.service.data.local.ServiceDao;
import ru.torronor.torronor.megafon.service.data.local.ServiceDao_Impl;
import ru.torronor.torronor.megafon.service.paykar.data.local.dao.PaykarSearchDao;
import ru.torronor.torronor.megafon.service.paykar.data.local.dao.PaykarSearchDao_Impl;

/**
 * ServiceDB ("service_db", version 10) over the services' local tables: the insurance car makes and
 * models, delivery addresses, the grocery favourites, basket and search history, and the pharmacy
 * basket. Written as Room's compiler writes it; each DAO getter hands out one shared instance.
 */
public final class ServiceDB_Impl extends ServiceDB {
    /**
     * Built lazily by serviceDao(). It is volatile so that an instance fully built under the lock
     * is visible to the unlocked fast-path read on other threads.
     */
    private volatile ServiceDao _serviceDao;

    /**
     * Cached the same way as _serviceDao, by paykarSearchDao().
     */
    private volatile PaykarSearchDao _paykarSearchDao;

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block on disk I/O, so this throws on the main thread unless the
        // configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction. Either every table is emptied, or, if one
            // DELETE throws, endTransaction rolls all of them back.
            super.beginTransaction();
            // Deletion order does not matter: none of these tables declares a foreign key, as
            // shown by the empty foreign-key set in each TableInfo in onValidateSchema.
            writableDatabase.execSQL("DELETE FROM `markCarBima`");
            writableDatabase.execSQL("DELETE FROM `modelCarBima`");
            writableDatabase.execSQL("DELETE FROM `delivery_address`");
            writableDatabase.execSQL("DELETE FROM `favorite_products_paykar`");
            writableDatabase.execSQL("DELETE FROM `basket_products_paykar`");
            writableDatabase.execSQL("DELETE FROM `basket_products_salomat`");
            writableDatabase.execSQL("DELETE FROM `paykar_search`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, after the transaction has ended. A full WAL checkpoint moves
            // the logged changes into the main database file before VACUUM rebuilds it. The cursor
            // returned by query is closed at once because only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction. If clearAllTables is called while
            // an outer transaction is still active, the VACUUM is skipped and the file is not
            // shrunk.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Registers the seven table names to observe. The two empty maps mean there are no FTS
        // shadow tables and no views. A table left out here would not notify LiveData or Flow
        // observers after writes to it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "markCarBima", "modelCarBima", "delivery_address", "favorite_products_paykar", "basket_products_paykar", "basket_products_salomat", "paykar_search");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(10) carries the schema version. RoomOpenHelper compares it with the version
        // stored in the file to choose between creating the tables, migrating, or only checking
        // the identity hash.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs once, on a brand-new file. AUTOINCREMENT on the INTEGER PRIMARY KEY makes
                // SQLite hand out ids that are not reused after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `markCarBima` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `syncId` INTEGER, `url` TEXT, `isPopular` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `modelCarBima` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `modelId` INTEGER, `url` TEXT, `isPopular` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `delivery_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `lat` TEXT, `lng` TEXT, `entrance` TEXT, `domofon` TEXT, `floor` TEXT, `numberRoom` TEXT, `comment` TEXT)");
                // The only column is the primary key, so each product id can be a favourite at
                // most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_products_paykar` (`productId` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
                // Rows are keyed by productId, so each product is a single basket row carrying its
                // quantity and amount. oldPrice is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `basket_products_paykar` (`productId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quantity` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `baseUnit` TEXT NOT NULL, `name` TEXT NOT NULL, `picture` TEXT NOT NULL, `oldPrice` INTEGER, `base_unit_description` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `basket_products_salomat` (`id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `price` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by product_id, so the table holds at most one row per product. Inserting
                // the same product again depends on the DAO's conflict strategy.
                db.execSQL("CREATE TABLE IF NOT EXISTS `paykar_search` (`product_id` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`product_id`))");
                // room_master_table keeps the schema's identity hash in row 42. RoomOpenHelper
                // reads it on each open and throws when it matches neither hash passed to its
                // constructor. This literal must therefore stay identical to the first hash
                // argument below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c1e9a4f2b8d7035e1c4a9f6b2d8e703')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive fallback when no migration path exists. It drops the same
                // seven tables and notifies each callback, after which RoomOpenHelper recreates
                // the tables through createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `markCarBima`");
                db.execSQL("DROP TABLE IF EXISTS `modelCarBima`");
                db.execSQL("DROP TABLE IF EXISTS `delivery_address`");
                db.execSQL("DROP TABLE IF EXISTS `favorite_products_paykar`");
                db.execSQL("DROP TABLE IF EXISTS `basket_products_paykar`");
                db.execSQL("DROP TABLE IF EXISTS `basket_products_salomat`");
                db.execSQL("DROP TABLE IF EXISTS `paykar_search`");
                // mCallbacks is null when the builder registered no callbacks, hence the null
                // check in every hook.
                if (ServiceDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ServiceDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ServiceDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Reached only after createAllTables on a new file, so callbacks see the tables
                // already created and empty.
                if (ServiceDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ServiceDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ServiceDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker is set up on it before
                // user callbacks run. Writes made by onOpen callbacks are therefore already
                // tracked.
                ServiceDB_Impl.this.mDatabase = db;
                ServiceDB_Impl.this.internalInitInvalidationTracker(db);
                if (ServiceDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < ServiceDB_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) ServiceDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before migrating. No table here is FTS (the
                // shadow-table map is empty), so normally there are none to drop.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Runs after the tables are created or migrated. It compares each table's expected
                // columns with the schema read from the file by TableInfo.read and returns at the
                // first mismatch. A false result makes Room throw with the Expected/Found text.
                // The Column arguments are name, SQL type, NOT NULL, position in the primary key
                // (0 means not part of it), default value and origin. For example, id is INTEGER,
                // NOT NULL and the first key column, while name is nullable and outside the key.
                HashMap<String, TableInfo.Column> _columnsMarkcarbima = new HashMap<String, TableInfo.Column>(5);
                _columnsMarkcarbima.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkcarbima.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkcarbima.put("syncId", new TableInfo.Column("syncId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkcarbima.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMarkcarbima.put("isPopular", new TableInfo.Column("isPopular", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoMarkcarbima = new TableInfo("markCarBima", _columnsMarkcarbima, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingMarkcarbima = TableInfo.read(db, "markCarBima");
                // Columns are held in a map, so column order does not affect equality. A mismatch
                // means a column was added, dropped, or changed in type, nullability or key
                // position. The message names the entity class involved.
                if (!_infoMarkcarbima.equals(_existingMarkcarbima)) {
                    return new RoomOpenHelper.ValidationResult(false, "markCarBima(ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar).\n Expected:\n" + _infoMarkcarbima + "\n Found:\n" + _existingMarkcarbima);
                }
                HashMap<String, TableInfo.Column> _columnsModelcarbima = new HashMap<String, TableInfo.Column>(5);
                _columnsModelcarbima.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModelcarbima.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModelcarbima.put("modelId", new TableInfo.Column("modelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModelcarbima.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModelcarbima.put("isPopular", new TableInfo.Column("isPopular", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoModelcarbima = new TableInfo("modelCarBima", _columnsModelcarbima, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingModelcarbima = TableInfo.read(db, "modelCarBima");
                if (!_infoModelcarbima.equals(_existingModelcarbima)) {
                    return new RoomOpenHelper.ValidationResult(false, "modelCarBima(ru.torronor.torronor.megafon.service.bima.model.LocalModelCar).\n Expected:\n" + _infoModelcarbima + "\n Found:\n" + _existingModelcarbima);
                }
                HashMap<String, TableInfo.Column> _columnsDeliveryAddress = new HashMap<String, TableInfo.Column>(9);
                _columnsDeliveryAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // address is the only NOT NULL column besides id, matching its NOT NULL in
                // createAllTables. The two must agree or validation fails.
                _columnsDeliveryAddress.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeliveryAddress.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeliveryAddress.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeliveryAddress.put("entrance", new TableInfo.Column("entrance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeliveryAddress.put("domofon", new TableInfo.Column("domofon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeliveryAddress.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeliveryAddress.put("numberRoom", new TableInfo.Column("numberRoom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeliveryAddress.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoDeliveryAddress = new TableInfo("delivery_address", _columnsDeliveryAddress, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingDeliveryAddress = TableInfo.read(db, "delivery_address");
                if (!_infoDeliveryAddress.equals(_existingDeliveryAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "delivery_address(ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress).\n Expected:\n" + _infoDeliveryAddress + "\n Found:\n" + _existingDeliveryAddress);
                }
                HashMap<String, TableInfo.Column> _columnsFavoriteProductsPaykar = new HashMap<String, TableInfo.Column>(1);
                // The single column is the whole primary key, so its key position is 1.
                _columnsFavoriteProductsPaykar.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoFavoriteProductsPaykar = new TableInfo("favorite_products_paykar", _columnsFavoriteProductsPaykar, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingFavoriteProductsPaykar = TableInfo.read(db, "favorite_products_paykar");
                if (!_infoFavoriteProductsPaykar.equals(_existingFavoriteProductsPaykar)) {
                    return new RoomOpenHelper.ValidationResult(false, "favorite_products_paykar(ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity).\n Expected:\n" + _infoFavoriteProductsPaykar + "\n Found:\n" + _existingFavoriteProductsPaykar);
                }
                HashMap<String, TableInfo.Column> _columnsBasketProductsPaykar = new HashMap<String, TableInfo.Column>(8);
                _columnsBasketProductsPaykar.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketProductsPaykar.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketProductsPaykar.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketProductsPaykar.put("baseUnit", new TableInfo.Column("baseUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketProductsPaykar.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketProductsPaykar.put("picture", new TableInfo.Column("picture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketProductsPaykar.put("oldPrice", new TableInfo.Column("oldPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Column names are compared exactly, so base_unit_description must be spelled the
                // same way here and in the CREATE statement.
                _columnsBasketProductsPaykar.put("base_unit_description", new TableInfo.Column("base_unit_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoBasketProductsPaykar = new TableInfo("basket_products_paykar", _columnsBasketProductsPaykar, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingBasketProductsPaykar = TableInfo.read(db, "basket_products_paykar");
                if (!_infoBasketProductsPaykar.equals(_existingBasketProductsPaykar)) {
                    return new RoomOpenHelper.ValidationResult(false, "basket_products_paykar(ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity).\n Expected:\n" + _infoBasketProductsPaykar + "\n Found:\n" + _existingBasketProductsPaykar);
                }
                HashMap<String, TableInfo.Column> _columnsBasketProductsSalomat = new HashMap<String, TableInfo.Column>(3);
                _columnsBasketProductsSalomat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketProductsSalomat.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBasketProductsSalomat.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoBasketProductsSalomat = new TableInfo("basket_products_salomat", _columnsBasketProductsSalomat, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingBasketProductsSalomat = TableInfo.read(db, "basket_products_salomat");
                if (!_infoBasketProductsSalomat.equals(_existingBasketProductsSalomat)) {
                    return new RoomOpenHelper.ValidationResult(false, "basket_products_salomat(ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity).\n Expected:\n" + _infoBasketProductsSalomat + "\n Found:\n" + _existingBasketProductsSalomat);
                }
                HashMap<String, TableInfo.Column> _columnsPaykarSearch = new HashMap<String, TableInfo.Column>(3);
                _columnsPaykarSearch.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaykarSearch.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPaykarSearch.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _infoPaykarSearch = new TableInfo("paykar_search", _columnsPaykarSearch, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingPaykarSearch = TableInfo.read(db, "paykar_search");
                if (!_infoPaykarSearch.equals(_existingPaykarSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "paykar_search(ru.torronor.torronor.megafon.service.paykar.data.local.entity.search.PaykarSearchEntity).\n Expected:\n" + _infoPaykarSearch + "\n Found:\n" + _existingPaykarSearch);
                }
                // Reached only when all seven tables match their expected schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6c1e9a4f2b8d7035e1c4a9f6b2d8e703", "e41b7d20c9a6f8351d2e7b4a6c0f9e18");
        // The delegate becomes the callback of the configured open-helper factory. The file named
        // in the configuration is then opened through RoomOpenHelper's create, upgrade and open
        // hooks.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public ServiceDao serviceDao() {
        // Double-checked locking. The unlocked read serves the usual case, and the second null
        // check under the lock stops two threads that both saw null from building two instances.
        if (_serviceDao != null) return _serviceDao;
        synchronized (this) {
            if (_serviceDao == null) _serviceDao = new ServiceDao_Impl(this);
            return _serviceDao;
        }
    }

    @Override
    public PaykarSearchDao paykarSearchDao() {
        // Same pattern as serviceDao: one instance per database object.
        if (_paykarSearchDao != null) return _paykarSearchDao;
        synchronized (this) {
            if (_paykarSearchDao == null) _paykarSearchDao = new PaykarSearchDao_Impl(this);
            return _paykarSearchDao;
        }
    }
}
