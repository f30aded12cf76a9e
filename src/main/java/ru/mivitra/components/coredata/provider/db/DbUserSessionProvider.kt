/*
 * Manages the stored user session through the session DAO and the database. createSession reads
 * the existing session first and inserts only when none is found, so destroySession must complete
 * before another session can be created. destroySession clears every table in the database, not
 * only the session. The avatar and name updates write first and then re-read the session, and they
 * turn an update of zero rows into an error.
 */
package ru.mivitra.components.coredata.provider.db

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.SessionInfo
import ru.mivitra.components.coredata.provider.UserSessionProvider

class DbUserSessionProvider(private val db: PDatabase): UserSessionProvider {
    /**
     * Get session info
     * @return session info
     */
    override fun getSessionInfo(): Maybe<SessionInfo> {
        return db.sessionInfoDao().getSessionInfoAsMaybe()
    }

    override fun getSessionInfoAsObservable(): Observable<SessionInfo> {
        return db.sessionInfoDao().getSessionInfoAsObservable()
    }

    override fun getSessionInfoAsListObservable(): Observable<List<SessionInfo>> {
        return db.sessionInfoDao().getSessionInfoAsListObservable()
    }

    /**
     * Create session with current parameters and save it to database
     * @param msisdn - user's msisdn
     * @param sessionId - network session id
     * @param deviceId - device id
     * @return session info | error:[IllegalStateException]
     */
    override fun createSession(msisdn: String, sessionId: String, deviceId: String): Single<SessionInfo> {
        // defer runs the check-then-insert at subscription time, on the subscriber's thread, since
        // no scheduler is set.
        return Single.defer {
            try {
                // Seconds since the epoch, truncated by integer division; for example, 5_999 ms
                // becomes 5.
                val currentTime = getCurrentUnixTime()
                // Id 0 is passed for the new row. The Single later emits this same local object,
                // not a row re-read after the insert.
                val session = SessionInfo(0, msisdn, sessionId, deviceId, currentTime, null, 0L)
                val currentSession = db.sessionInfoDao().getSessionInfo()

                return@defer if(currentSession != null) {
                    Single.error(getErrorSessionAlreadyCreated())
                } else {
                    db.sessionInfoDao().insertSessionInfo(session)
                    Single.just(session)
                }
            } catch (e: Exception) {
                // Any exception from the read or the insert becomes an IllegalStateException
                // carrying only the original message text, not the exception itself as its cause.
                return@defer Single.error(getErrorSessionCantBeCreated(error = "Unknown error: ${e.message}"))
            }
        }
    }

    /**
     * Destroy session and clear user's data
     * @return completable
     */
    override fun destroySession(): Completable {
        return Completable.create {
            // Wipes every table in this database, not only the session row.
            db.clearAllTables()
            it.onComplete()
        }
    }

    /**
     * Update user avatar
     */
    override fun updateUserAvatar(avatarId: Long): Single<SessionInfo> =
        Single.defer {
            // A nonzero count of affected rows means a session row existed, and zero is reported
            // as an error.
            val isUpdated = db.sessionInfoDao().updateUserAvatar(avatarId) != 0
            if(isUpdated.not()) {
                return@defer Single.error(IllegalStateException("Session not exists."))
            }

            // Re-reads the row so the emitted session shows the new avatar. toSingle errors if the
            // Maybe completes empty.
            return@defer db.sessionInfoDao().getSessionInfoAsMaybe().toSingle()
        }

    /**
     * Update user name
     */
    override fun updateUserName(userName: String): Single<SessionInfo> =
        Single.defer {
            val isUpdated = db.sessionInfoDao().updateUserName(userName) != 0
            if(isUpdated.not()) {
                return@defer Single.error(IllegalStateException("Session not exists."))
            }

            // The same write-then-read order as in updateUserAvatar.
            return@defer db.sessionInfoDao().getSessionInfoAsMaybe().toSingle()
        }

    private fun getErrorSessionAlreadyCreated() = IllegalStateException("Session has already been created. Before creating a new session, you must destroy the current session")

    private fun getErrorSessionCantBeCreated(error: String) = IllegalStateException("Session can't be created: error=$error")

    /**
     * Integer division drops the milliseconds, for example 1_234_567 ms becomes 1_234 s.
     */
    private fun getCurrentUnixTime(): Long = System.currentTimeMillis() / 1000L
}
