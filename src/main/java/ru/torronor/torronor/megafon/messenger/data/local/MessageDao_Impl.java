package ru.torronor.torronor.megafon.messenger.data.local;

import android.database.Cursor;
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

import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB;

/**
 * MessageDao over the MessageDB table, written as Room's compiler writes it: the suspend insert
 * runs on Room's executors and resumes the caller's coroutine; the other two calls block.
 * The table holds MessageDB's own columns (id, content, senderId, timestamp, userId); its id is
 * generated (the callers store each unsent message with id 0).
 */
public final class MessageDao_Impl implements MessageDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MessageDB> __insertionAdapterOfMessageDB;

    private final SharedSQLiteStatement __preparedStmtOfDeleteNotSentMessage;

    public MessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageDB = new EntityInsertionAdapter<MessageDB>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `MessageDB` (`id`,`content`,`senderId`,`timestamp`,`userId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MessageDB value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getContent());
                stmt.bindLong(3, value.getSenderId());
                stmt.bindLong(4, value.getTimestamp());
                stmt.bindLong(5, value.getUserId());
            }
        };
        this.__preparedStmtOfDeleteNotSentMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM MessageDB WHERE content = ? AND timestamp = ?";
            }
        };
    }

    @Override
    public Object insertNotSentMessage(final MessageDB messageDB, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMessageDB.insert(messageDB);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public List<MessageDB> getErrorMessagesByUserId(final int userId) {
        final String _sql = "SELECT * FROM MessageDB WHERE userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final List<MessageDB> _result = new ArrayList<MessageDB>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new MessageDB(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfContent),
                        _cursor.getInt(_cursorIndexOfSenderId),
                        _cursor.getInt(_cursorIndexOfTimestamp),
                        _cursor.getInt(_cursorIndexOfUserId)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteNotSentMessage(final String content, final int timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotSentMessage.acquire();
        _stmt.bindString(1, content);
        _stmt.bindLong(2, timestamp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteNotSentMessage.release(_stmt);
        }
    }
}
