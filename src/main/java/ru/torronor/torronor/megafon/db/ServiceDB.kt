/*
 * Room database for car makes and models, delivery addresses, shop favorites, baskets and search
 * history, reached through one lazily built instance per process. That instance hands out
 * ServiceDao and PaykarSearchDao. No migrations are registered, so whenever the stored version
 * differs from 10, Room drops and recreates every table. That removes saved addresses, favorites,
 * baskets and search entries.
 */
package ru.torronor.torronor.megafon.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar
import ru.torronor.torronor.megafon.service.data.local.ServiceDao
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress
import ru.torronor.torronor.megafon.service.paykar.data.local.dao.PaykarSearchDao
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.search.PaykarSearchEntity
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity

@Database(
    entities = [
        LocalMarkCar::class,
        LocalModelCar::class,
        LocalDeliveryAddress::class,
        PaykarFavoriteEntity::class,
        PaykarBasketEntity::class,
        ProductSalomatBasketEntity::class,
        PaykarSearchEntity::class
    ],
    version = 10,
    autoMigrations = []
)
abstract class ServiceDB : RoomDatabase() {

    abstract fun serviceDao(): ServiceDao

    abstract fun paykarSearchDao(): PaykarSearchDao

    companion object {
        @Volatile
        private var INSTANCE: ServiceDB? = null

        /**
         * The whole lookup runs under the companion's lock, so concurrent first calls build only
         * one instance and every later call returns the cached object.
         */
        fun getInstance(context: Context): ServiceDB {
            synchronized(this) {
                return INSTANCE ?: run {
                    // Builds the database against applicationContext so the singleton does not
                    // keep an Activity alive. Room opens the file lazily on the first DAO query,
                    // not here.
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        ServiceDB::class.java,
                        "service_db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                    return@run instance
                }
            }
        }
    }
}
