/*
 * Keeps the device's contacts in the contact_db table and looks them up by the phone number stored
 * in deviceMsisdn. Coroutines insert arrays of contacts, delete contacts by a list of numbers, and
 * look up one contact by number or load them all. getAllContact gives a LiveData that reloads
 * after each change. updateMessengerIdByNumber sets a messenger id as a blocking call. Every read
 * goes through __readList, and the one update statement is compiled once and shared through
 * acquire and release.
 */
package ru.torronor.torronor.megafon.messenger.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.torronor.torronor.megafon.messenger.data.models.LocalContact;

/**
 * ContactDao over the contact_db table, written as Room's compiler writes it: the suspend calls
 * run on Room's executors and resume the caller's coroutine, getAllContact is a LiveData that the
 * invalidation tracker refreshes.
 */
public final class ContactDao_Impl implements ContactDao {
    private final RoomDatabase __db;

    /**
     * Maps LocalContact onto its five columns: the phone property is stored in the deviceMsisdn
     * column, and isLife is stored as 0 or 1.
     */
    private final EntityInsertionAdapter<LocalContact> __insertionAdapterOfLocalContact;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessengerIdByNumber;

    public ContactDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalContact = new EntityInsertionAdapter<LocalContact>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `contact_db` (`contactId`,`name`,`deviceMsisdn`,`messengerId`,`isLife`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LocalContact value) {
                stmt.bindString(1, value.getContactId());
                stmt.bindString(2, value.getName());
                stmt.bindString(3, value.getPhone());
                stmt.bindLong(4, value.getMessengerId());
                stmt.bindLong(5, value.isLife() ? 1 : 0);
            }
        };
        this.__preparedStmtOfUpdateMessengerIdByNumber = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE contact_db SET messengerId = ? WHERE deviceMsisdn = ?";
            }
        };
    }

    @Override
    public Object insertContact(final LocalContact[] localContact, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole array is written in one transaction, so a failure part-way rolls
                    // back the contacts already inserted by this call.
                    __insertionAdapterOfLocalContact.insert(localContact);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getContactByPhone(final String phone, final Continuation<? super LocalContact> continuation) {
        // LIMIT 1 yields a single row even when several contacts share a number; the query does
        // not fix which one.
        final String _sql = "SELECT * FROM contact_db WHERE deviceMsisdn = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bound before the Callable runs, so the value travels with the pooled query to the
        // executor.
        _statement.bindString(1, phone);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalContact>() {
            @Override
            public LocalContact call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<LocalContact> _list = __readList(_cursor);
                    // No match gives null.
                    return _list.isEmpty() ? null : _list.get(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteContact(final List<String> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // The statement text depends on how many phones are passed, so it is built and
                // compiled on each call instead of being shared. For three phones it reads DELETE
                // FROM contact_db WHERE deviceMsisdn in(?,?,?).
                _stringBuilder.append("DELETE FROM contact_db WHERE deviceMsisdn in(");
                StringUtil.appendPlaceholders(_stringBuilder, list.size());
                _stringBuilder.append(")");
                final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                // Placeholders are numbered from 1 in the list's iteration order; a duplicate
                // number is simply bound twice.
                for (String _item : list) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<LocalContact>> getAllContact() {
        final String _sql = "SELECT * FROM contact_db";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reruns the read whenever contact_db changes while the LiveData is observed. The pooled
        // query is shared across those reruns and released only in finalize.
        return __db.getInvalidationTracker().createLiveData(new String[] {"contact_db"}, false, new Callable<List<LocalContact>>() {
            @Override
            public List<LocalContact> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readList(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getAllContactsSuspend(final Continuation<? super List<LocalContact>> continuation) {
        final String _sql = "SELECT * FROM contact_db";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A one-time read of the same rows as getAllContact that is cancelled along with the
        // calling coroutine. The query is released after that single read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalContact>>() {
            @Override
            public List<LocalContact> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readList(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Integer updateMessengerIdByNumber(final int messengerId, final String phone) {
        // This call blocks its thread, and Room rejects it from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessengerIdByNumber.acquire();
        _stmt.bindLong(1, messengerId);
        _stmt.bindString(2, phone);
        __db.beginTransaction();
        try {
            // The number of rows changed: for example 0 when no contact has this number, or 2 when
            // two contacts share it.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessengerIdByNumber.release(_stmt);
        }
    }

    /**
     * Reads rows from the cursor's current position to the end. Callers supply fresh cursors, so
     * every row is read, and the callers close them.
     */
    private List<LocalContact> __readList(Cursor _cursor) {
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        // The phone value is read from deviceMsisdn, matching how bind writes it.
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMsisdn");
        final int _cursorIndexOfMessengerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerId");
        final int _cursorIndexOfIsLife = CursorUtil.getColumnIndexOrThrow(_cursor, "isLife");
        final List<LocalContact> _result = new ArrayList<LocalContact>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // Any nonzero isLife value reads back as true.
            _result.add(new LocalContact(
                    _cursor.getString(_cursorIndexOfContactId),
                    _cursor.getString(_cursorIndexOfName),
                    _cursor.getString(_cursorIndexOfPhone),
                    _cursor.getInt(_cursorIndexOfMessengerId),
                    _cursor.getInt(_cursorIndexOfIsLife) != 0));
        }
        return _result;
    }
}
