/*
 * Declares the Room database: its tables, column type converters and DAO accessors. A factory
 * builds either a file-backed database upgraded through the Migrations chain or a throwaway
 * in-memory one. Room generates the concrete subclass and the DAO implementations at build time,
 * and callers get their DAOs from the returned object. On first access to a file-backed database,
 * Room compares the stored version with 21, runs the registered steps in order, then checks the
 * resulting tables against these entity classes.
 */
package ru.mivitra.components.coredata.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import ru.mivitra.components.coredata.dao.BlackListDao
import ru.mivitra.components.coredata.dao.CallLogDao
import ru.mivitra.components.coredata.dao.ChatInfoDao
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.ContactsExtraItemsDao
import ru.mivitra.components.coredata.dao.DeleteMessageDao
import ru.mivitra.components.coredata.dao.HIndexDao
import ru.mivitra.components.coredata.dao.InsertMessageDao
import ru.mivitra.components.coredata.dao.MessageDao
import ru.mivitra.components.coredata.dao.MessageSendingDao
import ru.mivitra.components.coredata.dao.NotificationDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.dao.SessionInfoDao
import ru.mivitra.components.coredata.dao.SettingsDao
import ru.mivitra.components.coredata.dao.SmartSearchDao
import ru.mivitra.components.coredata.dao.SyncAvatarsDao
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.db.Migrations.*
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ContactsExtraItems
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.HIndexItemEntity
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.NotificationItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.entity.QueuedMessage
import ru.mivitra.components.coredata.entity.SessionInfo
import ru.mivitra.components.coredata.entity.SettingsItemEntity
import ru.mivitra.components.coredata.converters.BotTypeConverter
import ru.mivitra.components.coredata.converters.CallChannelConverter
import ru.mivitra.components.coredata.converters.CallDirectionConverter
import ru.mivitra.components.coredata.converters.ChatTypeConverter
import ru.mivitra.components.coredata.converters.ContactExtraInfoConverters
import ru.mivitra.components.coredata.converters.HIndexScopeTypeConverter
import ru.mivitra.components.coredata.converters.MediaTypeConverter
import ru.mivitra.components.coredata.converters.MessageChannelConverter
import ru.mivitra.components.coredata.converters.MessageExistenceConverter
import ru.mivitra.components.coredata.converters.MessageFileDownloadStatusConverter
import ru.mivitra.components.coredata.converters.MessageFileTypeConverter
import ru.mivitra.components.coredata.converters.MessageFileUploadStatusConverter
import ru.mivitra.components.coredata.converters.MessageStatusConverter
import ru.mivitra.components.coredata.converters.MsisdnListConverter
import ru.mivitra.components.coredata.converters.NotificationTypeConverter
import ru.mivitra.components.coredata.converters.QueuedMessageStatusConverter
import ru.mivitra.components.coredata.converters.SettingsScopeTypeConverter

/**
 * The tables that the migration SQL creates and alters must end up matching these entity classes,
 * or Room's schema check throws when the database opens. Changing an entity requires raising
 * version and adding a matching step.
 */
@Database(
    entities = [SettingsItemEntity::class,
        PhonesItem::class,
        ContactsItem::class,
        HIndexItemEntity::class,
        CallLogEntry::class,
        NotificationItem::class,
        ChatInfo::class,
        Message::class,
        QueuedMessage::class,
        ContactsExtraItems::class,
        SessionInfo::class
    ],
    version = 21
)
/**
 * Converters declared at database level apply to every entity and DAO here. They let Room store
 * field types that SQLite has no column type for, and a field type with no converter makes Room's
 * annotation processing fail at build time.
 */
@TypeConverters(
    BotTypeConverter::class,
    CallChannelConverter::class,
    CallDirectionConverter::class,
    ChatTypeConverter::class,
    ContactExtraInfoConverters::class,
    HIndexScopeTypeConverter::class,
    MediaTypeConverter::class,
    MessageChannelConverter::class,
    MessageExistenceConverter::class,
    MessageFileDownloadStatusConverter::class,
    MessageFileTypeConverter::class,
    MessageFileUploadStatusConverter::class,
    MessageStatusConverter::class,
    MsisdnListConverter::class,
    NotificationTypeConverter::class,
    QueuedMessageStatusConverter::class,
    SettingsScopeTypeConverter::class
)
/**
 * Abstract because Room generates the implementing class, and that generated code also implements
 * each abstract DAO getter below.
 */
abstract class PDatabase : RoomDatabase() {

    abstract fun phonesDao(): PhonesDao
    abstract fun contactsDao(): ContactsDao
    abstract fun insertMessageDao(): InsertMessageDao
    abstract fun deleteMessageDao(): DeleteMessageDao
    abstract fun syncAvatarDao(): SyncAvatarsDao
    abstract fun smartSearchDao(): SmartSearchDao
    abstract fun hIndexDao(): HIndexDao
    abstract fun chatInfoDao(): ChatInfoDao
    abstract fun messageDao(): MessageDao
    abstract fun settingsDao(): SettingsDao
    abstract fun sessionInfoDao(): SessionInfoDao
    abstract fun messageSendingDao(): MessageSendingDao
    abstract fun callLogDao(): CallLogDao
    abstract fun blackListDao(): BlackListDao
    abstract fun contactsExtraItemsDao(): ContactsExtraItemsDao
    abstract fun notificationDao(): NotificationDao
    abstract fun syncDao(): SyncContactsDao

    companion object {

        @Synchronized
        fun getInstance(
            appContext: Context,
            databaseName: String,
            inMemory: Boolean = false
        ): PDatabase {
            // In-memory mode ignores databaseName and registers no migrations. The database is
            // created fresh at the current schema, and its contents are lost once it is closed.
            return if (inMemory) {
                Room.inMemoryDatabaseBuilder(appContext, PDatabase::class.java).build()
            } else {
                // build() does not open the file yet; Room opens it and runs any needed steps on
                // first access. No destructive fallback is configured, so that first access throws
                // instead of wiping data when the stored version has no path in this list or is
                // above 21.
                Room.databaseBuilder(
                    appContext,
                    PDatabase::class.java,
                    databaseName
                ).addMigrations(
                    Migration_1_2(),
                    Migration_2_3(),
                    Migration_3_4(),
                    Migration_4_5(),
                    Migration_5_6(),
                    Migration_6_7(),
                    Migration_7_8(),
                    Migration_8_9(),
                    Migration_9_10(),
                    Migration_10_11(),
                    Migration_11_12(),
                    Migration_12_13(),
                    Migration_13_14(),
                    Migration_14_15(),
                    Migration_15_16(),
                    Migration_16_17(),
                    Migration_17_18(),
                    Migration_18_19(),
                    Migration_19_20(),
                    Migration_20_21()
                ).build()
            }
        }
    }
}
