/*
 * Stores call history rows in the callHistory table and reads them back as CallHistory objects.
 * Writes go through one of two entity adapters (insert-or-replace, and delete by id) or through
 * three shared statements (clear all, delete up to N rows, set a row's user phone), and each write
 * runs in its own transaction. Every read maps rows with __readList, which finds columns by name.
 * getCalls is the only method that runs on the caller's thread.
 */
package ru.torronor.torronor.megafon.calls.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import ru.torronor.torronor.megafon.calls.data.models.CallHistory;
import ru.torronor.torronor.megafon.calls.data.models.CallType;

/**
 * CallsDao over the callHistory table, written as Room's compiler writes it: the suspend calls run
 * on Room's executors and resume the caller's coroutine, callsHistory is a LiveData that the
 * invalidation tracker refreshes, and CallType is stored by its name.
 */
public final class CallsDao_Impl implements CallsDao {
    /**
     * Holds every transaction begun below and runs every query.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CallHistory> __insertionAdapterOfCallHistory;

    private final EntityDeletionOrUpdateAdapter<CallHistory> __deletionAdapterOfCallHistory;

    /**
     * Shared statements are compiled once and reused. Each use acquires one and releases it in a
     * finally block, so a failed update still returns it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCallHistory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteCalls;

    private final SharedSQLiteStatement __preparedStmtOfFixCallItem;

    /**
     * Builds the adapters and statements once; their SQL is compiled on first use and reused for
     * the life of this object.
     */
    public CallsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCallHistory = new EntityInsertionAdapter<CallHistory>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, leaving the id for SQLite to
                // assign. A non-zero id that already exists is overwritten because of OR REPLACE,
                // so id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `callHistory` (`id`,`user_phone`,`abonent_phone`,`abonent_name`,`type`,`date`,`avatar_uri`,`call_duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CallHistory value) {
                // Indexes are 1-based and follow the column list of the INSERT. Both phones go
                // through bindString without a null check, and bindString does not accept null.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getUserPhone());
                stmt.bindString(3, value.getAbonentPhone());
                // Nullable columns bind SQL NULL explicitly.
                if (value.getAbonentName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAbonentName());
                }
                stmt.bindString(5, __CallType_enumToString(value.getType()));
                stmt.bindLong(6, value.getDate());
                if (value.getAvatarUri() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAvatarUri());
                }
                stmt.bindLong(8, value.getCallDuration());
            }
        };
        this.__deletionAdapterOfCallHistory = new EntityDeletionOrUpdateAdapter<CallHistory>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched on id alone; the other fields of the passed object play no
                // part.
                return "DELETE FROM `callHistory` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CallHistory value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfClearCallHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row but keeps the table.
                return "delete from callHistory";
            }
        };
        this.__preparedStmtOfDeleteCalls = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery has no ORDER BY, so which rows go follows SQLite's scan order, not
                // date. A limit of 0 removes nothing, and in SQLite a negative limit means no
                // limit, so every row goes.
                return "delete from callHistory where id in (select id from callHistory limit ?) ";
            }
        };
        this.__preparedStmtOfFixCallItem = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new user phone and placeholder 2 is the row id, matching
                // the binds in fixCallItem.
                return "update callHistory set user_phone = ? where id = ?";
            }
        };
    }

    @Override
    public Object insertHistoryCall(final CallHistory callHistory, final Continuation<? super Unit> continuation) {
        // true sends the work to Room's transaction executor; the explicit begin and end below
        // still wrap the insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if the insert returns normally.
                // Otherwise endTransaction in finally rolls back and the exception reaches the
                // coroutine.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCallHistory.insert(callHistory);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteHistoryCalls(final CallHistory[] calls, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the DELETE once per element inside the one transaction, so a failure
                    // keeps every row. Ids that are not in the table delete nothing and raise no
                    // error, and an empty array changes nothing.
                    __deletionAdapterOfCallHistory.handleMultiple(calls);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<CallHistory>> getCallsHistory() {
        final String _sql = "select * from callHistory";
        // This query has nothing to bind. It stays alive as long as the LiveData and is released
        // only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs each load outside a transaction. The callable runs again whenever callHistory
        // is invalidated while the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[] {"callHistory"}, false, new Callable<List<CallHistory>>() {
            @Override
            public List<CallHistory> call() throws Exception {
                // Each run opens a new cursor and closes it. The statement is reused across runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readList(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Hands the query back to Room's pool once the callable is collected, since the
                // LiveData may have run it many times.
                _statement.release();
            }
        });
    }

    @Override
    public Object getLastHistoryCall(final Continuation<? super CallHistory> continuation) {
        // Newest call by date. When dates tie, the row SQLite returns first wins.
        final String _sql = "select * from callHistory order by date desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets a cancelled coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false makes this a plain read on the query executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CallHistory>() {
            @Override
            public CallHistory call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<CallHistory> _list = __readList(_cursor);
                    // An empty table gives null, so callers get a null CallHistory.
                    return _list.isEmpty() ? null : _list.get(0);
                } finally {
                    _cursor.close();
                    // Released right after its single run, unlike the LiveData query.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearCallHistory(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released only after endTransaction in
                // finally.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearCallHistory.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearCallHistory.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public List<CallHistory> getCalls() {
        // Oldest first by date.
        final String _sql = "select * from callHistory order by date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if this thread inherited a suspending transaction's context without holding that
        // transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return __readList(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object deleteCalls(final int limit, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalls.acquire();
                // Bound before the transaction begins. For example, limit 5 on a table of 3 rows
                // removes all 3.
                _stmt.bindLong(1, limit);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteCalls.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object fixCallItem(final int id, final String userPhone, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfFixCallItem.acquire();
                // An id with no matching row updates nothing and raises no error.
                _stmt.bindString(1, userPhone);
                _stmt.bindLong(2, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction, so the statement goes back to the pool even
                    // when the update throws.
                    __preparedStmtOfFixCallItem.release(_stmt);
                }
            }
        }, continuation);
    }

    private List<CallHistory> __readList(Cursor _cursor) {
        // Indexes are looked up once by name and reused for every row. A missing column throws
        // IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
        final int _cursorIndexOfAbonentPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "abonent_phone");
        final int _cursorIndexOfAbonentName = CursorUtil.getColumnIndexOrThrow(_cursor, "abonent_name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_uri");
        final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "call_duration");
        // getCount only sizes the list up front. moveToNext starts before the first row of a fresh
        // cursor, so every row is read.
        final List<CallHistory> _result = new ArrayList<CallHistory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // Nullable columns are checked with isNull first. The other columns are read directly,
            // and a cursor gives null text or 0 for an SQL NULL there.
            _result.add(new CallHistory(
                    _cursor.getInt(_cursorIndexOfId),
                    _cursor.getString(_cursorIndexOfUserPhone),
                    _cursor.getString(_cursorIndexOfAbonentPhone),
                    _cursor.isNull(_cursorIndexOfAbonentName) ? null : _cursor.getString(_cursorIndexOfAbonentName),
                    __CallType_stringToEnum(_cursor.getString(_cursorIndexOfType)),
                    _cursor.getLong(_cursorIndexOfDate),
                    _cursor.isNull(_cursorIndexOfAvatarUri) ? null : _cursor.getString(_cursorIndexOfAvatarUri),
                    _cursor.getInt(_cursorIndexOfCallDuration)));
        }
        return _result;
    }

    private String __CallType_enumToString(final CallType _value) {
        // Stores the constant's declared name, not its ordinal.
        return _value.name();
    }

    private CallType __CallType_stringToEnum(final String _value) {
        // valueOf throws IllegalArgumentException for a stored name that matches no CallType
        // constant, and that fails the whole read. Renaming a constant therefore also means
        // changing the rows already stored.
        return CallType.valueOf(_value);
    }
}
