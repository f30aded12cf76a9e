/*
 * Defines Room's step-by-step schema upgrades for the app database, with one nested Migration
 * subclass for each version step from 1 to 21. Each class fixes its start and end version in its
 * constructor. Room chains the steps from the stored version up to the current one and calls
 * migrate on each in ascending order, so a device at version 18 runs 18→19, then 19→20, then
 * 20→21. The early steps run raw SQL themselves, while the later ones pass the database to helper
 * objects and call their execute in the order listed. Every step except 17→18 logs a debug line
 * under one shared tag after its statements finish.
 */
package ru.mivitra.components.coredata.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import ru.mivitra.components.coredata.db.migrations.FixFirstInDayFlag
import ru.mivitra.components.coredata.db.migrations.v10.AddStatusHindex
import ru.mivitra.components.coredata.db.migrations.v11.InitResyncEverythingAboutContacts
import ru.mivitra.components.coredata.db.migrations.v12.CleanEmptyChats
import ru.mivitra.components.coredata.db.migrations.v13.MigrationCreateNotificationTable
import ru.mivitra.components.coredata.db.migrations.v14.AddChatReplaceHindex
import ru.mivitra.components.coredata.db.migrations.v14.AddMessageFileDownloadStatus
import ru.mivitra.components.coredata.db.migrations.v15.AddQuotedMessageRefToMessageTable
import ru.mivitra.components.coredata.db.migrations.v16.AddOptionalIdFieldToSettingItemTable
import ru.mivitra.components.coredata.db.migrations.v17.AddLastFieldsToChatInfoTable
import ru.mivitra.components.coredata.db.migrations.v20.AddForwardedFieldsToMessageTable
import ru.mivitra.components.coredata.db.migrations.v20.AddLastMessageExistenceToChatInfoTable
import ru.mivitra.components.coredata.db.migrations.v20.AddQuotedTextFieldsToMessageTable
import ru.mivitra.components.coredata.db.migrations.v20.ChatInfoRoleBaseGroupChatUpdate
import ru.mivitra.components.coredata.db.migrations.v21.ClearCachedFilesRefs
import ru.mivitra.components.coredata.db.migrations.v7.MigrateToList
import ru.mivitra.components.coredata.db.migrations.v8.AddContactExtraInfo
import ru.mivitra.components.coredata.db.migrations.v9.FixIncorrectDates

import timber.log.Timber

/**
 * Shared Timber tag, so the log lines of all migrations can be filtered together. The startVersion
 * and endVersion in those messages come from the Migration base class.
 */
private const val MIGRATION_TAG = "Database.MIGRATION"

/**
 * Plain container with no state. It serves only as a namespace for the nested Migration types,
 * which PDatabase imports with a wildcard.
 */
class Migrations {

    /**
     * Adds msgStartIndex to ChatInfo, then empties every listed table. The DEFAULT 0 is required
     * because SQLite refuses to add a NOT NULL column unless the column has a non-null default.
     */
    class Migration_1_2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ChatInfo ADD COLUMN msgStartIndex INTEGER DEFAULT 0 NOT NULL")
            // DELETE removes the rows but keeps each table's structure and indexes.
            // sqlite_sequence is not cleared in this step.
            database.execSQL("DELETE FROM  CallLogEntry")
            database.execSQL("DELETE FROM  ChatInfo")
            database.execSQL("DELETE FROM  ContactsItem")
            database.execSQL("DELETE FROM  HIndexItemEntity")
            database.execSQL("DELETE FROM  Message")
            database.execSQL("DELETE FROM  PhonesItem")
            database.execSQL("DELETE FROM  SettingsItemEntity")
            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    /**
     * Rebuilds ChatInfo and Message from scratch instead of altering them, because SQLite's ALTER
     * TABLE cannot change existing columns, types or keys. The other tables are only emptied.
     */
    class Migration_2_3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DELETE FROM CallLogEntry")
            database.execSQL("DELETE FROM ContactsItem")
            database.execSQL("DELETE FROM HIndexItemEntity")
            database.execSQL("DELETE FROM PhonesItem")
            database.execSQL("DELETE FROM SettingsItemEntity")
            // Clearing sqlite_sequence resets every AUTOINCREMENT counter, so new rows in emptied
            // tables get ids starting again from 1.
            database.execSQL("DELETE FROM sqlite_sequence")
            // Dropping and recreating ChatInfo discards all chat rows. Room checks only the final
            // schema, after the whole chain has run, against the entity classes. This definition
            // therefore need not match version 21, but every later step must build on exactly
            // these columns.
            database.execSQL("DROP TABLE ChatInfo")
            database.execSQL(
                "CREATE TABLE `ChatInfo` (" +
                        "`chatId` INTEGER NOT NULL, " +
                        "`chatType` TEXT NOT NULL, " +
                        "`chatTitle` TEXT NOT NULL, " +
                        "`historyIndex` INTEGER NOT NULL, " +
                        "`msgLastIndex` INTEGER NOT NULL, " +
                        "`msgStartIndex` INTEGER NOT NULL, " +
                        "`lastCompletelyVisibleLocalId` INTEGER, " +
                        "`unreadMessagesCount` INTEGER NOT NULL, " +
                        "`isLeaved` INTEGER NOT NULL, " +
                        "`isDeleted` INTEGER NOT NULL, " +
                        "`participantsMsisdn` TEXT, " +
                        "`participantsCount` INTEGER NOT NULL, " +
                        "`avatarUri` TEXT, " +
                        "`backendAvatarId` INTEGER, " +
                        "`lastMessageisIncoming` INTEGER, " +
                        "`lastMessagebody` TEXT, " +
                        "`lastMessagefileType` TEXT, " +
                        "`lastMessagedeliveredDate` INTEGER, " +
                        "PRIMARY KEY(`chatId`))"
            )
            // localId is AUTOINCREMENT, so SQLite records the highest id it has used in
            // sqlite_sequence and never reuses the ids of deleted rows.
            database.execSQL("DROP TABLE Message")
            database.execSQL(
                "CREATE TABLE `Message` " +
                        "(`localId` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`chatId` INTEGER NOT NULL, " +
                        "`messageId` INTEGER, " +
                        "`smscMessageId` INTEGER, " +
                        "`serviceMessageId` INTEGER, " +
                        "`senderUserMsisdn` TEXT NOT NULL, " +
                        "`recipientUserMsisdn` TEXT, " +
                        "`isIncoming` INTEGER, " +
                        "`channel` TEXT, " +
                        "`status` TEXT, " +
                        "`statusCode` INTEGER, " +
                        "`existence` TEXT, " +
                        "`body` TEXT, " +
                        "`fileType` TEXT, " +
                        "`fileId` INTEGER, " +
                        "`fileName` TEXT, " +
                        "`fileSize` INTEGER, " +
                        "`fileUri` TEXT, " +
                        "`fileLocalPath` TEXT, " +
                        "`filePreviewId` INTEGER, " +
                        "`filePreviewUri` TEXT, " +
                        "`filePreviewLocalPath` TEXT, " +
                        "`fileUploadStatus` TEXT NOT NULL, " +
                        "`postUnixTimestampInMs` INTEGER, " +
                        "`sentUnixTimestampInMs` INTEGER, " +
                        "`deliveredUnixTimestampInMs` INTEGER, " +
                        "`readUnixTimestampInMs` INTEGER)"
            )
            // Rejects a second row with the same (chatId, messageId) pair. SQLite treats NULLs as
            // distinct in unique indexes, so any number of rows with a null messageId can share a
            // chatId. The name follows Room's index_<table>_<columns> pattern, which Room uses
            // when it compares indexes.
            database.execSQL("CREATE UNIQUE INDEX `index_Message_chatId_messageId` ON `Message` (`chatId`, `messageId`)")


            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }


    /**
     * Adds the sorting column and index to [Message] and clears all cached data.
     */
    class Migration_3_4 : Migration(3, 4) {
        /**
         * The new column is nullable, so the ALTER needs no default, and existing rows would read
         * NULL. In practice every table is emptied right after, so no old rows remain.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Message ADD COLUMN messageIdForSorting INTEGER")
            database.execSQL("CREATE INDEX `index_Message_chatId_messageIdForSorting` ON `Message` (`chatId`, `messageIdForSorting`)")
            database.execSQL("DELETE FROM CallLogEntry")
            database.execSQL("DELETE FROM ChatInfo")
            database.execSQL("DELETE FROM ContactsItem")
            database.execSQL("DELETE FROM HIndexItemEntity")
            database.execSQL("DELETE FROM Message")
            database.execSQL("DELETE FROM PhonesItem")
            database.execSQL("DELETE FROM SettingsItemEntity")
            database.execSQL("DELETE FROM sqlite_sequence")

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    /**
     * Existing messages get retryCounter 0 through the default. Without the default, this ALTER
     * would fail because the column is NOT NULL.
     */
    class Migration_4_5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Message ADD COLUMN retryCounter INTEGER DEFAULT 0 NOT NULL")

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    /**
     * Only creates a table; no existing data is changed. messageLocalId is the primary key, so
     * each message local id can appear in the queue at most once.
     */
    class Migration_5_6 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The raw string keeps its indentation and line breaks; SQLite ignores that
            // whitespace.
            database.execSQL(
                """
                        CREATE TABLE `QueuedMessage` (
                            `messageLocalId` INTEGER PRIMARY KEY NOT NULL,
                            `chatId` INTEGER NOT NULL,
                            `chatType` TEXT NOT NULL,
                            `status` TEXT NOT NULL,
                            `requestId` INTEGER NOT NULL,
                            `retryCounter` INTEGER NOT NULL
                        )
                        """
            )

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    /**
     * All of this step's work is done inside the helper's execute. An exception thrown there
     * propagates out of migrate and stops the upgrade.
     */
    class Migration_6_7 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            MigrateToList(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    /**
     * Runs the helper first, then adds three ChatInfo columns and one Message column, all
     * nullable. isChatBot gets default 0, so existing chats read 0 there instead of NULL.
     */
    class Migration_7_8 : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            AddContactExtraInfo(database).execute()

            database.execSQL("ALTER TABLE ChatInfo ADD COLUMN isChatBot INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE ChatInfo ADD COLUMN chatBotType TEXT ")
            database.execSQL("ALTER TABLE ChatInfo ADD COLUMN chatBotInfo TEXT")
            database.execSQL("ALTER TABLE Message ADD COLUMN bodyView TEXT")

            // Sets value to 0 only for HIndexItemEntity rows whose scope is 'chatslist'; rows of
            // other scopes keep their values.
            database.execSQL("UPDATE HIndexItemEntity SET value=0 WHERE scope='chatslist'")

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }

    }

    /**
     * From here on, most steps have no SQL of their own and only call a helper's execute with the
     * same database handle.
     */
    class Migration_8_9 : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            FixIncorrectDates(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    class Migration_9_10 : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            AddStatusHindex(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    class Migration_10_11 : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            InitResyncEverythingAboutContacts(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    class Migration_11_12 : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            CleanEmptyChats(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    class Migration_12_13 : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            MigrationCreateNotificationTable(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    /**
     * The two helpers run one after the other. If the first throws, the second never runs, and
     * SQLiteOpenHelper rolls back the upgrade transaction, so the stored version stays at 13.
     */
    class Migration_13_14 : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            AddChatReplaceHindex(database).execute()
            AddMessageFileDownloadStatus(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    class Migration_14_15 : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            AddQuotedMessageRefToMessageTable(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    class Migration_15_16 : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            AddOptionalIdFieldToSettingItemTable(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    class Migration_16_17 : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            AddLastFieldsToChatInfoTable(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }


    /**
     * Does nothing; only advances the schema version.
     */
    class Migration_17_18 : Migration(17, 18) {
        /**
         * The empty step must still exist and be registered. Without it, Room would find no path
         * from version 17 and would fail to open the database.
         */
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }

    class Migration_18_19 : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            FixFirstInDayFlag(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    /**
     * The four helpers run in this fixed order within one migrate call. Reordering them changes
     * which schema each helper sees when it starts.
     */
    class Migration_19_20 : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            ChatInfoRoleBaseGroupChatUpdate(database).execute()
            AddLastMessageExistenceToChatInfoTable(database).execute()
            AddQuotedTextFieldsToMessageTable(database).execute()
            AddForwardedFieldsToMessageTable(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }

    class Migration_20_21 : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            ClearCachedFilesRefs(database).execute()

            Timber.tag(MIGRATION_TAG).d("migrate($startVersion, $endVersion) -> successfully.")
        }
    }
}
