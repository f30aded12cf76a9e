/*
 * Room database holding SessionInfo rows behind NewDao, reached through one lazily built instance
 * per process. It registers a set of empty migrations that each jump straight to version 23.
 * Stored versions 4 through 22 are therefore accepted without altering the schema. Any other
 * version takes the destructive fallback.
 */
package ru.torronor.torronor.megafon.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import ru.torronor.torronor.megafon.main.start.data.local.NewDao
import ru.torronor.torronor.megafon.main.start.data.model.local.SessionInfo

@Database(
    entities = [
        SessionInfo::class
    ],
    version = 23,
)
abstract class DB : RoomDatabase() {

    abstract fun newDao(): NewDao

    companion object {
        @Volatile
        private var INSTANCE: DB? = null

        // Upgrades from older versions that need no schema changes
        private val migrations = arrayOf(
            object : Migration(4, 23) {
                // The empty body means Room treats 4 to 23 as done and then checks the schema. The
                // upgrade only succeeds if the tables on disk already match SessionInfo; otherwise
                // opening the database throws.
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(5, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(6, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(7, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(8, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(9, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(10, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(11, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(12, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(13, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(14, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(15, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(16, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(17, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(18, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(19, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(20, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(21, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
            object : Migration(22, 23) {
                // Every entry jumps directly to 23, so Room applies exactly one of them for a
                // start version from 4 to 22. Versions 1 to 3 have no path and fall back to
                // dropping and recreating the tables.
                override fun migrate(database: SupportSQLiteDatabase) {

                }
            },
        )

        /**
         * Uses double-checked locking. The volatile INSTANCE is read without the lock on the fast
         * path, then read again under the lock, so two racing first callers do not both build a
         * database.
         */
        fun getInstance(context: Context): DB {
            if (INSTANCE != null) {
                return INSTANCE!!
            } else {
                synchronized(this) {
                    INSTANCE?.let { return it }
                    // Uses the passed context as is, unlike the other databases here, which use
                    // applicationContext.
                    return Room.databaseBuilder(
                        context,
                        DB::class.java,
                        "db",
                    ).fallbackToDestructiveMigration().addMigrations(*migrations).build().apply {
                        // INSTANCE is assigned inside the lock before the built database is
                        // returned, so any caller that enters the lock later returns this same
                        // object.
                        INSTANCE = this
                    }
                }
            }
        }
    }
}
