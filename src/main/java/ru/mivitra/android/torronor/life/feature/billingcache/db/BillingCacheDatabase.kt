/*
 * Room database that caches billing data (shops, categories, events, payment history and several
 * package data sets), each reached through its own DAO accessor that Room implements. Callers get
 * a database from getInstance and then read and write through the DAOs; the companion chooses
 * between a file-backed store and a memory-only one.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.dao.CategoryDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.EventDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.PaymentHistoryDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.ShopDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.BonusPackagesDataDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.ExpensesPackagesDataDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.PackagePackagesDataDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.ServicePackagesDataDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc.TariffPackagesDataDao

/**
 * Кэш для данных BillingDataSource
 */
abstract class BillingCacheDatabase : RoomDatabase() {

    abstract fun shopDao(): ShopDao

    abstract fun categoryDao(): CategoryDao

    abstract fun eventDao(): EventDao

    abstract fun paymentHistoryDao(): PaymentHistoryDao?

    abstract fun packagePackagesDataDao(): PackagePackagesDataDao

    abstract fun bonusPackagesDataDao(): BonusPackagesDataDao

    abstract fun tariffPackagesDataDao(): TariffPackagesDataDao

    abstract fun servicePackagesDataDao(): ServicePackagesDataDao

    abstract fun expensesPackagesDataDao(): ExpensesPackagesDataDao

    companion object {

        /**
         * Synchronized on the companion, yet each call builds and returns a new database object
         * instead of reusing one.
         */
        @Synchronized
        fun getInstance(
            appContext: Context,
            databaseName: String,
            inMemory: Boolean = false
        ): BillingCacheDatabase {
            return if (inMemory) {
                // In-memory mode ignores databaseName, and its rows last only as long as this
                // database object.
                Room.inMemoryDatabaseBuilder(appContext, BillingCacheDatabase::class.java).build()
            } else {
                // If the schema version changes without a matching migration, destructive fallback
                // drops and recreates the tables, so cached rows are lost instead of the open
                // failing.
                Room.databaseBuilder(appContext, BillingCacheDatabase::class.java, databaseName)
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }
    }
}
