/*
 * Wraps the database's NewDao so callers can read or clear the stored session info through suspend
 * calls.
 */
package ru.torronor.torronor.megafon.main.start.data.datasource

import android.app.Application

import ru.torronor.torronor.megafon.db.DB
import ru.torronor.torronor.megafon.main.start.data.local.NewDao
import ru.torronor.torronor.megafon.main.start.data.model.local.SessionInfo

class LocalDataSource(application: Application) {

    /**
     * Uses the application context, not an activity context, to get the database.
     */
    private val dao: NewDao = DB.getInstance(application.applicationContext).newDao()

    suspend fun getSessionInfo(): SessionInfo? = dao.getSessionInfo()

    suspend fun clearSessionInfo() {
        dao.clearSessionInfo()
    }

}
