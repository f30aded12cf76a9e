/*
 * Room database for call history, messages, contacts, consultant messages and wallet vendor data,
 * reached through one lazily built instance per process that hands out five DAOs. Hand-written
 * migrations cover a few version steps. With the steps registered here, an unbroken chain to
 * version 13 exists only from version 12. From any other older version Room finds no path and
 * drops and recreates every table.
 */
package ru.torronor.torronor.megafon.db

import android.content.Context
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import ru.torronor.torronor.megafon.calls.data.local.CallsDao
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.messenger.data.local.ContactDao
import ru.torronor.torronor.megafon.messenger.data.local.MessageDao
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB
import ru.torronor.torronor.megafon.personal_cab.data.local.ConsultantDao
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ConsultantMessage
import ru.torronor.torronor.megafon.wallet.data.local.WalletDao
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity

@Database(
    entities = [CallHistory::class, MessageDB::class, LocalContact::class, ConsultantMessage::class,
        VendorEntity::class, VendorCategoryEntity::class, PaymentWay::class],
    version = 13,
    autoMigrations = []
)

/**
 * Registers ListRecipientConverter with Room for entity field types it cannot store directly.
 */
@TypeConverters(ListRecipientConverter::class)
abstract class DataBase : RoomDatabase() {

    abstract fun callsDao(): CallsDao
    abstract fun messageDao(): MessageDao
    abstract fun contactDao() : ContactDao
    abstract fun consultantDao(): ConsultantDao

    abstract fun walletDao(): WalletDao

    companion object {

        /**
         * Drops the existing consultant messages and recreates the table with the columns listed.
         * If the table is missing, DROP TABLE throws inside Room's transaction.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE consultant_message")
                database.execSQL("CREATE TABLE consultant_message (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "isOwn INTEGER DEFAULT 0 NOT NULL, message TEXT NOT NULL, isFile INTEGER DEFAULT 0 NOT NULL, " +
                        "name TEXT DEFAULT null, date INTEGER NOT NULL, isClose INTEGER DEFAULT 0 NOT NULL)")
                Log.d("Migration","1,2")
            }
        }

        /**
         * Repeats the drop-and-recreate of MIGRATION_1_2, so a database at version 2 also ends
         * with this consultant_message layout.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE consultant_message")
                database.execSQL("CREATE TABLE consultant_message (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "isOwn INTEGER DEFAULT 0 NOT NULL, message TEXT NOT NULL, isFile INTEGER DEFAULT 0 NOT NULL, " +
                        "name TEXT DEFAULT null, date INTEGER NOT NULL, isClose INTEGER DEFAULT 0 NOT NULL)")
                Log.d("Migration","2,3")
            }
        }

        /**
         * Adds the contact table, keyed by a text contactId. Only the messengerId and isLife
         * columns are non-null, and both default to 0.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE contact (contactId TEXT PRIMARY KEY NOT NULL," +
                        "name TEXT DEFAULT null, phone TEXT DEFAULT null, messengerId INTEGER DEFAULT 0 NOT NULL," +
                        " isLife INTEGER DEFAULT 0 NOT NULL)")
                Log.d("Migration","3,4")
            }
        }

        /**
         * Adds message_db with an autoincrementing id. Every other column is NOT NULL and has no
         * default.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE message_db (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "content TEXT NOT NULL, senderId INTEGER NOT NULL, timestamp INTEGER NOT NULL, userId INTEGER NOT NULL)")
                Log.d("Migration","4,5")
            }
        }

        /**
         * A NOT NULL column added with ALTER TABLE needs a DEFAULT, so existing CallHistory rows
         * get a callDuration of 0.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE CallHistory ADD COLUMN callDuration INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Existing CallHistory rows get an empty string for userPhone, which satisfies the NOT
         * NULL constraint.
         */
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE CallHistory ADD COLUMN userPhone TEXT NOT NULL DEFAULT ''")
            }
        }

        @Volatile
        private var INSTANCE: DataBase? = null

        /**
         * The whole lookup runs under the companion's lock. Migrations only run when Room first
         * opens the database, not when this builder is built.
         */
        fun getInstance(context: Context): DataBase {
            synchronized(this) {
                return INSTANCE ?: run {
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        DataBase::class.java,
                        "life_db"
                    ).fallbackToDestructiveMigration().addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_9_10, MIGRATION_12_13)
                        .build()
                    INSTANCE = instance
                    return@run instance
                }
            }
        }
    }
}
