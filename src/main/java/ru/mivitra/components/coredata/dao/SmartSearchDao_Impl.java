/*
 * Looks up Message rows of one chat whose body or fileName contains a given substring, returning
 * either the one match with the highest messageIndex or all matches, each as an RxJava Single.
 * Each method binds its arguments into a pooled RoomSQLiteQuery right away, then wraps the query
 * in a Callable that RxRoom runs only when the Single is subscribed. The Callable opens a cursor
 * on the shared RoomDatabase and resolves every Message column index by name. It then copies each
 * row field by field into a new Message: nullable columns become boxed values, integer flags
 * become booleans, and text columns become enums through the six converter fields. The cursor is
 * closed in a finally block, and the statement goes back to the pool only when the Callable object
 * is finalized.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.converters.MessageChannelConverter;
import ru.mivitra.components.coredata.converters.MessageExistenceConverter;
import ru.mivitra.components.coredata.converters.MessageFileDownloadStatusConverter;
import ru.mivitra.components.coredata.converters.MessageFileTypeConverter;
import ru.mivitra.components.coredata.converters.MessageFileUploadStatusConverter;
import ru.mivitra.components.coredata.converters.MessageStatusConverter;
import ru.mivitra.components.coredata.entity.Message;
import ru.mivitra.components.coredata.entity.MessageChannel;
import ru.mivitra.components.coredata.entity.MessageExistence;
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus;
import ru.mivitra.components.coredata.entity.MessageFileType;
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus;
import ru.mivitra.components.coredata.entity.MessageStatus;

/**
 * Implements SmartSearchDao's two substring searches against one RoomDatabase; the only fields are
 * the database and the converters, so each call builds its own statement and Callable and nothing
 * from one query carries over to the next.
 */
public final class SmartSearchDao_Impl implements SmartSearchDao {
  /**
   * Database passed to DBUtil.query by every Callable of both methods; it is fixed at construction
   * and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Turns the stored channel text into a MessageChannel; like the five converters below, it is
   * created once per DAO and reused for every row of every query, in both methods.
   */
  private final MessageChannelConverter __messageChannelConverter = new MessageChannelConverter();

  /**
   * Turns the status column's text into a MessageStatus for each row read.
   */
  private final MessageStatusConverter __messageStatusConverter = new MessageStatusConverter();

  /**
   * Turns the existence column's text into a MessageExistence.
   */
  private final MessageExistenceConverter __messageExistenceConverter = new MessageExistenceConverter();

  /**
   * Turns the fileType column's text into a MessageFileType.
   */
  private final MessageFileTypeConverter __messageFileTypeConverter = new MessageFileTypeConverter();

  /**
   * Turns the fileUploadStatus column's text into a MessageFileUploadStatus.
   */
  private final MessageFileUploadStatusConverter __messageFileUploadStatusConverter = new MessageFileUploadStatusConverter();

  /**
   * Turns the fileDownloadStatus column's text into a MessageFileDownloadStatus.
   */
  private final MessageFileDownloadStatusConverter __messageFileDownloadStatusConverter = new MessageFileDownloadStatusConverter();

  /**
   * Only stores the database and runs no query, so a database problem shows up later, when a
   * returned Single is subscribed.
   */
  public SmartSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Finds the one message in chatId whose body or fileName matches substring and that has the
   * largest messageIndex. Arguments are bound now, on the calling thread, but the query runs only
   * on subscription. Example: matching rows with messageIndex 3, 9 and 5 yield the row with 9.
   * With no match the Single fails with EmptyResultSetException instead of emitting anything.
   */
  @Override
  public Single<Message> getLastMessageThatContainSubstring(final long chatId,
      final String substring) {
    // The substring is joined into a LIKE pattern with ||, so 'cat' becomes '%cat%'. SQLite's
    // default LIKE ignores ASCII case, so that pattern also matches 'Catalog'. Any % or _ inside
    // substring acts as a wildcard because nothing escapes it. A null substring makes the
    // concatenation NULL, LIKE then yields NULL and no row matches. SQLite sorts NULL as the
    // smallest value, so under DESC a row with NULL messageIndex is chosen only when no other
    // match has one.
    final String _sql = " \n"
            + "            SELECT * \n"
            + "            FROM Message \n"
            + "            WHERE chatId = ? \n"
            + "            AND (body LIKE '%' || ? || '%' OR fileName LIKE '%' || ? || '%')\n"
            + "            ORDER BY messageIndex DESC\n"
            + "            LIMIT 1\n"
            + "        ";
    // Takes a statement with three argument slots from Room's pool; the count must equal the
    // number of ? placeholders in _sql, which are the chat id and the substring twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Slot 1 fills chatId = ?; binding indexes start at 1, as in SQLite.
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    // Slot 2 is the body pattern. A null substring is bound as SQL NULL rather than passed to
    // bindString, and by the SQL rules above it makes the search match nothing.
    if (substring == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substring);
    }
    _argIndex = 3;
    // Slot 3 repeats the same value for the fileName pattern; both slots must receive the same
    // text so the two columns are searched alike. For chatId 7 and 'cat' the bound values are 7,
    // 'cat', 'cat'.
    if (substring == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substring);
    }
    // RxRoom.createSingle defers the Callable until subscription, and whatever call() returns or
    // throws becomes the Single's success or error. The statement captured here is bound once and
    // reused each time this same Single is subscribed.
    return RxRoom.createSingle(new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        // Runs the bound statement on __db; false asks for the cursor as returned rather than a
        // copy, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // All cursor reading sits inside this try, so the finally closes the cursor on success, on
        // an empty result and when a lookup or converter throws.
        try {
          // Indexes are found by column name, not position, so they hold whatever column order
          // SELECT * returns; a missing column throws IllegalArgumentException before any row is
          // read. isVisible is looked up first, although it is applied only after the Message is
          // built.
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfMessageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIndex");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfMessageIdForSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIdForSorting");
          final int _cursorIndexOfSmscMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smscMessageId");
          final int _cursorIndexOfServiceMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMessageId");
          final int _cursorIndexOfSenderUserMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserMsisdn");
          final int _cursorIndexOfRecipientUserMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientUserMsisdn");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncoming");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "existence");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
          final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
          final int _cursorIndexOfFilePreviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "filePreviewId");
          final int _cursorIndexOfFilePreviewUri = CursorUtil.getColumnIndexOrThrow(_cursor, "filePreviewUri");
          final int _cursorIndexOfFilePreviewLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePreviewLocalPath");
          final int _cursorIndexOfFileUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadStatus");
          final int _cursorIndexOfFileDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadStatus");
          final int _cursorIndexOfPostUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "postUnixTimestampInMs");
          final int _cursorIndexOfSentUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sentUnixTimestampInMs");
          final int _cursorIndexOfDeliveredUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredUnixTimestampInMs");
          final int _cursorIndexOfReadUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "readUnixTimestampInMs");
          final int _cursorIndexOfReplaceUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceUnixTimestampInMs");
          final int _cursorIndexOfPrevMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "prevMessageId");
          final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
          final int _cursorIndexOfFirstInDay = CursorUtil.getColumnIndexOrThrow(_cursor, "firstInDay");
          final int _cursorIndexOfFirstInUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "firstInUnread");
          final int _cursorIndexOfBodyView = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyView");
          final int _cursorIndexOfQuotedChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedChatId");
          final int _cursorIndexOfQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageId");
          final int _cursorIndexOfQuotedSmscMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedSmscMessageId");
          final int _cursorIndexOfQuotedText = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedText");
          final int _cursorIndexOfIsForwardedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isForwardedMessage");
          final int _cursorIndexOfForwardedSenderMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedSenderMsisdn");
          final int _cursorIndexOfForwardedChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedChatId");
          final int _cursorIndexOfForwardedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedMessageId");
          final int _cursorIndexOfForwardedSmscMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedSmscMessageId");
          // Stays null when the cursor has no row, which the check after the if turns into an
          // error.
          final Message _result;
          // Only the first row is read; LIMIT 1 means there is at most one.
          if(_cursor.moveToFirst()) {
            // Nullable columns all follow this pattern: isNull is checked first and SQL NULL
            // becomes Java null, otherwise the value is read and boxed. This keeps a NULL localId
            // from being read as a number.
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            // chatId is read as a primitive with no null check, so this column is treated as never
            // NULL; the same holds for replaceHindex and for the int flags further down.
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final Long _tmpMessageIndex;
            if (_cursor.isNull(_cursorIndexOfMessageIndex)) {
              _tmpMessageIndex = null;
            } else {
              _tmpMessageIndex = _cursor.getLong(_cursorIndexOfMessageIndex);
            }
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final Long _tmpMessageIdForSorting;
            if (_cursor.isNull(_cursorIndexOfMessageIdForSorting)) {
              _tmpMessageIdForSorting = null;
            } else {
              _tmpMessageIdForSorting = _cursor.getLong(_cursorIndexOfMessageIdForSorting);
            }
            final Long _tmpSmscMessageId;
            if (_cursor.isNull(_cursorIndexOfSmscMessageId)) {
              _tmpSmscMessageId = null;
            } else {
              _tmpSmscMessageId = _cursor.getLong(_cursorIndexOfSmscMessageId);
            }
            // serviceMessageId is read with getShort, so its value lands in a Java short rather
            // than an int or long.
            final Short _tmpServiceMessageId;
            if (_cursor.isNull(_cursorIndexOfServiceMessageId)) {
              _tmpServiceMessageId = null;
            } else {
              _tmpServiceMessageId = _cursor.getShort(_cursorIndexOfServiceMessageId);
            }
            final String _tmpSenderUserMsisdn;
            _tmpSenderUserMsisdn = _cursor.getString(_cursorIndexOfSenderUserMsisdn);
            final String _tmpRecipientUserMsisdn;
            _tmpRecipientUserMsisdn = _cursor.getString(_cursorIndexOfRecipientUserMsisdn);
            // isIncoming has three states: NULL stays null, 0 becomes false and any other integer,
            // such as 1 or 2, becomes true.
            final Boolean _tmpIsIncoming;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsIncoming);
            }
            _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
            // Enum-like columns are read as text and passed to the matching converter; what an
            // unknown or NULL string turns into is decided by that converter.
            final MessageChannel _tmpChannel;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfChannel);
            _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
            final MessageStatus _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
            final Integer _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
            }
            final MessageExistence _tmpExistence;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExistence);
            _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
            // body and fileName are the two columns the LIKE clause tested, so in the returned row
            // at least one of them matches the pattern.
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final MessageFileType _tmpFileType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFileType);
            _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final Long _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            }
            final String _tmpFileUri;
            _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            final String _tmpFileLocalPath;
            _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
            final Long _tmpFilePreviewId;
            if (_cursor.isNull(_cursorIndexOfFilePreviewId)) {
              _tmpFilePreviewId = null;
            } else {
              _tmpFilePreviewId = _cursor.getLong(_cursorIndexOfFilePreviewId);
            }
            final String _tmpFilePreviewUri;
            _tmpFilePreviewUri = _cursor.getString(_cursorIndexOfFilePreviewUri);
            final String _tmpFilePreviewLocalPath;
            _tmpFilePreviewLocalPath = _cursor.getString(_cursorIndexOfFilePreviewLocalPath);
            final MessageFileUploadStatus _tmpFileUploadStatus;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFileUploadStatus);
            _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
            final MessageFileDownloadStatus _tmpFileDownloadStatus;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfFileDownloadStatus);
            _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
            // The five timestamp columns are nullable longs; a NULL stays null and is not turned
            // into 0.
            final Long _tmpPostUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfPostUnixTimestampInMs)) {
              _tmpPostUnixTimestampInMs = null;
            } else {
              _tmpPostUnixTimestampInMs = _cursor.getLong(_cursorIndexOfPostUnixTimestampInMs);
            }
            final Long _tmpSentUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfSentUnixTimestampInMs)) {
              _tmpSentUnixTimestampInMs = null;
            } else {
              _tmpSentUnixTimestampInMs = _cursor.getLong(_cursorIndexOfSentUnixTimestampInMs);
            }
            final Long _tmpDeliveredUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfDeliveredUnixTimestampInMs)) {
              _tmpDeliveredUnixTimestampInMs = null;
            } else {
              _tmpDeliveredUnixTimestampInMs = _cursor.getLong(_cursorIndexOfDeliveredUnixTimestampInMs);
            }
            final Long _tmpReadUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfReadUnixTimestampInMs)) {
              _tmpReadUnixTimestampInMs = null;
            } else {
              _tmpReadUnixTimestampInMs = _cursor.getLong(_cursorIndexOfReadUnixTimestampInMs);
            }
            final Long _tmpReplaceUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfReplaceUnixTimestampInMs)) {
              _tmpReplaceUnixTimestampInMs = null;
            } else {
              _tmpReplaceUnixTimestampInMs = _cursor.getLong(_cursorIndexOfReplaceUnixTimestampInMs);
            }
            final Long _tmpPrevMessageId;
            if (_cursor.isNull(_cursorIndexOfPrevMessageId)) {
              _tmpPrevMessageId = null;
            } else {
              _tmpPrevMessageId = _cursor.getLong(_cursorIndexOfPrevMessageId);
            }
            // showAvatar, firstInDay and firstInUnread are stored as integers and become true for
            // any nonzero value; unlike isIncoming they have no null state.
            final boolean _tmpShowAvatar;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShowAvatar);
            _tmpShowAvatar = _tmp_7 != 0;
            final boolean _tmpFirstInDay;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfFirstInDay);
            _tmpFirstInDay = _tmp_8 != 0;
            final boolean _tmpFirstInUnread;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFirstInUnread);
            _tmpFirstInUnread = _tmp_9 != 0;
            final String _tmpBodyView;
            _tmpBodyView = _cursor.getString(_cursorIndexOfBodyView);
            final Long _tmpQuotedChatId;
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
            final String _tmpQuotedText;
            _tmpQuotedText = _cursor.getString(_cursorIndexOfQuotedText);
            // isForwardedMessage follows the same rule: nonzero means true, with no null state.
            final boolean _tmpIsForwardedMessage;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsForwardedMessage);
            _tmpIsForwardedMessage = _tmp_10 != 0;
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
            // Argument order must match the Message constructor parameter for parameter. Many
            // neighbouring arguments share a type, such as the Long ids and timestamps, so
            // swapping two of them would still compile but mix up fields.
            _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
            // isVisible is not a constructor argument, so it is read separately and applied with
            // setVisible; the Message is complete only after this step.
            final boolean _tmpIsVisible;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_11 != 0;
            _result.setVisible(_tmpIsVisible);
          } else {
            // No row: leave the result null so the shared check below reports it.
            _result = null;
          }
          // A Single cannot emit null, so an empty search becomes EmptyResultSetException carrying
          // the SQL text, and subscribers receive it as onError rather than success.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Runs whether call() returned a Message or threw, so no cursor stays open.
          _cursor.close();
        }
      }

      // The pooled statement returns to Room's pool only when this Callable is garbage-collected,
      // so until then it stays bound and usable for every subscription to the Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every message in chatId whose body or fileName matches the same substring pattern as
   * the method above, as one list. There is no ORDER BY, so list order is whatever SQLite
   * produces, and callers that need an order must sort the list themselves. No match, including a
   * null substring, gives an empty list rather than an error.
   */
  @Override
  public Single<List<Message>> getMessagesThatContainSubstring(final long chatId,
      final String substring) {
    // Same WHERE clause as the single-result query, but without ORDER BY or LIMIT, so every
    // matching row comes back.
    final String _sql = " \n"
            + "            SELECT * \n"
            + "            FROM Message \n"
            + "            WHERE chatId = ? \n"
            + "            AND (body LIKE '%' || ? || '%' OR fileName LIKE '%' || ? || '%')\n"
            + "        ";
    // Three slots again: chatId, then the substring once for body and once for fileName.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    // A null substring binds NULL into both patterns, and the result is then an empty list.
    if (substring == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substring);
    }
    _argIndex = 3;
    // Must carry the same value as slot 2 so fileName is tested with the same text as body.
    if (substring == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, substring);
    }
    // Deferred the same way, so the list is rebuilt on each subscription. Two subscriptions run
    // the query twice and may see different rows if the table changed in between.
    return RxRoom.createSingle(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        // One cursor reads the whole result; the finally below closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based index lookup as the single-result method; every index is found once
          // before the loop and reused for every row.
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfMessageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIndex");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfMessageIdForSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "messageIdForSorting");
          final int _cursorIndexOfSmscMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smscMessageId");
          final int _cursorIndexOfServiceMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMessageId");
          final int _cursorIndexOfSenderUserMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "senderUserMsisdn");
          final int _cursorIndexOfRecipientUserMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientUserMsisdn");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncoming");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "existence");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
          final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
          final int _cursorIndexOfFilePreviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "filePreviewId");
          final int _cursorIndexOfFilePreviewUri = CursorUtil.getColumnIndexOrThrow(_cursor, "filePreviewUri");
          final int _cursorIndexOfFilePreviewLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePreviewLocalPath");
          final int _cursorIndexOfFileUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadStatus");
          final int _cursorIndexOfFileDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownloadStatus");
          final int _cursorIndexOfPostUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "postUnixTimestampInMs");
          final int _cursorIndexOfSentUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "sentUnixTimestampInMs");
          final int _cursorIndexOfDeliveredUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredUnixTimestampInMs");
          final int _cursorIndexOfReadUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "readUnixTimestampInMs");
          final int _cursorIndexOfReplaceUnixTimestampInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceUnixTimestampInMs");
          final int _cursorIndexOfPrevMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "prevMessageId");
          final int _cursorIndexOfShowAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "showAvatar");
          final int _cursorIndexOfFirstInDay = CursorUtil.getColumnIndexOrThrow(_cursor, "firstInDay");
          final int _cursorIndexOfFirstInUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "firstInUnread");
          final int _cursorIndexOfBodyView = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyView");
          final int _cursorIndexOfQuotedChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedChatId");
          final int _cursorIndexOfQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedMessageId");
          final int _cursorIndexOfQuotedSmscMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedSmscMessageId");
          final int _cursorIndexOfQuotedText = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedText");
          final int _cursorIndexOfIsForwardedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isForwardedMessage");
          final int _cursorIndexOfForwardedSenderMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedSenderMsisdn");
          final int _cursorIndexOfForwardedChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedChatId");
          final int _cursorIndexOfForwardedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedMessageId");
          final int _cursorIndexOfForwardedSmscMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedSmscMessageId");
          // Presized to the cursor's row count so the list does not grow while rows are added; a
          // count of zero gives an empty list that is still returned.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and ends at
          // once on an empty cursor; each pass builds a separate Message from the current row.
          while(_cursor.moveToNext()) {
            final Message _item;
            // Row decoding from here on mirrors the single-result method field for field, so any
            // change to the Message columns must be made in both places.
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final Long _tmpMessageIndex;
            if (_cursor.isNull(_cursorIndexOfMessageIndex)) {
              _tmpMessageIndex = null;
            } else {
              _tmpMessageIndex = _cursor.getLong(_cursorIndexOfMessageIndex);
            }
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final Long _tmpMessageIdForSorting;
            if (_cursor.isNull(_cursorIndexOfMessageIdForSorting)) {
              _tmpMessageIdForSorting = null;
            } else {
              _tmpMessageIdForSorting = _cursor.getLong(_cursorIndexOfMessageIdForSorting);
            }
            final Long _tmpSmscMessageId;
            if (_cursor.isNull(_cursorIndexOfSmscMessageId)) {
              _tmpSmscMessageId = null;
            } else {
              _tmpSmscMessageId = _cursor.getLong(_cursorIndexOfSmscMessageId);
            }
            final Short _tmpServiceMessageId;
            if (_cursor.isNull(_cursorIndexOfServiceMessageId)) {
              _tmpServiceMessageId = null;
            } else {
              _tmpServiceMessageId = _cursor.getShort(_cursorIndexOfServiceMessageId);
            }
            final String _tmpSenderUserMsisdn;
            _tmpSenderUserMsisdn = _cursor.getString(_cursorIndexOfSenderUserMsisdn);
            final String _tmpRecipientUserMsisdn;
            _tmpRecipientUserMsisdn = _cursor.getString(_cursorIndexOfRecipientUserMsisdn);
            // Three states again: NULL stays null, 0 is false, any other integer is true.
            final Boolean _tmpIsIncoming;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsIncoming);
            }
            _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
            // Uses the same shared converter instances as the single-result method.
            final MessageChannel _tmpChannel;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfChannel);
            _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
            final MessageStatus _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
            final Integer _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
            }
            final MessageExistence _tmpExistence;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExistence);
            _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final MessageFileType _tmpFileType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFileType);
            _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final Long _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            }
            final String _tmpFileUri;
            _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            final String _tmpFileLocalPath;
            _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
            final Long _tmpFilePreviewId;
            if (_cursor.isNull(_cursorIndexOfFilePreviewId)) {
              _tmpFilePreviewId = null;
            } else {
              _tmpFilePreviewId = _cursor.getLong(_cursorIndexOfFilePreviewId);
            }
            final String _tmpFilePreviewUri;
            _tmpFilePreviewUri = _cursor.getString(_cursorIndexOfFilePreviewUri);
            final String _tmpFilePreviewLocalPath;
            _tmpFilePreviewLocalPath = _cursor.getString(_cursorIndexOfFilePreviewLocalPath);
            final MessageFileUploadStatus _tmpFileUploadStatus;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFileUploadStatus);
            _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
            final MessageFileDownloadStatus _tmpFileDownloadStatus;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfFileDownloadStatus);
            _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
            final Long _tmpPostUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfPostUnixTimestampInMs)) {
              _tmpPostUnixTimestampInMs = null;
            } else {
              _tmpPostUnixTimestampInMs = _cursor.getLong(_cursorIndexOfPostUnixTimestampInMs);
            }
            final Long _tmpSentUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfSentUnixTimestampInMs)) {
              _tmpSentUnixTimestampInMs = null;
            } else {
              _tmpSentUnixTimestampInMs = _cursor.getLong(_cursorIndexOfSentUnixTimestampInMs);
            }
            final Long _tmpDeliveredUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfDeliveredUnixTimestampInMs)) {
              _tmpDeliveredUnixTimestampInMs = null;
            } else {
              _tmpDeliveredUnixTimestampInMs = _cursor.getLong(_cursorIndexOfDeliveredUnixTimestampInMs);
            }
            final Long _tmpReadUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfReadUnixTimestampInMs)) {
              _tmpReadUnixTimestampInMs = null;
            } else {
              _tmpReadUnixTimestampInMs = _cursor.getLong(_cursorIndexOfReadUnixTimestampInMs);
            }
            final Long _tmpReplaceUnixTimestampInMs;
            if (_cursor.isNull(_cursorIndexOfReplaceUnixTimestampInMs)) {
              _tmpReplaceUnixTimestampInMs = null;
            } else {
              _tmpReplaceUnixTimestampInMs = _cursor.getLong(_cursorIndexOfReplaceUnixTimestampInMs);
            }
            final Long _tmpPrevMessageId;
            if (_cursor.isNull(_cursorIndexOfPrevMessageId)) {
              _tmpPrevMessageId = null;
            } else {
              _tmpPrevMessageId = _cursor.getLong(_cursorIndexOfPrevMessageId);
            }
            final boolean _tmpShowAvatar;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShowAvatar);
            _tmpShowAvatar = _tmp_7 != 0;
            final boolean _tmpFirstInDay;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfFirstInDay);
            _tmpFirstInDay = _tmp_8 != 0;
            final boolean _tmpFirstInUnread;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFirstInUnread);
            _tmpFirstInUnread = _tmp_9 != 0;
            final String _tmpBodyView;
            _tmpBodyView = _cursor.getString(_cursorIndexOfBodyView);
            final Long _tmpQuotedChatId;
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
            final String _tmpQuotedText;
            _tmpQuotedText = _cursor.getString(_cursorIndexOfQuotedText);
            final boolean _tmpIsForwardedMessage;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsForwardedMessage);
            _tmpIsForwardedMessage = _tmp_10 != 0;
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
            // Same constructor argument order as in the single-result method; the two must change
            // together.
            _item = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
            final boolean _tmpIsVisible;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_11 != 0;
            // isVisible is applied after construction, then the finished Message is appended, so
            // list order equals cursor order.
            _item.setVisible(_tmpIsVisible);
            _result.add(_item);
          }
          // Returned even when empty; unlike the single-result search, this path never throws for
          // a lack of matches.
          return _result;
        } finally {
          // Closes the cursor whether the loop finished or a lookup or converter threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room's pool once this Callable is garbage-collected; until then
        // every subscription reuses it with the same bound arguments.
        _statement.release();
      }
    });
  }
}
