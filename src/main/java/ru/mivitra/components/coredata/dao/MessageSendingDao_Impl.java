/*
 * Stores and reads an outgoing-message send queue kept in SQLite through Room, alongside the
 * Message rows it points to. Each single-statement write binds its arguments into a reusable
 * prepared statement and runs it in its own transaction. The composite operations inherited from
 * the parent class are run here inside one transaction, so their steps commit or roll back
 * together. Enum-like values pass through the converter fields as strings on write and are turned
 * back on read. getQueuedMessages joins queue rows to their messages, drops those with status
 * ERROR, and returns them ordered by rowid.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.components.coredata.converters.ChatTypeConverter;
import ru.mivitra.components.coredata.converters.MessageChannelConverter;
import ru.mivitra.components.coredata.converters.MessageExistenceConverter;
import ru.mivitra.components.coredata.converters.MessageFileTypeConverter;
import ru.mivitra.components.coredata.converters.MessageStatusConverter;
import ru.mivitra.components.coredata.converters.QueuedMessageStatusConverter;
import ru.mivitra.components.coredata.db.PDatabase;
import ru.mivitra.components.coredata.entity.ChatType;
import ru.mivitra.components.coredata.entity.Message;
import ru.mivitra.components.coredata.entity.MessageChannel;
import ru.mivitra.components.coredata.entity.MessageExistence;
import ru.mivitra.components.coredata.entity.MessageFileType;
import ru.mivitra.components.coredata.entity.MessageStatus;
import ru.mivitra.components.coredata.entity.QueuedMessage;
import ru.mivitra.components.coredata.entity.QueuedMessageStatus;

/**
 * Concrete DAO over the abstract MessageSendingDao; the constructor hands the same PDatabase to
 * the parent constructor and keeps it here, so the parent's methods and these overrides work on
 * one database and share its transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageSendingDao_Impl extends MessageSendingDao {
  // Database handle used for every transaction, query and statement in this class.
  private final RoomDatabase __db;

  // Inserts QueuedMessage rows with INSERT OR REPLACE, so inserting an entry that conflicts on a
  // key replaces the existing row instead of failing.
  private final EntityInsertionAdapter<QueuedMessage> __insertionAdapterOfQueuedMessage;

  // Converter instances are created once per DAO and reused for every bind and every cursor read
  // below; the same converter must be used in both directions so stored strings read back as the
  // value that was written.
  private final ChatTypeConverter __chatTypeConverter = new ChatTypeConverter();

  private final QueuedMessageStatusConverter __queuedMessageStatusConverter = new QueuedMessageStatusConverter();

  private final MessageStatusConverter __messageStatusConverter = new MessageStatusConverter();

  private final MessageExistenceConverter __messageExistenceConverter = new MessageExistenceConverter();

  // Each SharedSQLiteStatement compiles its SQL once and hands out the statement through acquire;
  // every method that acquires one releases it in a finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQueuedMessageStatus;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMessageFromQueue;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageByMessageSendResult;

  private final MessageChannelConverter __messageChannelConverter = new MessageChannelConverter();

  private final MessageFileTypeConverter __messageFileTypeConverter = new MessageFileTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfIncrementRetryCounter;

  public MessageSendingDao_Impl(PDatabase __db) {
    super(__db);
    this.__db = __db;
    // Built once in the constructor; createQuery supplies the SQL and bind fills the placeholders
    // for each entity passed to insert.
    this.__insertionAdapterOfQueuedMessage = new EntityInsertionAdapter<QueuedMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QueuedMessage` (`messageLocalId`,`chatId`,`chatType`,`status`,`requestId`,`retryCounter`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueuedMessage value) {
        // Bind indices 1 to 6 follow the column order in createQuery; adding or reordering a
        // column needs the matching index change here.
        stmt.bindLong(1, value.getMessageLocalId());
        stmt.bindLong(2, value.getChatId());
        final String _tmp;
        // When the converter returns null, the column is bound as NULL rather than passing a null
        // string to bindString.
        _tmp = __chatTypeConverter.fromChatType(value.getChatType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        // Queue status is stored as converter text, the same form the SQL in getQueuedMessages
        // compares against "ERROR".
        _tmp_1 = __queuedMessageStatusConverter.toString(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getRequestId());
        stmt.bindLong(6, value.getRetryCounter());
      }
    };
    // Parameter 1 is the new status text and parameter 2 the messageLocalId; an id with no queue
    // row updates nothing and raises no error.
    this.__preparedStmtOfUpdateQueuedMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE QueuedMessage\n"
                + "            SET status = ?\n"
                + "            WHERE messageLocalId == ?\n"
                + "        ";
        return _query;
      }
    };
    // Deletes the queue entry for one message; deleting an id that is not queued changes zero
    // rows.
    this.__preparedStmtOfRemoveMessageFromQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QueuedMessage WHERE messageLocalId == ?";
        return _query;
      }
    };
    // UPDATE OR REPLACE means that if the new values break a uniqueness constraint on Message,
    // SQLite deletes the conflicting rows and then applies the update. All seven columns are
    // always written, so a null argument overwrites the stored value with NULL.
    this.__preparedStmtOfUpdateMessageByMessageSendResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE OR REPLACE Message\n"
                + "            SET\n"
                + "                messageIndex = ?,\n"
                + "                messageIdForSorting = ?,\n"
                + "                smscMessageId = ?,\n"
                + "                status = ?,\n"
                + "                statusCode = ?,\n"
                + "                sentUnixTimestampInMs = ?,\n"
                + "                existence = ?\n"
                + "            WHERE localId = ?\n"
                + "        ";
        return _query;
      }
    };
    // Raises the counter and sets status in one statement, so for example a row with retryCounter
    // 2 becomes 3 and is marked "IN_PROCESS" at once. The literal must equal the text
    // QueuedMessageStatusConverter produces for that status, or the row will not read back as that
    // status.
    this.__preparedStmtOfIncrementRetryCounter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "                UPDATE QueuedMessage\n"
                + "                SET\n"
                + "                    retryCounter = retryCounter + 1,\n"
                + "                    status = \"IN_PROCESS\"\n"
                + "                WHERE\n"
                + "                    messageLocalId = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // endTransaction in finally commits only if setTransactionSuccessful was reached; if the insert
  // throws, the transaction is rolled back and the exception propagates.
  @Override
  public void insertQueuedMessage(QueuedMessage queuedMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQueuedMessage.insert(queuedMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageByMessageSendResultAndLinkedLists(long messageLocalId, Long messageIndex,
      Long messageIdForSorting, Long smscMessageId, MessageStatus status, Integer statusCode,
      Long sentUnixTimestampInMs, MessageExistence existence) {
    // Runs the parent's multi-step implementation in one transaction so a failure in any step
    // rolls back every earlier step. Unlike the single-statement methods, these wrappers skip
    // assertNotSuspendingTransaction before beginning.
    __db.beginTransaction();
    try {
      super.updateMessageByMessageSendResultAndLinkedLists(messageLocalId, messageIndex, messageIdForSorting, smscMessageId, status, statusCode, sentUnixTimestampInMs, existence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAndEnqueueMessage(Message message, Message quotedMessage,
      Message forwardedMessage, ChatType chatType, long requestId) {
    // Saving the message and adding its queue entry happen in the parent call; wrapping them means
    // no queue row can survive without its message write, or the reverse.
    __db.beginTransaction();
    try {
      super.saveAndEnqueueMessage(message, quotedMessage, forwardedMessage, chatType, requestId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageAndQueueOnSendSucceed(long localId, long requestId, long smscMessageId,
      long sentUnixTimestampInMs) {
    // The parent's success-path updates to the message and the queue commit together or not at
    // all.
    __db.beginTransaction();
    try {
      super.updateMessageAndQueueOnSendSucceed(localId, requestId, smscMessageId, sentUnixTimestampInMs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageAndQueueOnSendFailed(long localId, Long messageIndex,
      Long messageIdForSorting, Long smscMessageId, MessageExistence existence, int statusCode,
      long sentUnixTimestampInMs) {
    // The parent's failure-path updates commit as a unit, with rollback if any of them throws.
    __db.beginTransaction();
    try {
      super.updateMessageAndQueueOnSendFailed(localId, messageIndex, messageIdForSorting, smscMessageId, existence, statusCode, sentUnixTimestampInMs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQueuedMessageStatus(long localId, QueuedMessageStatus status) {
    // Arguments are bound before the transaction begins; only executeUpdateDelete runs inside it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQueuedMessageStatus.acquire();
    int _argIndex = 1;
    final String _tmp;
    // A status the converter maps to null is stored as NULL.
    _tmp = __queuedMessageStatusConverter.toString(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Index 2 is the WHERE messageLocalId placeholder.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction so the statement returns for reuse even when execution
      // throws.
      __preparedStmtOfUpdateQueuedMessageStatus.release(_stmt);
    }
  }

  @Override
  public void removeMessageFromQueue(long messageLocalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMessageFromQueue.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageLocalId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so callers cannot tell whether the message was
      // queued.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveMessageFromQueue.release(_stmt);
    }
  }

  @Override
  public int updateMessageByMessageSendResult(long localId, Long messageIndex,
      Long messageIdForSorting, Long smscMessageId, MessageStatus status, Integer statusCode,
      Long sentUnixTimestampInMs, MessageExistence existence) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageByMessageSendResult.acquire();
    int _argIndex = 1;
    // Placeholders 1 to 7 follow the SET order in the SQL; each nullable argument becomes NULL in
    // its column instead of leaving the old value in place.
    if (messageIndex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, messageIndex);
    }
    _argIndex = 2;
    if (messageIdForSorting == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, messageIdForSorting);
    }
    _argIndex = 3;
    if (smscMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, smscMessageId);
    }
    _argIndex = 4;
    final String _tmp;
    // Status and existence go through their converters before binding, with NULL bound when the
    // converter yields null.
    _tmp = __messageStatusConverter.fromMessageStatus(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    if (statusCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, statusCode);
    }
    _argIndex = 6;
    if (sentUnixTimestampInMs == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, sentUnixTimestampInMs);
    }
    _argIndex = 7;
    final String _tmp_1;
    _tmp_1 = __messageExistenceConverter.fromMessageExistence(existence);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 8;
    // localId is bound last because it fills the WHERE placeholder, index 8.
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      // The row count is captured inside the transaction; the finally block still ends the
      // transaction and releases the statement before the value is returned.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageByMessageSendResult.release(_stmt);
    }
  }

  @Override
  public void incrementRetryCounter(long messageLocalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementRetryCounter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageLocalId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementRetryCounter.release(_stmt);
    }
  }

  @Override
  public QueuedMessage getQueuedMessage(long messageLocalId) {
    final String _sql = "SELECT * FROM QueuedMessage WHERE messageLocalId == ?";
    // Pooled query with one argument slot, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name, so a missing column throws instead of reading the
      // wrong field.
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageLocalId");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfRetryCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCounter");
      final QueuedMessage _result;
      // Only the first row is read; if the cursor is empty the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpMessageLocalId;
        _tmpMessageLocalId = _cursor.getLong(_cursorIndexOfMessageLocalId);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final ChatType _tmpChatType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChatType);
        // A NULL chatType column yields a null string, which is handed to the converter as is.
        _tmpChatType = __chatTypeConverter.fromString(_tmp);
        final QueuedMessageStatus _tmpStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __queuedMessageStatusConverter.fromString(_tmp_1);
        final long _tmpRequestId;
        _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
        final int _tmpRetryCounter;
        _tmpRetryCounter = _cursor.getInt(_cursorIndexOfRetryCounter);
        _result = new QueuedMessage(_tmpMessageLocalId,_tmpChatId,_tmpChatType,_tmpStatus,_tmpRequestId,_tmpRetryCounter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QueuedMessageDTO> getQueuedMessages() {
    // The inner join drops queue rows whose messageLocalId matches no Message.localId, and the
    // WHERE clause skips entries whose status text is "ERROR". ORDER BY q.rowid fixes the order in
    // which rows are returned.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          q.messageLocalId,\n"
            + "          q.chatId,\n"
            + "          q.requestId,\n"
            + "          q.chatType,\n"
            + "          q.status,\n"
            + "          q.retryCounter,\n"
            + "          m.senderUserMsisdn,\n"
            + "          m.recipientUserMsisdn,\n"
            + "          m.channel,\n"
            + "          m.body,\n"
            + "          m.fileId,\n"
            + "          m.fileType,\n"
            + "          m.quotedChatId,\n"
            + "          m.quotedMessageId,\n"
            + "          m.quotedSmscMessageId,\n"
            + "          m.isForwardedMessage,\n"
            + "          m.forwardedSenderMsisdn,\n"
            + "          m.forwardedChatId,\n"
            + "          m.forwardedMessageId,\n"
            + "          m.forwardedSmscMessageId \n"
            + "            FROM Message m\n"
            + "            JOIN QueuedMessage q ON (m.localId == q.messageLocalId)\n"
            + "        WHERE q.status != \"ERROR\"\n"
            + "        ORDER BY q.rowid ASC\n"
            + "        ";
    // The query has no parameters, so zero argument slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageLocalId");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRetryCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCounter");
      final int _cursorIndexOfSenderUserMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserMsisdn");
      final int _cursorIndexOfRecipientUserMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientUserMsisdn");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfQuotedChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedChatId");
      final int _cursorIndexOfQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageId");
      final int _cursorIndexOfQuotedSmscMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedSmscMessageId");
      final int _cursorIndexOfIsForwardedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isForwardedMessage");
      final int _cursorIndexOfForwardedSenderMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedSenderMsisdn");
      final int _cursorIndexOfForwardedChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedChatId");
      final int _cursorIndexOfForwardedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedMessageId");
      final int _cursorIndexOfForwardedSmscMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedSmscMessageId");
      // The list is sized from the cursor's row count; an empty result returns an empty list,
      // never null.
      final List<QueuedMessageDTO> _result = new ArrayList<QueuedMessageDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueuedMessageDTO _item;
        final long _tmpMessageLocalId;
        _tmpMessageLocalId = _cursor.getLong(_cursorIndexOfMessageLocalId);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final long _tmpRequestId;
        _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
        final ChatType _tmpChatType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChatType);
        _tmpChatType = __chatTypeConverter.fromString(_tmp);
        final QueuedMessageStatus _tmpStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __queuedMessageStatusConverter.fromString(_tmp_1);
        final int _tmpRetryCounter;
        _tmpRetryCounter = _cursor.getInt(_cursorIndexOfRetryCounter);
        final String _tmpSenderUserMsisdn;
        _tmpSenderUserMsisdn = _cursor.getString(_cursorIndexOfSenderUserMsisdn);
        final String _tmpRecipientUserMsisdn;
        _tmpRecipientUserMsisdn = _cursor.getString(_cursorIndexOfRecipientUserMsisdn);
        final MessageChannel _tmpChannel;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfChannel);
        _tmpChannel = __messageChannelConverter.fromString(_tmp_2);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final Long _tmpFileId;
        // isNull is checked first because getLong reads a NULL column as 0; a missing fileId
        // therefore stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        }
        final MessageFileType _tmpFileType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFileType);
        _tmpFileType = __messageFileTypeConverter.fromString(_tmp_3);
        final Long _tmpQuotedChatId;
        // The quoted and forwarded id columns use the same null check, so each absent reference
        // stays null in the DTO.
        if (_cursor.isNull(_cursorIndexOfQuotedChatId)) {
          _tmpQuotedChatId = null;
        } else {
          _tmpQuotedChatId = _cursor.getLong(_cursorIndexOfQuotedChatId);
        }
        final Long _tmpQuotedMessageId;
        if (_cursor.isNull(_cursorIndexOfQuotedMessageId)) {
          _tmpQuotedMessageId = null;
        } else {
          _tmpQuotedMessageId = _cursor.getLong(_cursorIndexOfQuotedMessageId);
        }
        final Long _tmpQuotedSmscMessageId;
        if (_cursor.isNull(_cursorIndexOfQuotedSmscMessageId)) {
          _tmpQuotedSmscMessageId = null;
        } else {
          _tmpQuotedSmscMessageId = _cursor.getLong(_cursorIndexOfQuotedSmscMessageId);
        }
        final boolean _tmpIsForwardedMessage;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsForwardedMessage);
        // The flag is stored as an integer: any nonzero value gives true, and 0 or NULL (read by
        // getInt as 0) gives false.
        _tmpIsForwardedMessage = _tmp_4 != 0;
        final String _tmpForwardedSenderMsisdn;
        _tmpForwardedSenderMsisdn = _cursor.getString(_cursorIndexOfForwardedSenderMsisdn);
        final Long _tmpForwardedChatId;
        if (_cursor.isNull(_cursorIndexOfForwardedChatId)) {
          _tmpForwardedChatId = null;
        } else {
          _tmpForwardedChatId = _cursor.getLong(_cursorIndexOfForwardedChatId);
        }
        final Long _tmpForwardedMessageId;
        if (_cursor.isNull(_cursorIndexOfForwardedMessageId)) {
          _tmpForwardedMessageId = null;
        } else {
          _tmpForwardedMessageId = _cursor.getLong(_cursorIndexOfForwardedMessageId);
        }
        final Long _tmpForwardedSmscMessageId;
        if (_cursor.isNull(_cursorIndexOfForwardedSmscMessageId)) {
          _tmpForwardedSmscMessageId = null;
        } else {
          _tmpForwardedSmscMessageId = _cursor.getLong(_cursorIndexOfForwardedSmscMessageId);
        }
        // The argument order differs from the SELECT order, with the forwarded flag and forwarded
        // sender passed last. The sixteenth argument is the literal null because no selected
        // column fills it.
        _item = new QueuedMessageDTO(_tmpMessageLocalId,_tmpChatId,_tmpRequestId,_tmpChatType,_tmpStatus,_tmpRetryCounter,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpChannel,_tmpBody,_tmpFileId,_tmpFileType,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,null,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether mapping succeeds or throws, freeing the cursor and returning the
      // query to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
