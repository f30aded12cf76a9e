/*
 * Reads and deletes the single session row in the sessioninfo table, the one with id 1. Both
 * methods are suspend functions that pass a Callable to CoroutinesRoom.execute. That runs it away
 * from the caller's thread and resumes the continuation with the result. The delete reuses one
 * prepared statement kept for the DAO's lifetime, while the read acquires a fresh query on each
 * call and releases it when done.
 */
package ru.torronor.torronor.megafon.main.start.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.torronor.torronor.megafon.main.start.data.model.local.SessionInfo;

/**
 * NewDao over the sessioninfo table, written as Room's compiler writes it: both calls run on
 * Room's query executor and resume the caller's coroutine.
 */
public final class NewDao_Impl implements NewDao {
    private final RoomDatabase __db;

    /**
     * Compiled once per DAO. acquire hands out the shared statement and release returns it, so
     * every acquire is paired with a release in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearSessionInfo;

    public NewDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfClearSessionInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM sessioninfo WHERE id =1";
            }
        };
    }

    @Override
    public Object clearSessionInfo(final Continuation<? super Unit> continuation) {
        // true marks a write, which Room runs on its transaction dispatcher.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearSessionInfo.acquire();
                __db.beginTransaction();
                try {
                    // Deletes at most one row. If no row has id 1, nothing changes and the
                    // transaction still commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearSessionInfo.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getSessionInfo(final Continuation<? super SessionInfo> continuation) {
        final String _sql = "SELECT * FROM sessioninfo WHERE id =1";
        // Zero bind arguments: the id is fixed in the SQL, not passed in.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine triggers this signal, which aborts the query if it is
        // still running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionInfo>() {
            @Override
            public SessionInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
                    final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final SessionInfo _result;
                    // Only the first row is read. With no matching row the result is null, so
                    // callers receive null for a missing session rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                        final String _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
                        final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        final int _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
                        // name is the only column checked for SQL NULL. The other text columns are
                        // read directly.
                        final String _tmpUserName = _cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName);
                        final int _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                        _result = new SessionInfo(_tmpId, _tmpSessionId, _tmpMsisdn, _tmpDeviceId, _tmpCreatedAt, _tmpUserName, _tmpAvatarId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Each call builds its own query object, so it is released as soon as the
                    // cursor is closed.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
