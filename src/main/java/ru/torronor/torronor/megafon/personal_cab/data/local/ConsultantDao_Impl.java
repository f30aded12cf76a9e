/*
 * Stores and reads consultant chat messages in the consultant table of a RoomDatabase. The
 * constructor prepares two reusable statements: an insert adapter that binds each
 * ConsultantMessage field by position, and a shared DELETE. saveIncomeMessage uses the first
 * inside a transaction, and clearDbConsultant uses the second. getMessages reruns its SELECT
 * whenever the table changes, so observers see saves and clears without another call.
 */
package ru.torronor.torronor.megafon.personal_cab.data.local;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ConsultantMessage;

/**
 * ConsultantDao over the consultant table, written as Room's compiler writes it: the suspend
 * insert runs on Room's executors and resumes the caller's coroutine, messages is a LiveData that
 * the invalidation tracker refreshes, clearDbConsultant blocks.
 */
public final class ConsultantDao_Impl implements ConsultantDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ConsultantMessage> __insertionAdapterOfConsultantMessage;

    private final SharedSQLiteStatement __preparedStmtOfClearDbConsultant;

    public ConsultantDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConsultantMessage = new EntityInsertionAdapter<ConsultantMessage>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that breaks a uniqueness constraint replace the old row
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `consultant` (`id`,`isOwn`,`message`,`isFile`,`name`,`date`,`isClose`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ConsultantMessage value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.isOwn() ? 1 : 0);
                stmt.bindString(3, value.getMessage());
                stmt.bindLong(4, value.isFile() ? 1 : 0);
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                stmt.bindLong(6, value.getDate());
                stmt.bindLong(7, value.isClose() ? 1 : 0);
            }
        };
        this.__preparedStmtOfClearDbConsultant = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM consultant";
            }
        };
    }

    @Override
    public LiveData<List<ConsultantMessage>> getMessages() {
        final String _sql = "SELECT * FROM consultant";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query does not run inside a transaction. The Callable runs again each
        // time the tracker reports a change to the consultant table while the LiveData is active.
        return __db.getInvalidationTracker().createLiveData(new String[] {"consultant"}, false, new Callable<List<ConsultantMessage>>() {
            @Override
            public List<ConsultantMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so SELECT * works whatever order the table stores
                    // them in; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwn");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfIsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isFile");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfIsClose = CursorUtil.getColumnIndexOrThrow(_cursor, "isClose");
                    // Sized by the row count, so an empty table gives an empty list rather than
                    // null.
                    final List<ConsultantMessage> _result = new ArrayList<ConsultantMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new ConsultantMessage(
                                _cursor.getInt(_cursorIndexOfId),
                                _cursor.getInt(_cursorIndexOfIsOwn) != 0,
                                _cursor.getString(_cursorIndexOfMessage),
                                _cursor.getInt(_cursorIndexOfIsFile) != 0,
                                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                                _cursor.getLong(_cursorIndexOfDate),
                                _cursor.getInt(_cursorIndexOfIsClose) != 0));
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when building a message throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is returned to Room's pool only when this Callable is
                // collected, because the LiveData may run it many times.
                _statement.release();
            }
        });
    }

    @Override
    public Object saveIncomeMessage(final ConsultantMessage consultantMessage, final Continuation<? super Unit> continuation) {
        // true sends the work through Room's transaction executor; the returned Object is either
        // the result or the coroutine suspension marker.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfConsultantMessage.insert(consultantMessage);
                    // Without this call, endTransaction rolls the insert back; an exception from
                    // insert skips it, so nothing is written.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void clearDbConsultant() {
        // Throws when called from inside a suspending Room transaction, where this blocking call
        // cannot join that transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDbConsultant.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement goes back to the shared slot in finally, so a failed delete still
            // frees it for the next call.
            __preparedStmtOfClearDbConsultant.release(_stmt);
        }
    }
}
