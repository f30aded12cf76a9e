/*
 * Stores and reads the chat list held in the chat_db table, one ChatListInfo per row across twenty
 * columns. Writes go through one reusable insertion adapter and two prepared delete statements,
 * and reads map each cursor row back through __readList. insertChatList and deleteChatByFullName
 * are suspend functions run by CoroutinesRoom.execute, while deleteChatList blocks the calling
 * thread. selectChatList returns a LiveData whose query re-runs whenever chat_db is written
 * through this database.
 */
package ru.torronor.torronor.megafon.messenger.data.local;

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

import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo;

/**
 * ChatDao over the chat_db table, written as Room's compiler writes it: the suspend calls run on
 * Room's executors and resume the caller's coroutine, selectChatList is a LiveData that the
 * invalidation tracker refreshes, and Booleans are stored as 0/1.
 */
public final class ChatDao_Impl implements ChatDao {
    private final RoomDatabase __db;

    /**
     * Reused for every insert. Its SQL column list and its bind positions must stay in the same
     * order.
     */
    private final EntityInsertionAdapter<ChatListInfo> __insertionAdapterOfChatListInfo;

    private final SharedSQLiteStatement __preparedStmtOfDeleteChatList;

    private final SharedSQLiteStatement __preparedStmtOfDeleteChatByFullName;

    public ChatDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChatListInfo = new EntityInsertionAdapter<ChatListInfo>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE: a row that clashes with an existing row's primary key or unique
                // constraint replaces that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `chat_db` (`myRecipientId`,`fullName`,`msg`,`messageId`,`recipientId`,`userId`,`realmId`,`deliveryEmail`,`avatarSource`,`avatarVersion`,`dateSent`,`flags`,`statusRead`,`description`,`avatarUrl`,`numberUser`,`statusNumberFromContact`,`countStatusUnred`,`isMuted`,`hasWallet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ChatListInfo value) {
                stmt.bindLong(1, value.getMyRecipientId());
                stmt.bindString(2, value.getFullName());
                stmt.bindString(3, value.getMsg());
                stmt.bindLong(4, value.getMessageId());
                stmt.bindLong(5, value.getRecipientId());
                stmt.bindLong(6, value.getUserId());
                stmt.bindLong(7, value.getRealmId());
                stmt.bindString(8, value.getDeliveryEmail());
                stmt.bindString(9, value.getAvatarSource());
                stmt.bindLong(10, value.getAvatarVersion());
                stmt.bindLong(11, value.getDateSent());
                stmt.bindLong(12, value.getFlags());
                stmt.bindLong(13, value.getStatusRead());
                stmt.bindString(14, value.getDescription());
                stmt.bindString(15, value.getAvatarUrl());
                if (value.getNumberUser() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNumberUser());
                }
                // A nullable Boolean stored in three states: true becomes 1, false becomes 0, and
                // null becomes SQL NULL. __readList reverses this mapping.
                final Integer _tmpStatusNumberFromContact = value.getStatusNumberFromContact() == null ? null : (value.getStatusNumberFromContact() ? 1 : 0);
                if (_tmpStatusNumberFromContact == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmpStatusNumberFromContact);
                }
                stmt.bindLong(18, value.getCountStatusUnred());
                // isMuted and hasWallet are plain booleans and are always stored as 1 or 0.
                final int _tmpIsMuted = value.isMuted() ? 1 : 0;
                stmt.bindLong(19, _tmpIsMuted);
                final int _tmpHasWallet = value.getHasWallet() ? 1 : 0;
                stmt.bindLong(20, _tmpHasWallet);
            }
        };
        this.__preparedStmtOfDeleteChatList = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from chat_db";
            }
        };
        this.__preparedStmtOfDeleteChatByFullName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from chat_db where fullName = ?";
            }
        };
    }

    @Override
    public Object insertChatList(final List<ChatListInfo> chatListInfo, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list is written in one transaction. A failure on any element rolls
                    // back every row from this call, and an empty list commits nothing.
                    __insertionAdapterOfChatListInfo.insert(chatListInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<ChatListInfo>> selectChatList() {
        final String _sql = "SELECT * FROM chat_db";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs the query whenever chat_db is invalidated while the LiveData has active
        // observers. false means no transaction is opened around the read.
        return __db.getInvalidationTracker().createLiveData(new String[] {"chat_db"}, false, new Callable<List<ChatListInfo>>() {
            @Override
            public List<ChatListInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each run returns a new list, which is empty when the table has no rows.
                    return __readList(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is shared by every re-run, so it is returned to the pool only
                // when the callable is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public void deleteChatList() {
        // Throws when called from a coroutine context carried over from a suspending transaction
        // that this thread does not hold.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatList.acquire();
        // Runs on the calling thread. beginTransaction asserts that it is not the main thread
        // unless main-thread queries are allowed.
        __db.beginTransaction();
        try {
            // Empties chat_db in one statement. Once the transaction ends, the invalidation causes
            // selectChatList observers to receive an empty list.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteChatList.release(_stmt);
        }
    }

    @Override
    public Object deleteChatByFullName(final String fullName, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatByFullName.acquire();
                // The match is exact, so every row with that fullName is deleted, and a name that
                // differs in case or spacing deletes nothing.
                _stmt.bindString(1, fullName);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteChatByFullName.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Column indices are looked up once by name, so physical column order does not matter. A
     * missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private static List<ChatListInfo> __readList(final Cursor _cursor) {
        final int _cursorIndexOfMyRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "myRecipientId");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
        final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
        final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfRealmId = CursorUtil.getColumnIndexOrThrow(_cursor, "realmId");
        final int _cursorIndexOfDeliveryEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryEmail");
        final int _cursorIndexOfAvatarSource = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarSource");
        final int _cursorIndexOfAvatarVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarVersion");
        final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSent");
        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
        final int _cursorIndexOfStatusRead = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRead");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
        final int _cursorIndexOfNumberUser = CursorUtil.getColumnIndexOrThrow(_cursor, "numberUser");
        final int _cursorIndexOfStatusNumberFromContact = CursorUtil.getColumnIndexOrThrow(_cursor, "statusNumberFromContact");
        final int _cursorIndexOfCountStatusUnred = CursorUtil.getColumnIndexOrThrow(_cursor, "countStatusUnred");
        final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
        final int _cursorIndexOfHasWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWallet");
        // The list is sized to the row count up front. moveToNext starts before the first row, so
        // each row is read exactly once.
        final List<ChatListInfo> _result = new ArrayList<ChatListInfo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final int _tmpMyRecipientId = _cursor.getInt(_cursorIndexOfMyRecipientId);
            final String _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final String _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
            final int _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpRealmId = _cursor.getInt(_cursorIndexOfRealmId);
            final String _tmpDeliveryEmail = _cursor.getString(_cursorIndexOfDeliveryEmail);
            final String _tmpAvatarSource = _cursor.getString(_cursorIndexOfAvatarSource);
            final int _tmpAvatarVersion = _cursor.getInt(_cursorIndexOfAvatarVersion);
            final int _tmpDateSent = _cursor.getInt(_cursorIndexOfDateSent);
            final int _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final int _tmpStatusRead = _cursor.getInt(_cursorIndexOfStatusRead);
            final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpNumberUser = _cursor.isNull(_cursorIndexOfNumberUser) ? null : _cursor.getString(_cursorIndexOfNumberUser);
            // SQL NULL stays null; otherwise any nonzero value reads as true, e.g. 1 gives true
            // and 0 gives false.
            final Integer _tmpValue = _cursor.isNull(_cursorIndexOfStatusNumberFromContact) ? null : _cursor.getInt(_cursorIndexOfStatusNumberFromContact);
            final Boolean _tmpStatusNumberFromContact = _tmpValue == null ? null : _tmpValue != 0;
            final int _tmpCountStatusUnred = _cursor.getInt(_cursorIndexOfCountStatusUnred);
            // Unlike statusNumberFromContact, these two columns are not checked for NULL; any
            // nonzero value reads as true.
            final boolean _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
            final boolean _tmpHasWallet = _cursor.getInt(_cursorIndexOfHasWallet) != 0;
            _result.add(new ChatListInfo(_tmpMyRecipientId, _tmpFullName, _tmpMsg, _tmpMessageId, _tmpRecipientId, _tmpUserId, _tmpRealmId, _tmpDeliveryEmail, _tmpAvatarSource, _tmpAvatarVersion, _tmpDateSent, _tmpFlags, _tmpStatusRead, _tmpDescription, _tmpAvatarUrl, _tmpNumberUser, _tmpStatusNumberFromContact, _tmpCountStatusUnred, _tmpIsMuted, _tmpHasWallet));
        }
        return _result;
    }
}
