/*
 * Room database for ChatListInfo rows, reached through one lazily built instance per process that
 * hands out ChatDao. The builder registers one hand-written migration that rebuilds the chat_list
 * table. Room runs that migration when it finds a stored database one version behind. Any other
 * version jump takes the destructive fallback, which drops and recreates the table.
 */
package ru.torronor.torronor.megafon.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import ru.torronor.torronor.megafon.messenger.data.local.ChatDao
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo

@Database(
    entities = [ChatListInfo::class],
    version = 2,
)
abstract class ChatDB : RoomDatabase() {

    abstract fun chatDao(): ChatDao

    companion object {
        @Volatile
        private var INSTANCE: ChatDB? = null

        /**
         * Builds under the companion's lock so only one instance exists. Using applicationContext
         * keeps the singleton from holding on to an Activity.
         */
        fun getInstance(context: Context): ChatDB {
            synchronized(this) {
                return INSTANCE ?: run {
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        ChatDB::class.java,
                        "chat_db"
                    )
                        .fallbackToDestructiveMigration()
                        .addMigrations(MIGRATION_2_3)
                        .build()
                    INSTANCE = instance
                    return@run instance
                }
            }
        }
        /**
         * Despite its name, this object covers the upgrade from version 1 to version 2, which is
         * the declared current version.
         */
        private val MIGRATION_2_3: Migration = object : Migration(1, 2) {
            // Room runs this inside a transaction. The table is rebuilt by copying its rows into a
            // freshly defined table, because SQLite's ALTER TABLE cannot change the definitions of
            // existing columns.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Column names, types, nullability and the primary key must match what Room
                // generates for ChatListInfo. Room checks the table after migrating and throws on
                // any mismatch. The copy also assumes the old chat_list already has every listed
                // column.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `chat_list_temp` " +
                        "(`user_id` INTEGER NOT NULL, " +
                        "`my_recipient_id` INTEGER NOT NULL, " +
                        "`full_name` TEXT NOT NULL, " +
                        "`msg` TEXT NOT NULL, " +
                        "`message_id` INTEGER NOT NULL, " +
                        "`recipient_id` INTEGER NOT NULL, " +
                        "`realm_id` INTEGER NOT NULL, " +
                        "`delivery_email` TEXT NOT NULL, " +
                        "`avatar_source` TEXT NOT NULL, " +
                        "`avatar_version` INTEGER NOT NULL, " +
                        "`date_sent` INTEGER NOT NULL, " +
                        "`flags` INTEGER NOT NULL, " +
                        "`status_read` INTEGER NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`avatar_url` TEXT NOT NULL, " +
                        "`numberUser` TEXT, " +
                        "`statusNumberFromContact` INTEGER, " +
                        "`count_status_unred` INTEGER NOT NULL, " +
                        "`is_muted` INTEGER NOT NULL, " +
                        "`hasWallet` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`user_id`))"
                )

                // Copy data from the old table to the new table
                database.execSQL(
                    "INSERT INTO `chat_list_temp` (`user_id`, `my_recipient_id`, `full_name`, " +
                        "`msg`, `message_id`, `recipient_id`, `realm_id`, `delivery_email`, " +
                        "`avatar_source`, `avatar_version`, `date_sent`, `flags`, " +
                        "`status_read`, " +
                        "`description`, `avatar_url`, `numberUser`, `statusNumberFromContact`, " +
                        "`count_status_unred`, `is_muted`, `hasWallet`) " +
                        "SELECT `user_id`, `my_recipient_id`, `full_name`, `msg`, `message_id`, " +
                        "`recipient_id`, `realm_id`, `delivery_email`, `avatar_source`, " +
                        "`avatar_version`, `date_sent`, `flags`, " +
                        "`status_read`, " +
                        "`description`, `avatar_url`, `numberUser`, `statusNumberFromContact`, " +
                        "`count_status_unred`, `is_muted`, `hasWallet` " +
                        "FROM `chat_list`"
                )

                // Drop the old table
                database.execSQL("DROP TABLE `chat_list`")

                // Rename the new table to the old table name
                database.execSQL("ALTER TABLE `chat_list_temp` RENAME TO `chat_list`")
            }
        }
    }

}
