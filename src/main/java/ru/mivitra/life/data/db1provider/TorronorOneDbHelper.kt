package ru.mivitra.life.data.db1provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the first app version's database ("torronor.db", its "accounts" table) for
 * MigrateSessionInteractor to read; it creates and changes nothing.
 */
class TorronorOneDbHelper(context: Context) : SQLiteOpenHelper(context, "torronor.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = Unit

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** The old file may carry any version: it is read as it stands. */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
