/*
 * Moves an account from an older database file, torronor.db, into the current user session store
 * and then deletes that file. migrateIfNeeded runs only when two lazily cached checks pass: the
 * old file exists and the current store has no session. It then reads the first accounts row,
 * passes it to UserSessionProvider.createSession and blocks until that finishes. deleteOldDatabase
 * is called from a finally block, so the file is removed whether the migration succeeds, fails or
 * is skipped.
 */
package ru.mivitra.life.interactors

import android.content.Context
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.life.data.db1provider.TorronorOneDbHelper
import timber.log.Timber

class MigrateSessionInteractor(private val context: Context) : KoinComponent {

    companion object {
        private const val TAG = "DATABASE/UPGRADE"
    }

    private val userSessionProvider by inject<UserSessionProvider>()

    private val bkendRegistrar by inject<TorronorBackend.RegistrarService>()

    /**
     * Computed once per instance, so deleteOldDatabase later reuses the answer from the first
     * check.
     */
    private val v1DatabaseExists by lazy {
        val loc = context.getDatabasePath("torronor.db")
        Timber.tag(TAG).d("First version database potential location: $loc")
        loc.exists()
    }

    /**
     * A found session maps to true and is negated here, while an empty result or an error both
     * count as no session.
     */
    private val v2SessionNotExists by lazy {
        Timber.tag(TAG).d("Check there is no session presented in actual db")
        // Если результат null, то сессии нет - возвращаем тру
        !userSessionProvider.getSessionInfo().map { true }.defaultIfEmpty(false).toSingle().onErrorReturnItem(false)
            .blockingGet()
    }

    fun migrateIfNeeded(): Boolean {

        try {
            if (v1DatabaseExists && v2SessionNotExists) {
                // Reads only the first accounts row. use closes both the database and the cursor.
                // A null database, a null cursor or an empty table gives an empty list.
                val session = TorronorOneDbHelper(context).readableDatabase.use { db ->
                    return@use db?.query(
                        "accounts",
                        arrayOf("username", "data"),
                        null, null, null, null, null
                    )?.use { cursor ->

                        if (cursor.count != 0) {
                            cursor.moveToFirst()

                            val username = cursor.getString(cursor.getColumnIndex("username"))
                            val password = cursor.getString(cursor.getColumnIndex("data"))
                            val msisdn = ""

                            return@use listOf(username, password, msisdn)

                        }

                        return@use emptyList<String>()
                    } ?: emptyList<String>()
                }
                // An empty list skips session creation, but the method still returns true below.
                if (session.isNotEmpty()) {

                    val (username, password, msisdn) = session
                    // The session secret is kept out of the log
                    Timber.tag(TAG).d("First version data: $username, ***, $msisdn")

                    // Blocks the calling thread until the session is stored. An error thrown here
                    // lands in the catch and makes the method return false.
                    userSessionProvider.createSession(username, password, msisdn)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .blockingGet()

                }
            } else {
                Timber.tag(TAG).d("No previous database found, relax.")
                return false
            }
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "Unable to migrate db from v.1")
            return false
        } finally {
            // Runs on every exit path, including the early return false, so the old file is
            // dropped even after a failed read or when a current session already exists.
            deleteOldDatabase()
        }

        return true
    }

    fun deleteOldDatabase() {
        if (v1DatabaseExists) {
            context.deleteDatabase("torronor.db")
        }
    }

}
