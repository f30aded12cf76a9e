/*
 * Room database for AirTicketEntity rows, reached through one lazily built instance per process.
 * Its file is first filled from a database bundled as an asset, and callers get AirTicketDao from
 * that shared instance.
 */
package ru.torronor.torronor.megafon.db

import android.content.Context
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import ru.torronor.torronor.megafon.service.data.local.AirTicketDao

@Database(
    entities = [AirTicketEntity::class],
    version = 3,
    autoMigrations = []
)
abstract class AirTicketDB : RoomDatabase() {

    abstract fun airTicketDao(): AirTicketDao

    companion object {
        @Volatile
        private var INSTANCE: AirTicketDB? = null

        /**
         * The whole lookup runs under the companion's lock, so concurrent first calls build only
         * one instance and later calls return the cached one.
         */
        fun getInstance(context: Context): AirTicketDB {
            synchronized(this) {
                if (INSTANCE != null) {
                    // Logs only on calls made after the instance already exists.
                    Log.d("TESTING_HERE", " started here ")
                }
                return INSTANCE ?: run {
                    // createFromAsset copies the asset named by DATABASE_NAME into the
                    // airticket_db file only when that file does not yet exist. The passed context
                    // is used as is.
                    val instance = Room.databaseBuilder(
                        context,
                        AirTicketDB::class.java,
                        "airticket_db"
                    )
                        .createFromAsset(DATABASE_NAME)
                        .build()
                    INSTANCE = instance
                    return@run instance
                }
            }
        }
        private const val DATABASE_NAME = "routs.sqlite3"
    }
}
