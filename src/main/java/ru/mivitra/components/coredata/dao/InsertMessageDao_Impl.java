/*
 * Stores and queries chat message rows in a SQLite table named Message through Room, turning each
 * Message object into 46 bound columns on write and back into a Message on read. Inserts and
 * whole-row updates go through two entity adapters built in the constructor. Two shared statements
 * do narrower UPDATEs: one rewrites a replaced message's body, the other rewrites a row's
 * prevMessageId and display flags. The read methods fetch one row of a chat (by a given
 * prevMessageId, with no prevMessageId, by nearest lower index, or latest by ordering), count rows
 * by chat and index, or look up a localId by chat, index and channel. The list-oriented methods
 * run the interface's default bodies against this object inside one transaction, so what they do
 * commits or rolls back as one. Six converter instances serve the write binders and the read paths
 * alike, so an enum written by one method reads back the same way in another.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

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
 * Keeps no per-call state. The fields are only the database handle, the two entity adapters, the
 * two shared statements and the converters. Each method that runs SQL acquires its statement or
 * cursor, uses it and hands it back before returning.
 */
public final class InsertMessageDao_Impl implements InsertMessageDao {
  /**
   * SQLite is reached only through this handle. It opens and ends transactions, runs the
   * suspending-transaction guard and serves the cursor queries, and each adapter and shared
   * statement is tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Wraps the INSERT OR IGNORE text from createQuery and reuses the compiled statement whenever it
   * is free. Its bind method fills all 46 placeholders from one Message for each insertMessage
   * call.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  /**
   * Wraps the UPDATE OR ABORT keyed on localId. Its handle method binds one Message, runs the
   * statement and reports how many rows changed, and updateMessage returns that count unchanged.
   */
  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  /**
   * These converters turn each enum-typed field into the text stored in its column and back. One
   * instance of each serves both binders and the four row-reading methods, so writing and reading
   * always go through the same mapping.
   */
  private final MessageChannelConverter __messageChannelConverter = new MessageChannelConverter();

  private final MessageStatusConverter __messageStatusConverter = new MessageStatusConverter();

  private final MessageExistenceConverter __messageExistenceConverter = new MessageExistenceConverter();

  private final MessageFileTypeConverter __messageFileTypeConverter = new MessageFileTypeConverter();

  private final MessageFileUploadStatusConverter __messageFileUploadStatusConverter = new MessageFileUploadStatusConverter();

  private final MessageFileDownloadStatusConverter __messageFileDownloadStatusConverter = new MessageFileDownloadStatusConverter();

  /**
   * Shared statement behind updateReplacedMessage. Each call takes the compiled UPDATE with
   * acquire and must give it back with release, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReplacedMessage;

  /**
   * Shared statement behind updateMessagePrevInfo, acquired and released around each call the same
   * way as the one above.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessagePrevInfo;

  /**
   * Only builds the adapters and shared statements around the given database. The SQL text is
   * supplied through createQuery and compiled when a statement is first acquired, so constructing
   * this object touches no table.
   */
  public InsertMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders are matched by position: the 46 names here line up one to one
        // with bind indexes 1 to 46 below, so adding or reordering a column means changing both
        // together. OR IGNORE skips a row that hits a constraint conflict without throwing, and
        // insertMessage then receives -1 instead of a row id.
        return "INSERT OR IGNORE INTO `Message` (`isVisible`,`localId`,`chatId`,`messageIndex`,`replaceHindex`,`messageIdForSorting`,`smscMessageId`,`serviceMessageId`,`senderUserMsisdn`,`recipientUserMsisdn`,`isIncoming`,`channel`,`status`,`statusCode`,`existence`,`body`,`fileType`,`fileId`,`fileName`,`fileSize`,`fileUri`,`fileLocalPath`,`filePreviewId`,`filePreviewUri`,`filePreviewLocalPath`,`fileUploadStatus`,`fileDownloadStatus`,`postUnixTimestampInMs`,`sentUnixTimestampInMs`,`deliveredUnixTimestampInMs`,`readUnixTimestampInMs`,`replaceUnixTimestampInMs`,`prevMessageId`,`showAvatar`,`firstInDay`,`firstInUnread`,`bodyView`,`quotedChatId`,`quotedMessageId`,`quotedSmscMessageId`,`quotedText`,`isForwardedMessage`,`forwardedSenderMsisdn`,`forwardedChatId`,`forwardedMessageId`,`forwardedSmscMessageId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes one Message into the insert statement by position. Nullable boxed fields become SQL
      // NULL when absent, primitive booleans become 1 or 0, and enum fields pass through their
      // converter first, binding NULL when the converter yields null.
      @Override
      public void bind(SupportSQLiteStatement statement, Message value) {
        final int _tmp;
        // isVisible is a primitive boolean, so a value is always bound: true is 1 and false is 0.
        // It is the one column the row readers restore through a setter rather than through the
        // Message constructor.
        _tmp = value.isVisible() ? 1 : 0;
        statement.bindLong(1, _tmp);
        // A null localId binds SQL NULL, which leaves the stored value to the table's own
        // definition; a non-null localId is written exactly as given.
        if (value.getLocalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getLocalId());
        }
        // chatId comes from a primitive getter and is bound directly with no null branch, so a
        // chat id of 0 is stored as 0, never as NULL.
        statement.bindLong(3, value.getChatId());
        if (value.getMessageIndex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getMessageIndex());
        }
        // replaceHindex is always bound as a number. updateReplacedMessage later compares the
        // stored value with < against an incoming one, so the value written here is the bar a
        // later replacement must exceed.
        statement.bindLong(5, value.getReplaceHindex());
        if (value.getMessageIdForSorting() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getMessageIdForSorting());
        }
        if (value.getSmscMessageId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getSmscMessageId());
        }
        if (value.getServiceMessageId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getServiceMessageId());
        }
        // Text fields are bound as given or as NULL, with no trimming, length check or format
        // check. An empty string is therefore stored as an empty string, distinct from NULL.
        if (value.getSenderUserMsisdn() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSenderUserMsisdn());
        }
        if (value.getRecipientUserMsisdn() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRecipientUserMsisdn());
        }
        // isIncoming is a nullable Boolean kept three-valued in the column: null binds NULL, true
        // binds 1 and false binds 0. The readers map NULL back to null and any non-zero integer to
        // true.
        final Integer _tmp_1;
        if (value.isIncoming() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isIncoming() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        // When the channel converter returns null, NULL is bound rather than a string, so the
        // column can hold NULL even though the field is enum-typed. containsLike relies on this
        // same converter for its lookup text.
        final String _tmp_2 = __messageChannelConverter.fromMessageChannel(value.getChannel());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __messageStatusConverter.fromMessageStatus(value.getStatus());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        // statusCode is a nullable number bound through bindLong, which widens it to 64 bits. The
        // readers take it back with getInt into an Integer.
        if (value.getStatusCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getStatusCode());
        }
        final String _tmp_4 = __messageExistenceConverter.fromMessageExistence(value.getExistence());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
        // body and bodyView are separate optional text columns, both bound as given.
        // updateReplacedMessage rewrites only body and leaves bodyView as it was.
        if (value.getBody() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getBody());
        }
        // Positions 17 to 27 hold the attachment columns: type, id, name, size, remote and local
        // locations, preview id and locations, and upload and download statuses. Each is bound on
        // its own, so a Message whose getters return null for these simply stores NULL in each.
        final String _tmp_5 = __messageFileTypeConverter.fromMessageFileType(value.getFileType());
        if (_tmp_5 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_5);
        }
        if (value.getFileId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getFileId());
        }
        if (value.getFileName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getFileName());
        }
        if (value.getFileSize() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getFileSize());
        }
        if (value.getFileUri() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getFileUri());
        }
        if (value.getFileLocalPath() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getFileLocalPath());
        }
        if (value.getFilePreviewId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, value.getFilePreviewId());
        }
        if (value.getFilePreviewUri() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getFilePreviewUri());
        }
        if (value.getFilePreviewLocalPath() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getFilePreviewLocalPath());
        }
        // The upload status goes through its converter's fromMessageChannel method, which takes
        // the value from getFileUploadStatus and returns the stored text. The reading side uses
        // the same converter's fromString.
        final String _tmp_6 = __messageFileUploadStatusConverter.fromMessageChannel(value.getFileUploadStatus());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_6);
        }
        final String _tmp_7 = __messageFileDownloadStatusConverter.fromMessageFileDownloadStatus(value.getFileDownloadStatus());
        if (_tmp_7 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_7);
        }
        // Five optional 64-bit timestamp columns follow, each NULL when unset. Of these, only
        // replaceUnixTimestampInMs is rewritten later, by updateReplacedMessage.
        if (value.getPostUnixTimestampInMs() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, value.getPostUnixTimestampInMs());
        }
        if (value.getSentUnixTimestampInMs() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, value.getSentUnixTimestampInMs());
        }
        if (value.getDeliveredUnixTimestampInMs() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, value.getDeliveredUnixTimestampInMs());
        }
        if (value.getReadUnixTimestampInMs() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, value.getReadUnixTimestampInMs());
        }
        if (value.getReplaceUnixTimestampInMs() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, value.getReplaceUnixTimestampInMs());
        }
        // prevMessageId decides which lookups can find this row later. NULL here is what
        // getOldHeadFromChat looks for with IS NULL, while getOldPrevMessageFromChat matches a
        // specific value.
        if (value.getPrevMessageId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, value.getPrevMessageId());
        }
        // showAvatar, firstInDay and firstInUnread are primitive flags written as 1 or 0. Together
        // with prevMessageId they are the four columns updateMessagePrevInfo rewrites in place
        // without touching the rest of the row.
        final int _tmp_8;
        _tmp_8 = value.getShowAvatar() ? 1 : 0;
        statement.bindLong(34, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getFirstInDay() ? 1 : 0;
        statement.bindLong(35, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getFirstInUnread() ? 1 : 0;
        statement.bindLong(36, _tmp_10);
        if (value.getBodyView() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.getBodyView());
        }
        if (value.getQuotedChatId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, value.getQuotedChatId());
        }
        if (value.getQuotedMessageId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, value.getQuotedMessageId());
        }
        if (value.getQuotedSmscMessageId() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, value.getQuotedSmscMessageId());
        }
        if (value.getQuotedText() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, value.getQuotedText());
        }
        // isForwardedMessage is a primitive flag, so unlike isIncoming it can never be NULL. The
        // forwarded and quoted id columns around it stay nullable.
        final int _tmp_11;
        _tmp_11 = value.isForwardedMessage() ? 1 : 0;
        statement.bindLong(42, _tmp_11);
        if (value.getForwardedSenderMsisdn() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, value.getForwardedSenderMsisdn());
        }
        if (value.getForwardedChatId() == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, value.getForwardedChatId());
        }
        if (value.getForwardedMessageId() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, value.getForwardedMessageId());
        }
        // Index 46 is the last placeholder in the insert text and matches forwardedSmscMessageId,
        // the last column listed there.
        if (value.getForwardedSmscMessageId() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, value.getForwardedSmscMessageId());
        }
      }
    };
    // Builds the whole-row update, which reuses the insert's 46-column layout and adds one
    // placeholder for the WHERE key. A change to the Message columns has to be made in both
    // adapters and in the four row readers.
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // Unlike the insert's OR IGNORE, UPDATE OR ABORT stops the statement on a constraint
        // conflict, undoes its partial change and throws. The last placeholder is the WHERE
        // localId match, and every column, localId included, is overwritten from the Message.
        return "UPDATE OR ABORT `Message` SET `isVisible` = ?,`localId` = ?,`chatId` = ?,`messageIndex` = ?,`replaceHindex` = ?,`messageIdForSorting` = ?,`smscMessageId` = ?,`serviceMessageId` = ?,`senderUserMsisdn` = ?,`recipientUserMsisdn` = ?,`isIncoming` = ?,`channel` = ?,`status` = ?,`statusCode` = ?,`existence` = ?,`body` = ?,`fileType` = ?,`fileId` = ?,`fileName` = ?,`fileSize` = ?,`fileUri` = ?,`fileLocalPath` = ?,`filePreviewId` = ?,`filePreviewUri` = ?,`filePreviewLocalPath` = ?,`fileUploadStatus` = ?,`fileDownloadStatus` = ?,`postUnixTimestampInMs` = ?,`sentUnixTimestampInMs` = ?,`deliveredUnixTimestampInMs` = ?,`readUnixTimestampInMs` = ?,`replaceUnixTimestampInMs` = ?,`prevMessageId` = ?,`showAvatar` = ?,`firstInDay` = ?,`firstInUnread` = ?,`bodyView` = ?,`quotedChatId` = ?,`quotedMessageId` = ?,`quotedSmscMessageId` = ?,`quotedText` = ?,`isForwardedMessage` = ?,`forwardedSenderMsisdn` = ?,`forwardedChatId` = ?,`forwardedMessageId` = ?,`forwardedSmscMessageId` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Message value) {
        final int _tmp;
        _tmp = value.isVisible() ? 1 : 0;
        statement.bindLong(1, _tmp);
        // localId fills both the SET slot at position 2 and the WHERE slot at 47 with the same
        // value, so the update rewrites the key to what it already was.
        if (value.getLocalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getLocalId());
        }
        statement.bindLong(3, value.getChatId());
        if (value.getMessageIndex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getMessageIndex());
        }
        statement.bindLong(5, value.getReplaceHindex());
        if (value.getMessageIdForSorting() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getMessageIdForSorting());
        }
        if (value.getSmscMessageId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getSmscMessageId());
        }
        if (value.getServiceMessageId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getServiceMessageId());
        }
        if (value.getSenderUserMsisdn() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSenderUserMsisdn());
        }
        if (value.getRecipientUserMsisdn() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRecipientUserMsisdn());
        }
        final Integer _tmp_1;
        if (value.isIncoming() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isIncoming() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final String _tmp_2 = __messageChannelConverter.fromMessageChannel(value.getChannel());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __messageStatusConverter.fromMessageStatus(value.getStatus());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        if (value.getStatusCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getStatusCode());
        }
        final String _tmp_4 = __messageExistenceConverter.fromMessageExistence(value.getExistence());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
        if (value.getBody() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getBody());
        }
        final String _tmp_5 = __messageFileTypeConverter.fromMessageFileType(value.getFileType());
        if (_tmp_5 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_5);
        }
        if (value.getFileId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getFileId());
        }
        if (value.getFileName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getFileName());
        }
        if (value.getFileSize() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getFileSize());
        }
        if (value.getFileUri() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getFileUri());
        }
        if (value.getFileLocalPath() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getFileLocalPath());
        }
        if (value.getFilePreviewId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, value.getFilePreviewId());
        }
        if (value.getFilePreviewUri() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getFilePreviewUri());
        }
        if (value.getFilePreviewLocalPath() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getFilePreviewLocalPath());
        }
        final String _tmp_6 = __messageFileUploadStatusConverter.fromMessageChannel(value.getFileUploadStatus());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_6);
        }
        final String _tmp_7 = __messageFileDownloadStatusConverter.fromMessageFileDownloadStatus(value.getFileDownloadStatus());
        if (_tmp_7 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_7);
        }
        if (value.getPostUnixTimestampInMs() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, value.getPostUnixTimestampInMs());
        }
        if (value.getSentUnixTimestampInMs() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, value.getSentUnixTimestampInMs());
        }
        if (value.getDeliveredUnixTimestampInMs() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, value.getDeliveredUnixTimestampInMs());
        }
        if (value.getReadUnixTimestampInMs() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, value.getReadUnixTimestampInMs());
        }
        if (value.getReplaceUnixTimestampInMs() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, value.getReplaceUnixTimestampInMs());
        }
        if (value.getPrevMessageId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, value.getPrevMessageId());
        }
        final int _tmp_8;
        _tmp_8 = value.getShowAvatar() ? 1 : 0;
        statement.bindLong(34, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getFirstInDay() ? 1 : 0;
        statement.bindLong(35, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getFirstInUnread() ? 1 : 0;
        statement.bindLong(36, _tmp_10);
        if (value.getBodyView() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.getBodyView());
        }
        if (value.getQuotedChatId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, value.getQuotedChatId());
        }
        if (value.getQuotedMessageId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, value.getQuotedMessageId());
        }
        if (value.getQuotedSmscMessageId() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, value.getQuotedSmscMessageId());
        }
        if (value.getQuotedText() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, value.getQuotedText());
        }
        final int _tmp_11;
        _tmp_11 = value.isForwardedMessage() ? 1 : 0;
        statement.bindLong(42, _tmp_11);
        if (value.getForwardedSenderMsisdn() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, value.getForwardedSenderMsisdn());
        }
        if (value.getForwardedChatId() == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, value.getForwardedChatId());
        }
        if (value.getForwardedMessageId() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, value.getForwardedMessageId());
        }
        if (value.getForwardedSmscMessageId() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, value.getForwardedSmscMessageId());
        }
        // This is the WHERE key. A null localId binds NULL, and localId = NULL is never true in
        // SQL, so a Message without a localId updates no row and handle reports 0.
        if (value.getLocalId() == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, value.getLocalId());
        }
      }
    };
    // Overwrites the body of one message in a chat only when the incoming replaceHindex is greater
    // than the stored one. Example: with stored replaceHindex 2, a call with 3 updates the row and
    // returns 1. Repeating the call with 3 returns 0 because 3 < 3 is false, and a call with 1
    // also returns 0. A late or repeated replacement therefore never rolls back a newer one.
    this.__preparedStmtOfUpdateReplacedMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE Message \n"
                + "        SET body = ?, \n"
                + "            replaceHindex = ?,\n"
                + "            replaceUnixTimestampInMs = ?\n"
                + "        WHERE \n"
                + "            chatId = ? \n"
                + "            AND messageIndex = ?\n"
                + "            AND replaceHindex < ?\n"
                + "        ";
        return _query;
      }
    };
    // Rewrites the three display flags and prevMessageId of one row by localId, leaving every
    // other column as it was. updateMessagePrevInfo binds the five placeholders in the order they
    // appear in this text.
    this.__preparedStmtOfUpdateMessagePrevInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE Message\n"
                + "            SET showAvatar = ?, firstInDay = ?, firstInUnread = ?, prevMessageId = ?\n"
                + "            WHERE localId = ?\n"
                + "            ";
        return _query;
      }
    };
  }

  /**
   * Inserts one Message inside its own transaction and returns the id reported by the insert
   * adapter. That is the new row id on success, or -1 when OR IGNORE skipped the row, so callers
   * must check for -1 rather than assume a row now exists.
   */
  @Override
  public long insertMessage(final Message msg) {
    // Room's guard: it throws IllegalStateException if this blocking method runs on a coroutine
    // context inherited from a suspending transaction while not on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    // The sequence of beginTransaction, setTransactionSuccessful and endTransaction commits only
    // if the insert returns normally. An exception skips the success mark, and endTransaction in
    // finally then rolls the insert back. Inside an outer transaction this one nests, and nothing
    // commits until the outer one ends.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's compiled insert, binds msg through the bind
      // method above, executes it and releases the statement before handing back the id.
      long _result = __insertionAdapterOfMessage.insertAndReturnId(msg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the whole-row update changed. The result is 0 when no row has the
   * Message's localId or when localId is null.
   */
  @Override
  public int updateMessage(final Message msg) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and receives the one handle result. It is returned from inside the try,
    // and endTransaction in finally still runs before the caller gets the value.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds, executes and returns the changed-row count. A constraint conflict under OR
      // ABORT throws here, which skips setTransactionSuccessful, so the update is rolled back.
      _total +=__updateAdapterOfMessage.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default updateReplacedMessagesInList body from DefaultImpls inside one
   * transaction, so all updates it makes through this DAO land together or not at all. The
   * returned list comes straight from that body.
   */
  @Override
  public List<Integer> updateReplacedMessagesInList(final List<Message> msgs) {
    __db.beginTransaction();
    try {
      // Passing this instance means DAO calls made in the default body run against the methods of
      // this class. Those that begin a transaction of their own nest inside the one opened above.
      final List<Integer> _result = InsertMessageDao.DefaultImpls.updateReplacedMessagesInList(InsertMessageDao_Impl.this, msgs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-message counterpart of the list method. The default body runs against this DAO inside
   * one transaction, and its int result is returned unchanged.
   */
  @Override
  public int updateReplacedMessageInList(final Message msg) {
    __db.beginTransaction();
    try {
      final int _result = InsertMessageDao.DefaultImpls.updateReplacedMessageInList(InsertMessageDao_Impl.this, msg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the default insertMessagesInList body in one transaction. Whatever calls it makes
   * through this DAO commit together, and an exception from any of them rolls all of them back
   * before it propagates.
   */
  @Override
  public List<Long> insertMessagesInList(final List<Message> messages) {
    __db.beginTransaction();
    try {
      final List<Long> _result = InsertMessageDao.DefaultImpls.insertMessagesInList(InsertMessageDao_Impl.this, messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping for one message: the default insertMessageInList body runs inside a single
   * transaction and its long result is returned as is.
   */
  @Override
  public long insertMessageInList(final Message message) {
    __db.beginTransaction();
    try {
      final long _result = InsertMessageDao.DefaultImpls.insertMessageInList(InsertMessageDao_Impl.this, message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds body, the new replaceHindex and the replace timestamp into the SET part, then chatId,
   * index and the same replaceHindex into the WHERE part. It then runs the update in a transaction
   * and returns how many rows changed.
   */
  @Override
  public int updateReplacedMessage(final long chatId, final long index, final String body,
      final Long replaceHindex, final Long replaceUnixTimestampInMs) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReplacedMessage.acquire();
    int _argIndex = 1;
    // A null body binds NULL, so a matched row has its stored text cleared rather than kept.
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 2;
    // replaceHindex fills two placeholders, the SET value here and the < bound at position 6. If
    // it is null, both bind NULL, and replaceHindex < NULL is never true, so the call updates
    // nothing and returns 0.
    if (replaceHindex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, replaceHindex);
    }
    _argIndex = 3;
    if (replaceUnixTimestampInMs == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, replaceUnixTimestampInMs);
    }
    // Positions 4 and 5 pick the row by chat and messageIndex. The index parameter is a primitive
    // long, so a row whose messageIndex is NULL can never match.
    _argIndex = 4;
    _stmt.bindLong(_argIndex, chatId);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, index);
    _argIndex = 6;
    // The second use of replaceHindex is the guard value: only a row whose stored replaceHindex is
    // strictly smaller than this one is updated.
    if (replaceHindex == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, replaceHindex);
    }
    // The transaction starts only after all six values are bound. executeUpdateDelete then returns
    // the number of rows that met every condition.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back to its shared holder after the transaction ends, on both the
      // success path and the exception path. Skipping release would leave it marked in use, and
      // every later call would compile a fresh copy.
      __preparedStmtOfUpdateReplacedMessage.release(_stmt);
    }
  }

  /**
   * The parameter order differs from the column order in the SQL, and the binder follows the SQL.
   * It puts showAvatar at 1, isFirstMessageInDay at 2 for firstInDay, isFirstMessageInUnreadBlock
   * at 3 for firstInUnread, prevId at 4 and localId at 5. Reordering either side means rechecking
   * the other.
   */
  @Override
  public void updateMessagePrevInfo(final long localId, final Long prevId,
      final boolean showAvatar, final boolean isFirstMessageInUnreadBlock,
      final boolean isFirstMessageInDay) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and, as in updateReplacedMessage, released
    // in finally only after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessagePrevInfo.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = showAvatar ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isFirstMessageInDay ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    final int _tmp_2;
    _tmp_2 = isFirstMessageInUnreadBlock ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 4;
    // A null prevId stores NULL, which makes the row one that getOldHeadFromChat can find with its
    // IS NULL condition.
    if (prevId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, prevId);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, localId);
    // Like the other writes, the single UPDATE runs in its own transaction, which nests in any
    // outer transaction the caller holds.
    __db.beginTransaction();
    try {
      // The changed-row count is discarded. A localId with no matching row therefore passes
      // silently, and the caller learns nothing about whether a row was updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessagePrevInfo.release(_stmt);
    }
  }

  /**
   * Counts the rows in the chat with the given messageIndex and returns that count rather than a
   * boolean. A result of 0 means no such row, and a value above 1 means several rows share that
   * chat and index.
   */
  @Override
  public long doesMessageExist(final long chatId, final long msgIndex) {
    final String _sql = "SELECT COUNT(*) FROM Message WHERE chatId = ? AND messageIndex = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for two arguments, and release in
    // finally returns it to the pool. The argument count given here has to match the placeholders
    // in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    // Both values are primitive longs, so no NULL can be bound, and rows whose messageIndex is
    // NULL are never counted.
    _statement.bindLong(_argIndex, msgIndex);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query on this database with cursor copying turned off and no
    // cancellation signal. The cursor therefore reads straight from SQLite and must be closed,
    // which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) produces one row even when nothing matches, so moveToFirst succeeds and the 0
      // fallback only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a visible message in the chat, other than oldMessageId, whose prevMessageId equals
   * oldPrevMessageId, and returns it as a Message, or null when none matches. LIMIT 1 comes with
   * no ORDER BY, so when several rows match, the query does not fix which one comes back.
   */
  @Override
  public Message getOldPrevMessageFromChat(final long chatId, final long oldMessageId,
      final Long oldPrevMessageId) {
    final String _sql = "SELECT *\n"
            + "            FROM Message\n"
            + "            WHERE chatId = ?\n"
            + "                AND isVisible = 1\n"
            + "                AND localId <> ?\n"
            + "                AND prevMessageId = ?\n"
            + "                LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // chatId and oldMessageId are primitive and always bound as numbers. A candidate row whose own
    // localId is NULL fails the <> test and is left out as well.
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, oldMessageId);
    _argIndex = 3;
    // A null oldPrevMessageId binds NULL, and prevMessageId = NULL is never true in SQL, so that
    // case always returns null. Rows with no prevMessageId are found by getOldHeadFromChat
    // instead.
    if (oldPrevMessageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, oldPrevMessageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name in the SELECT * result. getColumnIndexOrThrow
      // throws if a name is missing, so a table lacking any of these 46 columns fails here before
      // any row is read.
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
      final Message _result;
      // Only the first row is read. On an empty cursor the method returns null instead of
      // throwing, so callers must handle null.
      if(_cursor.moveToFirst()) {
        final Long _tmpLocalId;
        // Columns that map to nullable boxed fields check isNull first, because getLong cannot
        // return null and an absent id would otherwise look like a number.
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final long _tmpChatId;
        // chatId and replaceHindex are read without a null check because they map to primitive
        // long fields, matching the binders, which always write a number there.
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
        // serviceMessageId is read with getShort into a Short, while the binders write it with
        // bindLong.
        final Short _tmpServiceMessageId;
        if (_cursor.isNull(_cursorIndexOfServiceMessageId)) {
          _tmpServiceMessageId = null;
        } else {
          _tmpServiceMessageId = _cursor.getShort(_cursorIndexOfServiceMessageId);
        }
        final String _tmpSenderUserMsisdn;
        // Text columns use getString directly, which yields null for a NULL column, so text needs
        // no isNull branch.
        _tmpSenderUserMsisdn = _cursor.getString(_cursorIndexOfSenderUserMsisdn);
        final String _tmpRecipientUserMsisdn;
        _tmpRecipientUserMsisdn = _cursor.getString(_cursorIndexOfRecipientUserMsisdn);
        final Boolean _tmpIsIncoming;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsIncoming);
        }
        // isIncoming is rebuilt as three-valued: NULL becomes null, 0 becomes false, and any other
        // integer becomes true, mirroring the 1, 0 and NULL written by the binders.
        _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
        final MessageChannel _tmpChannel;
        final String _tmp_1;
        // Enum columns are read as text, possibly null, and handed to the matching converter's
        // fromString. What a null or unrecognised string turns into is decided by the converter,
        // not here.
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
        // The flag columns map to primitive booleans, so they are read with getInt and compared
        // with 0; any non-zero stored value counts as true.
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
        // The Message constructor receives 45 values in the table's column order minus the leading
        // isVisible. Inserting a column means adding it at the matching spot here and in the other
        // three readers.
        _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
        final boolean _tmpIsVisible;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_11 != 0;
        // isVisible is applied through setVisible after construction, replacing whatever the
        // constructor set. The query already requires isVisible = 1, so the value set here is true
        // for every row this method returns.
        _result.setVisible(_tmpIsVisible);
      } else {
        // No matching row gives null, including the case where the only qualifying row is
        // oldMessageId itself.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so an exception from
      // a column lookup or a converter still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a visible message of the chat, other than oldMessageId, whose prevMessageId is NULL,
   * or null if there is none. IS NULL is used because = NULL would never match. LIMIT 1 comes with
   * no ordering, so when several rows qualify, which one comes back is not fixed.
   */
  @Override
  public Message getOldHeadFromChat(final long chatId, final long oldMessageId) {
    final String _sql = "SELECT *\n"
            + "            FROM Message\n"
            + "            WHERE chatId = ?\n"
            + "                AND isVisible = 1\n"
            + "                AND localId <> ?\n"
            + "                AND prevMessageId IS NULL\n"
            + "                LIMIT 1";
    // The query has two placeholders, chatId and oldMessageId, so the pooled query is acquired
    // with capacity 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, oldMessageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup as the other row readers. All 46 columns are resolved even
      // though at most one row is used, and the mapping below must stay identical across all four
      // readers.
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
      final Message _result;
      // Reads at most the first row. An empty result, such as a chat whose only visible row
      // without prevMessageId is oldMessageId, yields null further down.
      if(_cursor.moveToFirst()) {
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
        final Boolean _tmpIsIncoming;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsIncoming);
        }
        _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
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
        // Builds the Message the same way as getOldPrevMessageFromChat: 45 values in table order
        // without isVisible.
        _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
        final boolean _tmpIsVisible;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_11 != 0;
        // isVisible is again set after construction. It is true for any row returned here because
        // of the isVisible = 1 filter.
        _result.setVisible(_tmpIsVisible);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed on every path, including when a converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks the visible message of the chat with the highest messageIndex strictly below index,
   * leaving out the row whose localId is given. Example: with visible indexes 3, 7 and 12, index
   * 10 returns the row at 7, and index 3 returns null because nothing lies below 3.
   */
  @Override
  public Message getPreviousMessageByIndex(final long chatId, final long index,
      final long localId) {
    // Rows with a NULL messageIndex are excluded outright, so rows without an index never count as
    // the previous one. ORDER BY uses only messageIndex, so among rows sharing the top index, the
    // query does not fix which one is returned.
    final String _sql = "\n"
            + "            SELECT *\n"
            + "            FROM Message\n"
            + "            WHERE chatId = ?\n"
            + "            AND  isVisible = 1\n"
            + "            AND (messageIndex IS NOT NULL AND messageIndex < ?)\n"
            + "            AND localId <> ?\n"
            + "            ORDER BY\n"
            + "                messageIndex DESC\n"
            + "            LIMIT 1\n"
            + "        ";
    // The three arguments follow SQL order: chatId, the index bound for the < test, and the
    // localId to exclude.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    _argIndex = 3;
    // localId is primitive here, so it is always bound as a number; the excluded row is found by
    // value, not by object.
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final Message _result;
      // LIMIT 1 after the descending sort means the cursor holds at most the nearest lower-indexed
      // row, and only that row is read.
      if(_cursor.moveToFirst()) {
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
        final Boolean _tmpIsIncoming;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsIncoming);
        }
        _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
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
        // The constructor call matches the other readers, taking every column except isVisible in
        // table order.
        _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
        final boolean _tmpIsVisible;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_11 != 0;
        // The visibility flag is set last and is always true here because of the isVisible = 1
        // filter.
        _result.setVisible(_tmpIsVisible);
      } else {
        // null when the chat has no visible row below the given index other than localId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the visible message of the chat that sorts first under the query's ordering, leaving
   * out the given localId. It returns null when the chat has no other visible message.
   */
  @Override
  public Message getLatestMessageInChat(final long chatId, final long localId) {
    // messageIndex IS NULL evaluates to 1 for rows without an index, so DESC puts those first,
    // then the highest messageIndex, then the highest localId. Example: with A (localId 5, index
    // NULL), B (localId 8, index NULL) and C (localId 7, index 30), excluding 8 gives A. With no
    // NULL-index rows, C would win with index 30.
    final String _sql = "\n"
            + "            SELECT *\n"
            + "            FROM Message\n"
            + "            WHERE chatId = ?\n"
            + "            AND isVisible = 1\n"
            + "            AND localId <> ?\n"
            + "            ORDER BY\n"
            + "                messageIndex IS NULL DESC, messageIndex DESC, localId DESC\n"
            + "            LIMIT 1\n"
            + "        ";
    // chatId and localId fill the two placeholders. No index value is passed, because the ordering
    // alone does the selection.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final Message _result;
      // Only the top-ranked row is read, since LIMIT 1 leaves at most one row in the cursor.
      if(_cursor.moveToFirst()) {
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
        final Boolean _tmpIsIncoming;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsIncoming);
        }
        _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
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
        // Same 45-value construction as the other readers, with isVisible handled separately
        // below.
        _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
        final boolean _tmpIsVisible;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_11 != 0;
        // The flag set here is true for every returned row, because the WHERE clause keeps only
        // isVisible = 1.
        _result.setVisible(_tmpIsVisible);
      } else {
        // null when the only visible row in the chat is the excluded localId, or when the chat has
        // no visible rows at all.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally, on success and on any exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the localId of one row in the chat with this messageIndex and channel, or null when no
   * such row exists. All three conditions are exact equality tests.
   */
  @Override
  public Long containsLike(final long messageIndex, final long chatId,
      final MessageChannel channel) {
    // The SQL takes chatId before messageIndex, the reverse of the method's first two parameters,
    // so the binder below swaps them into place.
    final String _sql = "SELECT localId FROM Message WHERE chatId=? AND messageIndex=? AND channel=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, messageIndex);
    _argIndex = 3;
    // The channel goes through the same converter as the binders, so the text compared matches
    // what was stored. If the converter returns null, channel = NULL never matches and the method
    // returns null.
    final String _tmp = __messageChannelConverter.fromMessageChannel(channel);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // A matching row whose localId column is NULL also yields null, so a null result cannot tell
      // that case apart from no match.
      if(_cursor.moveToFirst()) {
        final Long _tmp_1;
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(0);
        }
        _result = _tmp_1;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released in finally on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
