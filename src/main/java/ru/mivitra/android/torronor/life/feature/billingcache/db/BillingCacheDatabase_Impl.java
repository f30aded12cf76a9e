package ru.mivitra.android.torronor.life.feature.billingcache.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.CategoryDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.CategoryDao_Impl;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.EventDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.EventDao_Impl;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.PaymentHistoryDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.PaymentHistoryDao_Impl;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.ShopDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.ShopDao_Impl;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.BonusPackagesDataDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.BonusPackagesDataDao_Impl;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.ExpensesPackagesDataDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.ExpensesPackagesDataDao_Impl;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.PackagePackagesDataDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.PackagePackagesDataDao_Impl;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.ServicePackagesDataDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.ServicePackagesDataDao_Impl;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.TariffPackagesDataDao;
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.TariffPackagesDataDao_Impl;

/**
 * BillingCacheDatabase (version 1), as Room's compiler writes it from the entities and DAOs. The
 * package-data tables take the columns that their checked-in *_Impl classes read and write (the
 * four checked-in DAOs need no type converters); Shop, ShopIndex and ExpensesPackageData their
 * annotations; Category, CategoryIndex, Event and PaymentHistory carry no @Entity, so their tables
 * take the names the DAOs query and the classes' fields as columns (keys: a category per language,
 * one category index per language, an event per id, scope and language, a payment per transaction
 * and scope).
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class BillingCacheDatabase_Impl extends BillingCacheDatabase {
  private volatile ShopDao _shopDao;

  private volatile CategoryDao _categoryDao;

  private volatile EventDao _eventDao;

  private volatile PaymentHistoryDao _paymentHistoryDao;

  private volatile PackagePackagesDataDao _packagePackagesDataDao;

  private volatile BonusPackagesDataDao _bonusPackagesDataDao;

  private volatile TariffPackagesDataDao _tariffPackagesDataDao;

  private volatile ServicePackagesDataDao _servicePackagesDataDao;

  private volatile ExpensesPackagesDataDao _expensesPackagesDataDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "1dfd0f946393bbf4a8e619952170a725", "cc4ee5a3767068ffc7355c57fde4301f") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Shop` (`shopId` TEXT NOT NULL, `shopName` TEXT, `shopLogo` TEXT, `clientLabel` TEXT, `regexp` TEXT, `description` TEXT, `keyboardTypeId` INTEGER, `categoryId` TEXT NOT NULL, `langId` INTEGER NOT NULL, PRIMARY KEY(`shopId`, `categoryId`, `langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ShopIndex` (`index` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `langId` INTEGER NOT NULL, PRIMARY KEY(`index`, `categoryId`, `langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`categoryId` TEXT NOT NULL, `categoryName` TEXT, `categoryLogo` TEXT, `langId` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `category_index` (`index` INTEGER NOT NULL, `langId` INTEGER NOT NULL, PRIMARY KEY(`langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `index` INTEGER NOT NULL, `scope` TEXT NOT NULL, `name` TEXT, `description` TEXT, `fullDescription` TEXT, `eventButtonText` TEXT, `eventUrl` TEXT, `eventLogoUrlFull` TEXT, `eventLogoUrl` TEXT, `eventMainLogoUrl` TEXT, `new_event` INTEGER, `main` INTEGER, `orderId` TEXT, `parameters` TEXT, `langId` INTEGER NOT NULL, PRIMARY KEY(`id`, `scope`, `langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `payment_history` (`shopId` TEXT, `shopName` TEXT, `shopLogo` TEXT, `transaction` TEXT NOT NULL, `total` REAL, `currency` TEXT, `date` INTEGER, `payType` INTEGER, `state` INTEGER, `scope` TEXT NOT NULL, PRIMARY KEY(`transaction`, `scope`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PackagePackageData` (`_id` INTEGER NOT NULL, `name` TEXT, `group_id` INTEGER NOT NULL, `group_name` TEXT, `has_abon_fee` INTEGER NOT NULL, `abon_feeI_info` TEXT, `info` TEXT, `link` TEXT, `_order` INTEGER NOT NULL, `version` INTEGER NOT NULL, `_type` INTEGER NOT NULL, `langId` TEXT NOT NULL, PRIMARY KEY(`_id`, `langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BonusPackageData` (`_id` INTEGER NOT NULL, `name` TEXT, `group_id` INTEGER NOT NULL, `group_name` TEXT, `has_abon_fee` INTEGER NOT NULL, `abon_feeI_info` TEXT, `info` TEXT, `link` TEXT, `status` TEXT, `_order` INTEGER NOT NULL, `version` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `langId` TEXT NOT NULL, PRIMARY KEY(`_id`, `langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TariffPackageData` (`_id` INTEGER NOT NULL, `name` TEXT, `group_id` INTEGER NOT NULL, `group_name` TEXT, `has_abon_fee` INTEGER NOT NULL, `abon_feeI_info` TEXT, `info` TEXT, `link` TEXT, `status` TEXT, `_order` INTEGER NOT NULL, `version` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `langId` TEXT NOT NULL, PRIMARY KEY(`_id`, `langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ServicePackageData` (`_id` INTEGER NOT NULL, `name` TEXT, `group_id` INTEGER NOT NULL, `group_name` TEXT, `has_abon_fee` INTEGER NOT NULL, `abon_feeI_info` TEXT, `info` TEXT, `link` TEXT, `status` TEXT, `_order` INTEGER NOT NULL, `version` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `langId` TEXT NOT NULL, PRIMARY KEY(`_id`, `langId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ExpensesPackageData` (`date` TEXT NOT NULL, `packVersion` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `groupName` TEXT, `packName` TEXT NOT NULL, `amount` TEXT, `langId` TEXT NOT NULL, PRIMARY KEY(`date`, `langId`, `packName`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1dfd0f946393bbf4a8e619952170a725')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Shop`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ShopIndex`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `category_index`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `events`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `payment_history`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PackagePackageData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BonusPackageData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TariffPackageData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ServicePackageData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ExpensesPackageData`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsShop = new HashMap<String, TableInfo.Column>(9);
        _columnsShop.put("shopId", new TableInfo.Column("shopId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShop.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShop.put("shopLogo", new TableInfo.Column("shopLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShop.put("clientLabel", new TableInfo.Column("clientLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShop.put("regexp", new TableInfo.Column("regexp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShop.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShop.put("keyboardTypeId", new TableInfo.Column("keyboardTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShop.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShop.put("langId", new TableInfo.Column("langId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysShop = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesShop = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShop = new TableInfo("Shop", _columnsShop, _foreignKeysShop, _indicesShop);
        final TableInfo _existingShop = TableInfo.read(connection, "Shop");
        if (!_infoShop.equals(_existingShop)) {
          return new RoomOpenDelegate.ValidationResult(false, "Shop(ru.mivitra.android.torronor.life.feature.billingcache.entity.Shop).\n"
                  + " Expected:\n" + _infoShop + "\n"
                  + " Found:\n" + _existingShop);
        }
        final Map<String, TableInfo.Column> _columnsShopIndex = new HashMap<String, TableInfo.Column>(3);
        _columnsShopIndex.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopIndex.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShopIndex.put("langId", new TableInfo.Column("langId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysShopIndex = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesShopIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopIndex = new TableInfo("ShopIndex", _columnsShopIndex, _foreignKeysShopIndex, _indicesShopIndex);
        final TableInfo _existingShopIndex = TableInfo.read(connection, "ShopIndex");
        if (!_infoShopIndex.equals(_existingShopIndex)) {
          return new RoomOpenDelegate.ValidationResult(false, "ShopIndex(ru.mivitra.android.torronor.life.feature.billingcache.entity.ShopIndex).\n"
                  + " Expected:\n" + _infoShopIndex + "\n"
                  + " Found:\n" + _existingShopIndex);
        }
        final Map<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsCategories.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("categoryLogo", new TableInfo.Column("categoryLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("langId", new TableInfo.Column("langId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(connection, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenDelegate.ValidationResult(false, "categories(ru.mivitra.android.torronor.life.feature.billingcache.entity.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final Map<String, TableInfo.Column> _columnsCategoryIndex = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoryIndex.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryIndex.put("langId", new TableInfo.Column("langId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCategoryIndex = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCategoryIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryIndex = new TableInfo("category_index", _columnsCategoryIndex, _foreignKeysCategoryIndex, _indicesCategoryIndex);
        final TableInfo _existingCategoryIndex = TableInfo.read(connection, "category_index");
        if (!_infoCategoryIndex.equals(_existingCategoryIndex)) {
          return new RoomOpenDelegate.ValidationResult(false, "category_index(ru.mivitra.android.torronor.life.feature.billingcache.entity.CategoryIndex).\n"
                  + " Expected:\n" + _infoCategoryIndex + "\n"
                  + " Found:\n" + _existingCategoryIndex);
        }
        final Map<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(16);
        _columnsEvents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("scope", new TableInfo.Column("scope", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("fullDescription", new TableInfo.Column("fullDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventButtonText", new TableInfo.Column("eventButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventUrl", new TableInfo.Column("eventUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventLogoUrlFull", new TableInfo.Column("eventLogoUrlFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventLogoUrl", new TableInfo.Column("eventLogoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventMainLogoUrl", new TableInfo.Column("eventMainLogoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("new_event", new TableInfo.Column("new_event", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("main", new TableInfo.Column("main", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("langId", new TableInfo.Column("langId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(connection, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenDelegate.ValidationResult(false, "events(ru.mivitra.android.torronor.life.feature.billingcache.entity.Event).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final Map<String, TableInfo.Column> _columnsPaymentHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsPaymentHistory.put("shopId", new TableInfo.Column("shopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("shopLogo", new TableInfo.Column("shopLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("transaction", new TableInfo.Column("transaction", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("payType", new TableInfo.Column("payType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("scope", new TableInfo.Column("scope", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPaymentHistory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPaymentHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentHistory = new TableInfo("payment_history", _columnsPaymentHistory, _foreignKeysPaymentHistory, _indicesPaymentHistory);
        final TableInfo _existingPaymentHistory = TableInfo.read(connection, "payment_history");
        if (!_infoPaymentHistory.equals(_existingPaymentHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "payment_history(ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory).\n"
                  + " Expected:\n" + _infoPaymentHistory + "\n"
                  + " Found:\n" + _existingPaymentHistory);
        }
        final Map<String, TableInfo.Column> _columnsPackagePackageData = new HashMap<String, TableInfo.Column>(12);
        _columnsPackagePackageData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("has_abon_fee", new TableInfo.Column("has_abon_fee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("abon_feeI_info", new TableInfo.Column("abon_feeI_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("_order", new TableInfo.Column("_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("_type", new TableInfo.Column("_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagePackageData.put("langId", new TableInfo.Column("langId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPackagePackageData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPackagePackageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackagePackageData = new TableInfo("PackagePackageData", _columnsPackagePackageData, _foreignKeysPackagePackageData, _indicesPackagePackageData);
        final TableInfo _existingPackagePackageData = TableInfo.read(connection, "PackagePackageData");
        if (!_infoPackagePackageData.equals(_existingPackagePackageData)) {
          return new RoomOpenDelegate.ValidationResult(false, "PackagePackageData(ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.PackagePackageData).\n"
                  + " Expected:\n" + _infoPackagePackageData + "\n"
                  + " Found:\n" + _existingPackagePackageData);
        }
        final Map<String, TableInfo.Column> _columnsBonusPackageData = new HashMap<String, TableInfo.Column>(13);
        _columnsBonusPackageData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("has_abon_fee", new TableInfo.Column("has_abon_fee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("abon_feeI_info", new TableInfo.Column("abon_feeI_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("_order", new TableInfo.Column("_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPackageData.put("langId", new TableInfo.Column("langId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBonusPackageData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBonusPackageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBonusPackageData = new TableInfo("BonusPackageData", _columnsBonusPackageData, _foreignKeysBonusPackageData, _indicesBonusPackageData);
        final TableInfo _existingBonusPackageData = TableInfo.read(connection, "BonusPackageData");
        if (!_infoBonusPackageData.equals(_existingBonusPackageData)) {
          return new RoomOpenDelegate.ValidationResult(false, "BonusPackageData(ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.BonusPackageData).\n"
                  + " Expected:\n" + _infoBonusPackageData + "\n"
                  + " Found:\n" + _existingBonusPackageData);
        }
        final Map<String, TableInfo.Column> _columnsTariffPackageData = new HashMap<String, TableInfo.Column>(13);
        _columnsTariffPackageData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("has_abon_fee", new TableInfo.Column("has_abon_fee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("abon_feeI_info", new TableInfo.Column("abon_feeI_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("_order", new TableInfo.Column("_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTariffPackageData.put("langId", new TableInfo.Column("langId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTariffPackageData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTariffPackageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTariffPackageData = new TableInfo("TariffPackageData", _columnsTariffPackageData, _foreignKeysTariffPackageData, _indicesTariffPackageData);
        final TableInfo _existingTariffPackageData = TableInfo.read(connection, "TariffPackageData");
        if (!_infoTariffPackageData.equals(_existingTariffPackageData)) {
          return new RoomOpenDelegate.ValidationResult(false, "TariffPackageData(ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.TariffPackageData).\n"
                  + " Expected:\n" + _infoTariffPackageData + "\n"
                  + " Found:\n" + _existingTariffPackageData);
        }
        final Map<String, TableInfo.Column> _columnsServicePackageData = new HashMap<String, TableInfo.Column>(13);
        _columnsServicePackageData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("has_abon_fee", new TableInfo.Column("has_abon_fee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("abon_feeI_info", new TableInfo.Column("abon_feeI_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("_order", new TableInfo.Column("_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicePackageData.put("langId", new TableInfo.Column("langId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysServicePackageData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesServicePackageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServicePackageData = new TableInfo("ServicePackageData", _columnsServicePackageData, _foreignKeysServicePackageData, _indicesServicePackageData);
        final TableInfo _existingServicePackageData = TableInfo.read(connection, "ServicePackageData");
        if (!_infoServicePackageData.equals(_existingServicePackageData)) {
          return new RoomOpenDelegate.ValidationResult(false, "ServicePackageData(ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ServicePackageData).\n"
                  + " Expected:\n" + _infoServicePackageData + "\n"
                  + " Found:\n" + _existingServicePackageData);
        }
        final Map<String, TableInfo.Column> _columnsExpensesPackageData = new HashMap<String, TableInfo.Column>(7);
        _columnsExpensesPackageData.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesPackageData.put("packVersion", new TableInfo.Column("packVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesPackageData.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesPackageData.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesPackageData.put("packName", new TableInfo.Column("packName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesPackageData.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesPackageData.put("langId", new TableInfo.Column("langId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysExpensesPackageData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesExpensesPackageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpensesPackageData = new TableInfo("ExpensesPackageData", _columnsExpensesPackageData, _foreignKeysExpensesPackageData, _indicesExpensesPackageData);
        final TableInfo _existingExpensesPackageData = TableInfo.read(connection, "ExpensesPackageData");
        if (!_infoExpensesPackageData.equals(_existingExpensesPackageData)) {
          return new RoomOpenDelegate.ValidationResult(false, "ExpensesPackageData(ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ExpensesPackageData).\n"
                  + " Expected:\n" + _infoExpensesPackageData + "\n"
                  + " Found:\n" + _existingExpensesPackageData);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Shop", "ShopIndex", "categories", "category_index", "events", "payment_history", "PackagePackageData", "BonusPackageData", "TariffPackageData", "ServicePackageData", "ExpensesPackageData");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "Shop", "ShopIndex", "categories", "category_index", "events", "payment_history", "PackagePackageData", "BonusPackageData", "TariffPackageData", "ServicePackageData", "ExpensesPackageData");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShopDao.class, ShopDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentHistoryDao.class, PaymentHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackagePackagesDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BonusPackagesDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TariffPackagesDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ServicePackagesDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExpensesPackagesDataDao.class, ExpensesPackagesDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ShopDao shopDao() {
    if (_shopDao != null) {
      return _shopDao;
    } else {
      synchronized(this) {
        if(_shopDao == null) {
          _shopDao = new ShopDao_Impl(this);
        }
        return _shopDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public PaymentHistoryDao paymentHistoryDao() {
    if (_paymentHistoryDao != null) {
      return _paymentHistoryDao;
    } else {
      synchronized(this) {
        if(_paymentHistoryDao == null) {
          _paymentHistoryDao = new PaymentHistoryDao_Impl(this);
        }
        return _paymentHistoryDao;
      }
    }
  }

  @Override
  public PackagePackagesDataDao packagePackagesDataDao() {
    if (_packagePackagesDataDao != null) {
      return _packagePackagesDataDao;
    } else {
      synchronized(this) {
        if(_packagePackagesDataDao == null) {
          _packagePackagesDataDao = new PackagePackagesDataDao_Impl(this);
        }
        return _packagePackagesDataDao;
      }
    }
  }

  @Override
  public BonusPackagesDataDao bonusPackagesDataDao() {
    if (_bonusPackagesDataDao != null) {
      return _bonusPackagesDataDao;
    } else {
      synchronized(this) {
        if(_bonusPackagesDataDao == null) {
          _bonusPackagesDataDao = new BonusPackagesDataDao_Impl(this);
        }
        return _bonusPackagesDataDao;
      }
    }
  }

  @Override
  public TariffPackagesDataDao tariffPackagesDataDao() {
    if (_tariffPackagesDataDao != null) {
      return _tariffPackagesDataDao;
    } else {
      synchronized(this) {
        if(_tariffPackagesDataDao == null) {
          _tariffPackagesDataDao = new TariffPackagesDataDao_Impl(this);
        }
        return _tariffPackagesDataDao;
      }
    }
  }

  @Override
  public ServicePackagesDataDao servicePackagesDataDao() {
    if (_servicePackagesDataDao != null) {
      return _servicePackagesDataDao;
    } else {
      synchronized(this) {
        if(_servicePackagesDataDao == null) {
          _servicePackagesDataDao = new ServicePackagesDataDao_Impl(this);
        }
        return _servicePackagesDataDao;
      }
    }
  }

  @Override
  public ExpensesPackagesDataDao expensesPackagesDataDao() {
    if (_expensesPackagesDataDao != null) {
      return _expensesPackagesDataDao;
    } else {
      synchronized(this) {
        if(_expensesPackagesDataDao == null) {
          _expensesPackagesDataDao = new ExpensesPackagesDataDao_Impl(this);
        }
        return _expensesPackagesDataDao;
      }
    }
  }
}
