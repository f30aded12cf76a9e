/*
 * Builds the Room database that holds the cache and loadedFiles tables and exposes their DAOs. get
 * picks an in-memory or file-backed builder, registers the schema migrations and builds a new
 * instance on every call.
 */
package ru.mivitra.cmp.filemanager.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.mivitra.cmp.filemanager.data.dao.CacheDao
import ru.mivitra.cmp.filemanager.data.dao.QueueDao
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.QueueItem
import ru.mivitra.cmp.filemanager.data.migrations.v5.AddFilenameToCacheItem
import ru.mivitra.cmp.filemanager.data.migrations.v6.ClearLoadedFilesRefs

@Database(entities = [CacheItem::class, QueueItem::class], version = 6, exportSchema = false)
internal abstract class FileManagerDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao
    abstract fun queueDao(): QueueDao

    companion object {
        @Synchronized
        fun get(ctx: Context, dbName: String, memoryOnly: Boolean = false): FileManagerDatabase {
            val instanceBuilder = if (memoryOnly) {
                // An in-memory database ignores dbName and loses its content when the instance
                // closes.
                Room.inMemoryDatabaseBuilder(ctx.applicationContext, FileManagerDatabase::class.java)
            } else {
                Room.databaseBuilder(
                    ctx.applicationContext,
                    FileManagerDatabase::class.java,
                    dbName
                )
            }
            instanceBuilder.addMigrations(
                AddFilenameToCacheItem(),
                ClearLoadedFilesRefs()
            )
            // Any upgrade without a registered migration path drops and recreates all tables,
            // which discards cached rows.
            instanceBuilder.fallbackToDestructiveMigration()
            return instanceBuilder.build()
        }
    }
}
