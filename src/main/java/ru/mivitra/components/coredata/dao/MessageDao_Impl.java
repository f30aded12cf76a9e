package ru.mivitra.components.coredata.dao;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Long;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.Short;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import ru.mivitra.components.coredata.converters.MessageChannelConverter;
import ru.mivitra.components.coredata.converters.MessageExistenceConverter;
import ru.mivitra.components.coredata.converters.MessageFileDownloadStatusConverter;
import ru.mivitra.components.coredata.converters.MessageFileTypeConverter;
import ru.mivitra.components.coredata.converters.MessageFileUploadStatusConverter;
import ru.mivitra.components.coredata.converters.MessageStatusConverter;
import ru.mivitra.components.coredata.dto.AttachmentsWithoutFileInfoDto;
import ru.mivitra.components.coredata.entity.Message;
import ru.mivitra.components.coredata.entity.MessageChannel;
import ru.mivitra.components.coredata.entity.MessageExistence;
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus;
import ru.mivitra.components.coredata.entity.MessageFileType;
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus;
import ru.mivitra.components.coredata.entity.MessageStatus;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Message> __insertAdapterOfMessage;

  private final MessageChannelConverter __messageChannelConverter = new MessageChannelConverter();

  private final MessageStatusConverter __messageStatusConverter = new MessageStatusConverter();

  private final MessageExistenceConverter __messageExistenceConverter = new MessageExistenceConverter();

  private final MessageFileTypeConverter __messageFileTypeConverter = new MessageFileTypeConverter();

  private final MessageFileUploadStatusConverter __messageFileUploadStatusConverter = new MessageFileUploadStatusConverter();

  private final MessageFileDownloadStatusConverter __messageFileDownloadStatusConverter = new MessageFileDownloadStatusConverter();

  private final EntityDeleteOrUpdateAdapter<Message> __deleteAdapterOfMessage;

  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMessage = new EntityInsertAdapter<Message>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Message` (`localId`,`chatId`,`messageIndex`,`replaceHindex`,`messageIdForSorting`,`smscMessageId`,`serviceMessageId`,`senderUserMsisdn`,`recipientUserMsisdn`,`isIncoming`,`channel`,`status`,`statusCode`,`existence`,`body`,`fileType`,`fileId`,`fileName`,`fileSize`,`fileUri`,`fileLocalPath`,`filePreviewId`,`filePreviewUri`,`filePreviewLocalPath`,`fileUploadStatus`,`fileDownloadStatus`,`postUnixTimestampInMs`,`sentUnixTimestampInMs`,`deliveredUnixTimestampInMs`,`readUnixTimestampInMs`,`replaceUnixTimestampInMs`,`prevMessageId`,`showAvatar`,`firstInDay`,`firstInUnread`,`bodyView`,`quotedChatId`,`quotedMessageId`,`quotedSmscMessageId`,`quotedText`,`isForwardedMessage`,`forwardedSenderMsisdn`,`forwardedChatId`,`forwardedMessageId`,`forwardedSmscMessageId`,`isVisible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Message entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        statement.bindLong(2, entity.getChatId());
        if (entity.getMessageIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getMessageIndex());
        }
        statement.bindLong(4, entity.getReplaceHindex());
        if (entity.getMessageIdForSorting() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getMessageIdForSorting());
        }
        if (entity.getSmscMessageId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSmscMessageId());
        }
        if (entity.getServiceMessageId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getServiceMessageId());
        }
        if (entity.getSenderUserMsisdn() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSenderUserMsisdn());
        }
        if (entity.getRecipientUserMsisdn() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getRecipientUserMsisdn());
        }
        final Integer _tmp = entity.isIncoming() == null ? null : (entity.isIncoming() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final String _tmp_1 = __messageChannelConverter.fromMessageChannel(entity.getChannel());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_1);
        }
        final String _tmp_2 = __messageStatusConverter.fromMessageStatus(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_2);
        }
        if (entity.getStatusCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getStatusCode());
        }
        final String _tmp_3 = __messageExistenceConverter.fromMessageExistence(entity.getExistence());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_3);
        }
        if (entity.getBody() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getBody());
        }
        final String _tmp_4 = __messageFileTypeConverter.fromMessageFileType(entity.getFileType());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_4);
        }
        if (entity.getFileId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getFileId());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getFileName());
        }
        if (entity.getFileSize() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getFileSize());
        }
        if (entity.getFileUri() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getFileUri());
        }
        if (entity.getFileLocalPath() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getFileLocalPath());
        }
        if (entity.getFilePreviewId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getFilePreviewId());
        }
        if (entity.getFilePreviewUri() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getFilePreviewUri());
        }
        if (entity.getFilePreviewLocalPath() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getFilePreviewLocalPath());
        }
        final String _tmp_5 = __messageFileUploadStatusConverter.fromMessageChannel(entity.getFileUploadStatus());
        if (_tmp_5 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_5);
        }
        final String _tmp_6 = __messageFileDownloadStatusConverter.fromMessageFileDownloadStatus(entity.getFileDownloadStatus());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_6);
        }
        if (entity.getPostUnixTimestampInMs() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getPostUnixTimestampInMs());
        }
        if (entity.getSentUnixTimestampInMs() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getSentUnixTimestampInMs());
        }
        if (entity.getDeliveredUnixTimestampInMs() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getDeliveredUnixTimestampInMs());
        }
        if (entity.getReadUnixTimestampInMs() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getReadUnixTimestampInMs());
        }
        if (entity.getReplaceUnixTimestampInMs() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getReplaceUnixTimestampInMs());
        }
        if (entity.getPrevMessageId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getPrevMessageId());
        }
        final int _tmp_7 = entity.getShowAvatar() ? 1 : 0;
        statement.bindLong(33, _tmp_7);
        final int _tmp_8 = entity.getFirstInDay() ? 1 : 0;
        statement.bindLong(34, _tmp_8);
        final int _tmp_9 = entity.getFirstInUnread() ? 1 : 0;
        statement.bindLong(35, _tmp_9);
        if (entity.getBodyView() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getBodyView());
        }
        if (entity.getQuotedChatId() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, entity.getQuotedChatId());
        }
        if (entity.getQuotedMessageId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getQuotedMessageId());
        }
        if (entity.getQuotedSmscMessageId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, entity.getQuotedSmscMessageId());
        }
        if (entity.getQuotedText() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getQuotedText());
        }
        final int _tmp_10 = entity.isForwardedMessage() ? 1 : 0;
        statement.bindLong(41, _tmp_10);
        if (entity.getForwardedSenderMsisdn() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, entity.getForwardedSenderMsisdn());
        }
        if (entity.getForwardedChatId() == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, entity.getForwardedChatId());
        }
        if (entity.getForwardedMessageId() == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, entity.getForwardedMessageId());
        }
        if (entity.getForwardedSmscMessageId() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, entity.getForwardedSmscMessageId());
        }
        final int _tmp_11 = entity.isVisible() ? 1 : 0;
        statement.bindLong(46, _tmp_11);
      }
    };
    this.__deleteAdapterOfMessage = new EntityDeleteOrUpdateAdapter<Message>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Message` WHERE `localId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Message entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
      }
    };
  }

  @Override
  public long insertMessage(final Message message) {
    if (message == null) throw new NullPointerException();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfMessage.insertAndReturnId(_connection, message);
    });
  }

  @Override
  public List<Long> insertMessages(final List<Message> messages) {
    if (messages == null) throw new NullPointerException();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfMessage.insertAndReturnIdsList(_connection, messages);
    });
  }

  @Override
  public Single<List<Long>> insertMessagesAsSingle(final List<Message> messages) {
    if (messages == null) throw new NullPointerException();
    return RxRoom.createSingle(__db, false, true, (_connection) -> {
      return __insertAdapterOfMessage.insertAndReturnIdsList(_connection, messages);
    });
  }

  @Override
  public int deleteMessage(final Message message) {
    if (message == null) throw new NullPointerException();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = 0;
      _result += __deleteAdapterOfMessage.handle(_connection, message);
      return _result;
    });
  }

  @Override
  public int deleteMessages(final List<Message> messages) {
    if (messages == null) throw new NullPointerException();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = 0;
      _result += __deleteAdapterOfMessage.handleMultiple(_connection, messages);
      return _result;
    });
  }

  @Override
  public long updateMessagesMetaData(final List<Message> messages) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return MessageDao.super.updateMessagesMetaData(messages);
    });
  }

  @Override
  public int deleteAllMessagesInChats(final List<Long> chatIds) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return MessageDao.super.deleteAllMessagesInChats(chatIds);
    });
  }

  @Override
  public int setStatusRead(final long chatId, final long messageIndex) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return MessageDao.super.setStatusRead(chatId, messageIndex);
    });
  }

  @Override
  public int updateMessagesStatus(final long chatId, final List<Long> ids,
      final MessageStatus status) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return MessageDao.super.updateMessagesStatus(chatId, ids, status);
    });
  }

  @Override
  public Message getMessage(final long chatId, final long messageIndex) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? AND messageIndex = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageIndex);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final Message _result;
        if (_stmt.step()) {
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
          final MessageStatus _tmpStatus;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_7 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_8 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_9 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_10 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_11 != 0;
          _result.setVisible(_tmpIsVisible);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Long getMessageId(final long chatId, final long messageIndex) {
    final String _sql = "SELECT messageIndex FROM Message WHERE chatId = ? AND messageIndex = ? AND messageIdForSorting IS NULL AND status != 'outgoing'";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageIndex);
        final Long _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Message> getLastExistsMessage(final long chatId, final MessageExistence existence) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? AND existence IN (?) ORDER BY messageIdForSorting DESC, localId DESC LIMIT 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        final String _tmp = __messageExistenceConverter.fromMessageExistence(existence);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final Message _result;
        if (_stmt.step()) {
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp_1 == null ? null : _tmp_1 != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_2);
          final MessageStatus _tmpStatus;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_3);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_4);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_5);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_6);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_7);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_8 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_9 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_10 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_11 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_12 != 0;
          _result.setVisible(_tmpIsVisible);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Message> getLastExistsOrDeletedMessage(final long chatId) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? AND messageIndex IS NOT NULL AND existence != 'not_exists' ORDER BY existence IN ('exists', 'deleted') DESC, messageIdForSorting DESC, localId DESC LIMIT 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final Message _result;
        if (_stmt.step()) {
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
          final MessageStatus _tmpStatus;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_7 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_8 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_9 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_10 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_11 != 0;
          _result.setVisible(_tmpIsVisible);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<Message> getLastMessage(final long chatId) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? ORDER BY messageIdForSorting DESC LIMIT 1";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final Message _result;
        if (_stmt.step()) {
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
          final MessageStatus _tmpStatus;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_7 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_8 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_9 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_10 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_11 != 0;
          _result.setVisible(_tmpIsVisible);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Message> getMessageWithChatMessageId(final long chatId, final long messageIndex) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? AND messageIndex = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageIndex);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final Message _result;
        if (_stmt.step()) {
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
          final MessageStatus _tmpStatus;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_7 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_8 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_9 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_10 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_11 != 0;
          _result.setVisible(_tmpIsVisible);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Observable<Message> getMessageWithStatus(final long chatId, final long messageIndex,
      final MessageStatus expectedStatus) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? AND messageIndex = ? AND status = ?";
    return RxRoom.createObservable(__db, false, new String[] {"Message"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageIndex);
        _argIndex = 3;
        final String _tmp = __messageStatusConverter.fromMessageStatus(expectedStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final Message _result;
        if (_stmt.step()) {
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp_1 == null ? null : _tmp_1 != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_2);
          final MessageStatus _tmpStatus;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_3);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_4);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_5);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_6);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_7);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_8 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_9 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_10 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_11 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_12 != 0;
          _result.setVisible(_tmpIsVisible);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<Message>> getOutgoingMessages(final MessageStatus defaultMessageStatus) {
    final String _sql = "SELECT * FROM Message WHERE status = ? ORDER BY localId ASC";
    return RxRoom.createSingle(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageStatusConverter.fromMessageStatus(defaultMessageStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final List<Message> _result = new ArrayList<Message>();
        while (_stmt.step()) {
          final Message _item;
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp_1 == null ? null : _tmp_1 != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_2);
          final MessageStatus _tmpStatus;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_3);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_4);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_5);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_6);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_7);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_8 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_9 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_10 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_11 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _item = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_12 != 0;
          _item.setVisible(_tmpIsVisible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Message> getMessagesAsDataSource(final long chatId) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? ORDER BY messageIdForSorting DESC, localId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return new DataSource.Factory<Integer, Message>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Message> create() {
        return new LimitOffsetDataSource<Message>(__db, _statement, true, true, "Message") {
          @Override
          @NonNull
          protected List<Message> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "localId");
            final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chatId");
            final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageIndex");
            final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "replaceHindex");
            final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageIdForSorting");
            final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "smscMessageId");
            final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serviceMessageId");
            final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "senderUserMsisdn");
            final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recipientUserMsisdn");
            final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isIncoming");
            final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
            final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "statusCode");
            final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "existence");
            final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "body");
            final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileType");
            final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileId");
            final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileName");
            final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileSize");
            final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileUri");
            final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileLocalPath");
            final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filePreviewId");
            final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filePreviewUri");
            final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filePreviewLocalPath");
            final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileUploadStatus");
            final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileDownloadStatus");
            final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "postUnixTimestampInMs");
            final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sentUnixTimestampInMs");
            final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deliveredUnixTimestampInMs");
            final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "readUnixTimestampInMs");
            final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "replaceUnixTimestampInMs");
            final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prevMessageId");
            final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showAvatar");
            final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "firstInDay");
            final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "firstInUnread");
            final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bodyView");
            final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quotedChatId");
            final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quotedMessageId");
            final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quotedSmscMessageId");
            final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quotedText");
            final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isForwardedMessage");
            final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "forwardedSenderMsisdn");
            final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "forwardedChatId");
            final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "forwardedMessageId");
            final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "forwardedSmscMessageId");
            final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isVisible");
            final List<Message> _res = new ArrayList<Message>();
            while (statement.step()) {
              final Message _item;
              final Long _tmpLocalId;
              if (statement.isNull(_columnIndexOfLocalId)) {
                _tmpLocalId = null;
              } else {
                _tmpLocalId = statement.getLong(_columnIndexOfLocalId);
              }
              final long _tmpChatId;
              _tmpChatId = statement.getLong(_columnIndexOfChatId);
              final Long _tmpMessageIndex;
              if (statement.isNull(_columnIndexOfMessageIndex)) {
                _tmpMessageIndex = null;
              } else {
                _tmpMessageIndex = statement.getLong(_columnIndexOfMessageIndex);
              }
              final long _tmpReplaceHindex;
              _tmpReplaceHindex = statement.getLong(_columnIndexOfReplaceHindex);
              final Long _tmpMessageIdForSorting;
              if (statement.isNull(_columnIndexOfMessageIdForSorting)) {
                _tmpMessageIdForSorting = null;
              } else {
                _tmpMessageIdForSorting = statement.getLong(_columnIndexOfMessageIdForSorting);
              }
              final Long _tmpSmscMessageId;
              if (statement.isNull(_columnIndexOfSmscMessageId)) {
                _tmpSmscMessageId = null;
              } else {
                _tmpSmscMessageId = statement.getLong(_columnIndexOfSmscMessageId);
              }
              final Short _tmpServiceMessageId;
              if (statement.isNull(_columnIndexOfServiceMessageId)) {
                _tmpServiceMessageId = null;
              } else {
                _tmpServiceMessageId = (short) (statement.getLong(_columnIndexOfServiceMessageId));
              }
              final String _tmpSenderUserMsisdn;
              if (statement.isNull(_columnIndexOfSenderUserMsisdn)) {
                _tmpSenderUserMsisdn = null;
              } else {
                _tmpSenderUserMsisdn = statement.getText(_columnIndexOfSenderUserMsisdn);
              }
              final String _tmpRecipientUserMsisdn;
              if (statement.isNull(_columnIndexOfRecipientUserMsisdn)) {
                _tmpRecipientUserMsisdn = null;
              } else {
                _tmpRecipientUserMsisdn = statement.getText(_columnIndexOfRecipientUserMsisdn);
              }
              final Boolean _tmpIsIncoming;
              final Integer _tmp;
              if (statement.isNull(_columnIndexOfIsIncoming)) {
                _tmp = null;
              } else {
                _tmp = (int) (statement.getLong(_columnIndexOfIsIncoming));
              }
              _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
              final MessageChannel _tmpChannel;
              final String _tmp_1;
              if (statement.isNull(_columnIndexOfChannel)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = statement.getText(_columnIndexOfChannel);
              }
              _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
              final MessageStatus _tmpStatus;
              final String _tmp_2;
              if (statement.isNull(_columnIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = statement.getText(_columnIndexOfStatus);
              }
              _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
              final Integer _tmpStatusCode;
              if (statement.isNull(_columnIndexOfStatusCode)) {
                _tmpStatusCode = null;
              } else {
                _tmpStatusCode = (int) (statement.getLong(_columnIndexOfStatusCode));
              }
              final MessageExistence _tmpExistence;
              final String _tmp_3;
              if (statement.isNull(_columnIndexOfExistence)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = statement.getText(_columnIndexOfExistence);
              }
              _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
              final String _tmpBody;
              if (statement.isNull(_columnIndexOfBody)) {
                _tmpBody = null;
              } else {
                _tmpBody = statement.getText(_columnIndexOfBody);
              }
              final MessageFileType _tmpFileType;
              final String _tmp_4;
              if (statement.isNull(_columnIndexOfFileType)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = statement.getText(_columnIndexOfFileType);
              }
              _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
              final Long _tmpFileId;
              if (statement.isNull(_columnIndexOfFileId)) {
                _tmpFileId = null;
              } else {
                _tmpFileId = statement.getLong(_columnIndexOfFileId);
              }
              final String _tmpFileName;
              if (statement.isNull(_columnIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = statement.getText(_columnIndexOfFileName);
              }
              final Long _tmpFileSize;
              if (statement.isNull(_columnIndexOfFileSize)) {
                _tmpFileSize = null;
              } else {
                _tmpFileSize = statement.getLong(_columnIndexOfFileSize);
              }
              final String _tmpFileUri;
              if (statement.isNull(_columnIndexOfFileUri)) {
                _tmpFileUri = null;
              } else {
                _tmpFileUri = statement.getText(_columnIndexOfFileUri);
              }
              final String _tmpFileLocalPath;
              if (statement.isNull(_columnIndexOfFileLocalPath)) {
                _tmpFileLocalPath = null;
              } else {
                _tmpFileLocalPath = statement.getText(_columnIndexOfFileLocalPath);
              }
              final Long _tmpFilePreviewId;
              if (statement.isNull(_columnIndexOfFilePreviewId)) {
                _tmpFilePreviewId = null;
              } else {
                _tmpFilePreviewId = statement.getLong(_columnIndexOfFilePreviewId);
              }
              final String _tmpFilePreviewUri;
              if (statement.isNull(_columnIndexOfFilePreviewUri)) {
                _tmpFilePreviewUri = null;
              } else {
                _tmpFilePreviewUri = statement.getText(_columnIndexOfFilePreviewUri);
              }
              final String _tmpFilePreviewLocalPath;
              if (statement.isNull(_columnIndexOfFilePreviewLocalPath)) {
                _tmpFilePreviewLocalPath = null;
              } else {
                _tmpFilePreviewLocalPath = statement.getText(_columnIndexOfFilePreviewLocalPath);
              }
              final MessageFileUploadStatus _tmpFileUploadStatus;
              final String _tmp_5;
              if (statement.isNull(_columnIndexOfFileUploadStatus)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = statement.getText(_columnIndexOfFileUploadStatus);
              }
              _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
              final MessageFileDownloadStatus _tmpFileDownloadStatus;
              final String _tmp_6;
              if (statement.isNull(_columnIndexOfFileDownloadStatus)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = statement.getText(_columnIndexOfFileDownloadStatus);
              }
              _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
              final Long _tmpPostUnixTimestampInMs;
              if (statement.isNull(_columnIndexOfPostUnixTimestampInMs)) {
                _tmpPostUnixTimestampInMs = null;
              } else {
                _tmpPostUnixTimestampInMs = statement.getLong(_columnIndexOfPostUnixTimestampInMs);
              }
              final Long _tmpSentUnixTimestampInMs;
              if (statement.isNull(_columnIndexOfSentUnixTimestampInMs)) {
                _tmpSentUnixTimestampInMs = null;
              } else {
                _tmpSentUnixTimestampInMs = statement.getLong(_columnIndexOfSentUnixTimestampInMs);
              }
              final Long _tmpDeliveredUnixTimestampInMs;
              if (statement.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
                _tmpDeliveredUnixTimestampInMs = null;
              } else {
                _tmpDeliveredUnixTimestampInMs = statement.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
              }
              final Long _tmpReadUnixTimestampInMs;
              if (statement.isNull(_columnIndexOfReadUnixTimestampInMs)) {
                _tmpReadUnixTimestampInMs = null;
              } else {
                _tmpReadUnixTimestampInMs = statement.getLong(_columnIndexOfReadUnixTimestampInMs);
              }
              final Long _tmpReplaceUnixTimestampInMs;
              if (statement.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
                _tmpReplaceUnixTimestampInMs = null;
              } else {
                _tmpReplaceUnixTimestampInMs = statement.getLong(_columnIndexOfReplaceUnixTimestampInMs);
              }
              final Long _tmpPrevMessageId;
              if (statement.isNull(_columnIndexOfPrevMessageId)) {
                _tmpPrevMessageId = null;
              } else {
                _tmpPrevMessageId = statement.getLong(_columnIndexOfPrevMessageId);
              }
              final boolean _tmpShowAvatar;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfShowAvatar));
              _tmpShowAvatar = _tmp_7 != 0;
              final boolean _tmpFirstInDay;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfFirstInDay));
              _tmpFirstInDay = _tmp_8 != 0;
              final boolean _tmpFirstInUnread;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfFirstInUnread));
              _tmpFirstInUnread = _tmp_9 != 0;
              final String _tmpBodyView;
              if (statement.isNull(_columnIndexOfBodyView)) {
                _tmpBodyView = null;
              } else {
                _tmpBodyView = statement.getText(_columnIndexOfBodyView);
              }
              final Long _tmpQuotedChatId;
              if (statement.isNull(_columnIndexOfQuotedChatId)) {
                _tmpQuotedChatId = null;
              } else {
                _tmpQuotedChatId = statement.getLong(_columnIndexOfQuotedChatId);
              }
              final Long _tmpQuotedMessageId;
              if (statement.isNull(_columnIndexOfQuotedMessageId)) {
                _tmpQuotedMessageId = null;
              } else {
                _tmpQuotedMessageId = statement.getLong(_columnIndexOfQuotedMessageId);
              }
              final Long _tmpQuotedSmscMessageId;
              if (statement.isNull(_columnIndexOfQuotedSmscMessageId)) {
                _tmpQuotedSmscMessageId = null;
              } else {
                _tmpQuotedSmscMessageId = statement.getLong(_columnIndexOfQuotedSmscMessageId);
              }
              final String _tmpQuotedText;
              if (statement.isNull(_columnIndexOfQuotedText)) {
                _tmpQuotedText = null;
              } else {
                _tmpQuotedText = statement.getText(_columnIndexOfQuotedText);
              }
              final boolean _tmpIsForwardedMessage;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfIsForwardedMessage));
              _tmpIsForwardedMessage = _tmp_10 != 0;
              final String _tmpForwardedSenderMsisdn;
              if (statement.isNull(_columnIndexOfForwardedSenderMsisdn)) {
                _tmpForwardedSenderMsisdn = null;
              } else {
                _tmpForwardedSenderMsisdn = statement.getText(_columnIndexOfForwardedSenderMsisdn);
              }
              final Long _tmpForwardedChatId;
              if (statement.isNull(_columnIndexOfForwardedChatId)) {
                _tmpForwardedChatId = null;
              } else {
                _tmpForwardedChatId = statement.getLong(_columnIndexOfForwardedChatId);
              }
              final Long _tmpForwardedMessageId;
              if (statement.isNull(_columnIndexOfForwardedMessageId)) {
                _tmpForwardedMessageId = null;
              } else {
                _tmpForwardedMessageId = statement.getLong(_columnIndexOfForwardedMessageId);
              }
              final Long _tmpForwardedSmscMessageId;
              if (statement.isNull(_columnIndexOfForwardedSmscMessageId)) {
                _tmpForwardedSmscMessageId = null;
              } else {
                _tmpForwardedSmscMessageId = statement.getLong(_columnIndexOfForwardedSmscMessageId);
              }
              _item = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
              final boolean _tmpIsVisible;
              final int _tmp_11;
              _tmp_11 = (int) (statement.getLong(_columnIndexOfIsVisible));
              _tmpIsVisible = _tmp_11 != 0;
              _item.setVisible(_tmpIsVisible);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public List<Long> getMessagesIdsInRange(final long chatId, final long start, final long end,
      final MessageChannel pushChannel) {
    final String _sql = "SELECT DISTINCT messageIndex FROM Message WHERE chatId = ? AND messageIndex BETWEEN ? AND ? AND messageIndex IS NOT NULL AND status != 'outgoing' AND channel != ? AND smscMessageId IS NOT NULL";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, end);
        _argIndex = 4;
        final String _tmp = __messageChannelConverter.fromMessageChannel(pushChannel);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Message> getAllMessages() {
    final String _sql = "SELECT * FROM Message ORDER BY localId ASC";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final List<Message> _result = new ArrayList<Message>();
        while (_stmt.step()) {
          final Message _item;
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
          final MessageStatus _tmpStatus;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_7 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_8 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_9 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_10 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _item = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_11 != 0;
          _item.setVisible(_tmpIsVisible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<AttachmentsWithoutFileInfoDto> getMessagesWithoutFileInfo(
      final long expireThresholdMs, final MessageFileDownloadStatus available,
      final MessageFileDownloadStatus unavailable, final MessageFileDownloadStatus uploading) {
    final String _sql = "SELECT smscMessageId, fileId, fileDownloadStatus, sentUnixTimestampInMs FROM Message WHERE smscMessageId IS NOT NULL AND fileId IS NOT NULL AND sentUnixTimestampInMs < ? AND fileDownloadStatus IN (?, ?, ?)";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expireThresholdMs);
        _argIndex = 2;
        final String _tmp = __messageFileDownloadStatusConverter.fromMessageFileDownloadStatus(available);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = __messageFileDownloadStatusConverter.fromMessageFileDownloadStatus(unavailable);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2 = __messageFileDownloadStatusConverter.fromMessageFileDownloadStatus(uploading);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_2);
        }
        final int _columnIndexOfSmscMessageId = 0;
        final int _columnIndexOfFileId = 1;
        final int _columnIndexOfFileDownloadStatus = 2;
        final int _columnIndexOfSentUnixTimestampInMs = 3;
        final List<AttachmentsWithoutFileInfoDto> _result = new ArrayList<AttachmentsWithoutFileInfoDto>();
        while (_stmt.step()) {
          final AttachmentsWithoutFileInfoDto _item;
          final long _tmpSmscMessageId;
          _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          final long _tmpFileId;
          _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_3);
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          _item = new AttachmentsWithoutFileInfoDto(_tmpSmscMessageId,_tmpFileId,_tmpFileDownloadStatus,_tmpSentUnixTimestampInMs);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Observable<List<Message>> getMessagesWithFilesToUpload(
      final MessageFileUploadStatus forFileUploadStatus) {
    final String _sql = "SELECT * FROM Message WHERE fileUploadStatus = ?";
    return RxRoom.createObservable(__db, false, new String[] {"Message"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageFileUploadStatusConverter.fromMessageChannel(forFileUploadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final List<Message> _result = new ArrayList<Message>();
        while (_stmt.step()) {
          final Message _item;
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp_1 == null ? null : _tmp_1 != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_2);
          final MessageStatus _tmpStatus;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_3);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_4);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_5);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_6);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_7);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_8 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_9 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_10 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_11 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _item = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_12 != 0;
          _item.setVisible(_tmpIsVisible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Message getNextMessage(final long chatId, final long prevMessageId) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? AND prevMessageId = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, prevMessageId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final Message _result;
        if (_stmt.step()) {
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
          final MessageStatus _tmpStatus;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_7 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_8 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_9 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_10 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_11 != 0;
          _result.setVisible(_tmpIsVisible);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Message getPrevMessage(final long chatId, final long localId) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? AND localId = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final Message _result;
        if (_stmt.step()) {
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
          final MessageStatus _tmpStatus;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_7 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_8 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_9 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_10 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _result = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_11 != 0;
          _result.setVisible(_tmpIsVisible);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<List<Long>> getChatFinalMessages(final long chatId) {
    final String _sql = "SELECT DISTINCT messageIndex FROM Message WHERE chatId = ? AND messageIndex IS NOT NULL AND status IN ('delivered', 'read', 'delivery_error')";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<List<Long>> getChatUnreadMessages(final long chatId) {
    final String _sql = "SELECT DISTINCT messageIndex FROM Message WHERE chatId = ? AND messageIndex IS NOT NULL AND isIncoming = 1 AND status IS NOT 'read' AND existence IS NOT 'deleted'";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<List<Long>> getChatDeletedMessages(final long chatId) {
    final String _sql = "SELECT DISTINCT messageIndex FROM Message WHERE chatId = ? AND messageIndex IS NOT NULL AND existence = 'deleted'";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Message> getVisibleMessages(final long chatId) {
    final String _sql = "SELECT * FROM Message WHERE chatId = ? AND isVisible = 1 AND (fileId IS NULL OR fileDownloadStatus = 'available' AND fileUri IS NOT NULL OR isIncoming = 0)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localId");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIndex");
        final int _columnIndexOfReplaceHindex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceHindex");
        final int _columnIndexOfMessageIdForSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageIdForSorting");
        final int _columnIndexOfSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smscMessageId");
        final int _columnIndexOfServiceMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serviceMessageId");
        final int _columnIndexOfSenderUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderUserMsisdn");
        final int _columnIndexOfRecipientUserMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipientUserMsisdn");
        final int _columnIndexOfIsIncoming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIncoming");
        final int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
        final int _columnIndexOfExistence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "existence");
        final int _columnIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileId");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSize");
        final int _columnIndexOfFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUri");
        final int _columnIndexOfFileLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileLocalPath");
        final int _columnIndexOfFilePreviewId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewId");
        final int _columnIndexOfFilePreviewUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewUri");
        final int _columnIndexOfFilePreviewLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePreviewLocalPath");
        final int _columnIndexOfFileUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploadStatus");
        final int _columnIndexOfFileDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileDownloadStatus");
        final int _columnIndexOfPostUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postUnixTimestampInMs");
        final int _columnIndexOfSentUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentUnixTimestampInMs");
        final int _columnIndexOfDeliveredUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deliveredUnixTimestampInMs");
        final int _columnIndexOfReadUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readUnixTimestampInMs");
        final int _columnIndexOfReplaceUnixTimestampInMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replaceUnixTimestampInMs");
        final int _columnIndexOfPrevMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prevMessageId");
        final int _columnIndexOfShowAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAvatar");
        final int _columnIndexOfFirstInDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInDay");
        final int _columnIndexOfFirstInUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstInUnread");
        final int _columnIndexOfBodyView = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bodyView");
        final int _columnIndexOfQuotedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedChatId");
        final int _columnIndexOfQuotedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedMessageId");
        final int _columnIndexOfQuotedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedSmscMessageId");
        final int _columnIndexOfQuotedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quotedText");
        final int _columnIndexOfIsForwardedMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForwardedMessage");
        final int _columnIndexOfForwardedSenderMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSenderMsisdn");
        final int _columnIndexOfForwardedChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedChatId");
        final int _columnIndexOfForwardedMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedMessageId");
        final int _columnIndexOfForwardedSmscMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forwardedSmscMessageId");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final List<Message> _result = new ArrayList<Message>();
        while (_stmt.step()) {
          final Message _item;
          final Long _tmpLocalId;
          if (_stmt.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          }
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final Long _tmpMessageIndex;
          if (_stmt.isNull(_columnIndexOfMessageIndex)) {
            _tmpMessageIndex = null;
          } else {
            _tmpMessageIndex = _stmt.getLong(_columnIndexOfMessageIndex);
          }
          final long _tmpReplaceHindex;
          _tmpReplaceHindex = _stmt.getLong(_columnIndexOfReplaceHindex);
          final Long _tmpMessageIdForSorting;
          if (_stmt.isNull(_columnIndexOfMessageIdForSorting)) {
            _tmpMessageIdForSorting = null;
          } else {
            _tmpMessageIdForSorting = _stmt.getLong(_columnIndexOfMessageIdForSorting);
          }
          final Long _tmpSmscMessageId;
          if (_stmt.isNull(_columnIndexOfSmscMessageId)) {
            _tmpSmscMessageId = null;
          } else {
            _tmpSmscMessageId = _stmt.getLong(_columnIndexOfSmscMessageId);
          }
          final Short _tmpServiceMessageId;
          if (_stmt.isNull(_columnIndexOfServiceMessageId)) {
            _tmpServiceMessageId = null;
          } else {
            _tmpServiceMessageId = (short) (_stmt.getLong(_columnIndexOfServiceMessageId));
          }
          final String _tmpSenderUserMsisdn;
          if (_stmt.isNull(_columnIndexOfSenderUserMsisdn)) {
            _tmpSenderUserMsisdn = null;
          } else {
            _tmpSenderUserMsisdn = _stmt.getText(_columnIndexOfSenderUserMsisdn);
          }
          final String _tmpRecipientUserMsisdn;
          if (_stmt.isNull(_columnIndexOfRecipientUserMsisdn)) {
            _tmpRecipientUserMsisdn = null;
          } else {
            _tmpRecipientUserMsisdn = _stmt.getText(_columnIndexOfRecipientUserMsisdn);
          }
          final Boolean _tmpIsIncoming;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsIncoming)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsIncoming));
          }
          _tmpIsIncoming = _tmp == null ? null : _tmp != 0;
          final MessageChannel _tmpChannel;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfChannel)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChannel);
          }
          _tmpChannel = __messageChannelConverter.fromString(_tmp_1);
          final MessageStatus _tmpStatus;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __messageStatusConverter.fromString(_tmp_2);
          final Integer _tmpStatusCode;
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmpStatusCode = null;
          } else {
            _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
          }
          final MessageExistence _tmpExistence;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfExistence)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfExistence);
          }
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_3);
          final String _tmpBody;
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody);
          }
          final MessageFileType _tmpFileType;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfFileType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfFileType);
          }
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_4);
          final Long _tmpFileId;
          if (_stmt.isNull(_columnIndexOfFileId)) {
            _tmpFileId = null;
          } else {
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final Long _tmpFileSize;
          if (_stmt.isNull(_columnIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          }
          final String _tmpFileUri;
          if (_stmt.isNull(_columnIndexOfFileUri)) {
            _tmpFileUri = null;
          } else {
            _tmpFileUri = _stmt.getText(_columnIndexOfFileUri);
          }
          final String _tmpFileLocalPath;
          if (_stmt.isNull(_columnIndexOfFileLocalPath)) {
            _tmpFileLocalPath = null;
          } else {
            _tmpFileLocalPath = _stmt.getText(_columnIndexOfFileLocalPath);
          }
          final Long _tmpFilePreviewId;
          if (_stmt.isNull(_columnIndexOfFilePreviewId)) {
            _tmpFilePreviewId = null;
          } else {
            _tmpFilePreviewId = _stmt.getLong(_columnIndexOfFilePreviewId);
          }
          final String _tmpFilePreviewUri;
          if (_stmt.isNull(_columnIndexOfFilePreviewUri)) {
            _tmpFilePreviewUri = null;
          } else {
            _tmpFilePreviewUri = _stmt.getText(_columnIndexOfFilePreviewUri);
          }
          final String _tmpFilePreviewLocalPath;
          if (_stmt.isNull(_columnIndexOfFilePreviewLocalPath)) {
            _tmpFilePreviewLocalPath = null;
          } else {
            _tmpFilePreviewLocalPath = _stmt.getText(_columnIndexOfFilePreviewLocalPath);
          }
          final MessageFileUploadStatus _tmpFileUploadStatus;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfFileUploadStatus)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfFileUploadStatus);
          }
          _tmpFileUploadStatus = __messageFileUploadStatusConverter.fromString(_tmp_5);
          final MessageFileDownloadStatus _tmpFileDownloadStatus;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFileDownloadStatus)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFileDownloadStatus);
          }
          _tmpFileDownloadStatus = __messageFileDownloadStatusConverter.fromString(_tmp_6);
          final Long _tmpPostUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfPostUnixTimestampInMs)) {
            _tmpPostUnixTimestampInMs = null;
          } else {
            _tmpPostUnixTimestampInMs = _stmt.getLong(_columnIndexOfPostUnixTimestampInMs);
          }
          final Long _tmpSentUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfSentUnixTimestampInMs)) {
            _tmpSentUnixTimestampInMs = null;
          } else {
            _tmpSentUnixTimestampInMs = _stmt.getLong(_columnIndexOfSentUnixTimestampInMs);
          }
          final Long _tmpDeliveredUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfDeliveredUnixTimestampInMs)) {
            _tmpDeliveredUnixTimestampInMs = null;
          } else {
            _tmpDeliveredUnixTimestampInMs = _stmt.getLong(_columnIndexOfDeliveredUnixTimestampInMs);
          }
          final Long _tmpReadUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReadUnixTimestampInMs)) {
            _tmpReadUnixTimestampInMs = null;
          } else {
            _tmpReadUnixTimestampInMs = _stmt.getLong(_columnIndexOfReadUnixTimestampInMs);
          }
          final Long _tmpReplaceUnixTimestampInMs;
          if (_stmt.isNull(_columnIndexOfReplaceUnixTimestampInMs)) {
            _tmpReplaceUnixTimestampInMs = null;
          } else {
            _tmpReplaceUnixTimestampInMs = _stmt.getLong(_columnIndexOfReplaceUnixTimestampInMs);
          }
          final Long _tmpPrevMessageId;
          if (_stmt.isNull(_columnIndexOfPrevMessageId)) {
            _tmpPrevMessageId = null;
          } else {
            _tmpPrevMessageId = _stmt.getLong(_columnIndexOfPrevMessageId);
          }
          final boolean _tmpShowAvatar;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfShowAvatar));
          _tmpShowAvatar = _tmp_7 != 0;
          final boolean _tmpFirstInDay;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfFirstInDay));
          _tmpFirstInDay = _tmp_8 != 0;
          final boolean _tmpFirstInUnread;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfFirstInUnread));
          _tmpFirstInUnread = _tmp_9 != 0;
          final String _tmpBodyView;
          if (_stmt.isNull(_columnIndexOfBodyView)) {
            _tmpBodyView = null;
          } else {
            _tmpBodyView = _stmt.getText(_columnIndexOfBodyView);
          }
          final Long _tmpQuotedChatId;
          if (_stmt.isNull(_columnIndexOfQuotedChatId)) {
            _tmpQuotedChatId = null;
          } else {
            _tmpQuotedChatId = _stmt.getLong(_columnIndexOfQuotedChatId);
          }
          final Long _tmpQuotedMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedMessageId)) {
            _tmpQuotedMessageId = null;
          } else {
            _tmpQuotedMessageId = _stmt.getLong(_columnIndexOfQuotedMessageId);
          }
          final Long _tmpQuotedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfQuotedSmscMessageId)) {
            _tmpQuotedSmscMessageId = null;
          } else {
            _tmpQuotedSmscMessageId = _stmt.getLong(_columnIndexOfQuotedSmscMessageId);
          }
          final String _tmpQuotedText;
          if (_stmt.isNull(_columnIndexOfQuotedText)) {
            _tmpQuotedText = null;
          } else {
            _tmpQuotedText = _stmt.getText(_columnIndexOfQuotedText);
          }
          final boolean _tmpIsForwardedMessage;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForwardedMessage));
          _tmpIsForwardedMessage = _tmp_10 != 0;
          final String _tmpForwardedSenderMsisdn;
          if (_stmt.isNull(_columnIndexOfForwardedSenderMsisdn)) {
            _tmpForwardedSenderMsisdn = null;
          } else {
            _tmpForwardedSenderMsisdn = _stmt.getText(_columnIndexOfForwardedSenderMsisdn);
          }
          final Long _tmpForwardedChatId;
          if (_stmt.isNull(_columnIndexOfForwardedChatId)) {
            _tmpForwardedChatId = null;
          } else {
            _tmpForwardedChatId = _stmt.getLong(_columnIndexOfForwardedChatId);
          }
          final Long _tmpForwardedMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedMessageId)) {
            _tmpForwardedMessageId = null;
          } else {
            _tmpForwardedMessageId = _stmt.getLong(_columnIndexOfForwardedMessageId);
          }
          final Long _tmpForwardedSmscMessageId;
          if (_stmt.isNull(_columnIndexOfForwardedSmscMessageId)) {
            _tmpForwardedSmscMessageId = null;
          } else {
            _tmpForwardedSmscMessageId = _stmt.getLong(_columnIndexOfForwardedSmscMessageId);
          }
          _item = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
          final boolean _tmpIsVisible;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _tmpIsVisible = _tmp_11 != 0;
          _item.setVisible(_tmpIsVisible);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<MessageMinMaxIndexDTO> getMinMaxIndex(final long chatId) {
    final String _sql = "SELECT min(messageIndex) AS min, max(messageIndex) AS max, chatId FROM Message WHERE chatId = ? AND messageIndex IS NOT NULL AND smscMessageId IS NOT NULL";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final int _columnIndexOfMin = 0;
        final int _columnIndexOfMax = 1;
        final int _columnIndexOfChatId = 2;
        final MessageMinMaxIndexDTO _result;
        if (_stmt.step()) {
          final long _tmpMin;
          _tmpMin = _stmt.getLong(_columnIndexOfMin);
          final long _tmpMax;
          _tmpMax = _stmt.getLong(_columnIndexOfMax);
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          _result = new MessageMinMaxIndexDTO(_tmpMin,_tmpMax,_tmpChatId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<Long> getMaxBackendMessageIndex(final long chatId,
      final MessageChannel excludedChannel) {
    final String _sql = "SELECT MAX(messageIndex) FROM Message WHERE chatId = ? AND (channel IS NULL OR channel != ?) AND smscMessageId IS NOT NULL";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        final String _tmp = __messageChannelConverter.fromMessageChannel(excludedChannel);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp_1;
          if (_stmt.isNull(0)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(0);
          }
          _result = _tmp_1;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<ChatCountersDTO> getChatMessageCounters(final long chatId) {
    final String _sql = "SELECT ifnull(sum(existence = 'deleted'), 0) AS cntDeleted, ifnull(sum(status IN ('delivered', 'read', 'delivery_error')), 0) AS cntFinal, ifnull(sum(status = 'read'), 0) AS cntRead FROM Message WHERE chatId = ? AND messageIndex IS NOT NULL";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final int _columnIndexOfCntDeleted = 0;
        final int _columnIndexOfCntFinal = 1;
        final int _columnIndexOfCntRead = 2;
        final ChatCountersDTO _result;
        if (_stmt.step()) {
          final long _tmpCntDeleted;
          _tmpCntDeleted = _stmt.getLong(_columnIndexOfCntDeleted);
          final long _tmpCntFinal;
          _tmpCntFinal = _stmt.getLong(_columnIndexOfCntFinal);
          final long _tmpCntRead;
          _tmpCntRead = _stmt.getLong(_columnIndexOfCntRead);
          _result = new ChatCountersDTO(_tmpCntDeleted,_tmpCntFinal,_tmpCntRead);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Long getLastUnreadMessageIndex(final long chatId) {
    final String _sql = "SELECT DISTINCT messageIndex FROM Message WHERE chatId = ? AND isIncoming = 1 AND status IS NOT 'read' ORDER BY messageIndex DESC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final Long _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Boolean> isMessageVisible(final Long localId) {
    final String _sql = "SELECT IFNULL((SELECT isVisible FROM Message WHERE localId = ?), 1)";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (localId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, localId);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getChatUnreadMessagesCount(final long chatId) {
    final String _sql = "SELECT COUNT(*) FROM Message WHERE chatId = ? AND isIncoming = 1 AND status IS NOT 'read'";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateMessageStatus(final long chatId, final long messageIndex,
      final MessageStatus status) {
    final String _sql = "UPDATE Message SET status = ? WHERE status != 'unknown' AND messageIndex = ? AND chatId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageStatusConverter.fromMessageStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageIndex);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, chatId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int update1(final long chatId, final long messageIndex, final Long readUnixTimestampInMs,
      final Long deliveredUnixTimestampInMs, final Long sentUnixTimestampInMs,
      final MessageStatus status, final Short serviceMessageId) {
    final String _sql = "UPDATE Message SET readUnixTimestampInMs = ?, deliveredUnixTimestampInMs = ?, sentUnixTimestampInMs = ?, status = ?, serviceMessageId = ? WHERE (status != 'unknown' OR status != ?) AND messageIndex = ? AND chatId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (readUnixTimestampInMs == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, readUnixTimestampInMs);
        }
        _argIndex = 2;
        if (deliveredUnixTimestampInMs == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, deliveredUnixTimestampInMs);
        }
        _argIndex = 3;
        if (sentUnixTimestampInMs == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, sentUnixTimestampInMs);
        }
        _argIndex = 4;
        final String _tmp = __messageStatusConverter.fromMessageStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 5;
        if (serviceMessageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, serviceMessageId);
        }
        _argIndex = 6;
        final String _tmp_1 = __messageStatusConverter.fromMessageStatus(status);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        _argIndex = 7;
        _stmt.bindLong(_argIndex, messageIndex);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, chatId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateExistence(final long chatId, final long messageIndex,
      final MessageExistence existence, final MessageExistence exExists) {
    final String _sql = "UPDATE Message SET existence = ? WHERE messageIndex = ? AND chatId = ? AND existence IN (?)";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageExistenceConverter.fromMessageExistence(existence);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageIndex);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 4;
        final String _tmp_1 = __messageExistenceConverter.fromMessageExistence(exExists);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateMessageFileInfo(final long smscMessageId, final String fileOriginalLocalPath,
      final String filePreviewLocalPath) {
    final String _sql = "UPDATE Message SET fileLocalPath = ?, filePreviewLocalPath = ? WHERE smscMessageId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (fileOriginalLocalPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fileOriginalLocalPath);
        }
        _argIndex = 2;
        if (filePreviewLocalPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filePreviewLocalPath);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, smscMessageId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateMessageFileInfo(final long smscMessageId, final String filePreviewLocalPath) {
    final String _sql = "UPDATE Message SET filePreviewLocalPath = ? WHERE smscMessageId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (filePreviewLocalPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filePreviewLocalPath);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, smscMessageId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateMessageFileInfo(final long smscMessageId, final String fileName,
      final Long fileSize, final String fileUri, final String fileLocalPath,
      final String filePreviewUri, final String filePreviewLocalPath) {
    final String _sql = "UPDATE Message SET fileName = ?, fileSize = ?, fileUri = ?, fileLocalPath = ?, filePreviewUri = ?, filePreviewLocalPath = ? WHERE smscMessageId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (fileName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fileName);
        }
        _argIndex = 2;
        if (fileSize == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, fileSize);
        }
        _argIndex = 3;
        if (fileUri == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fileUri);
        }
        _argIndex = 4;
        if (fileLocalPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fileLocalPath);
        }
        _argIndex = 5;
        if (filePreviewUri == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filePreviewUri);
        }
        _argIndex = 6;
        if (filePreviewLocalPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filePreviewLocalPath);
        }
        _argIndex = 7;
        _stmt.bindLong(_argIndex, smscMessageId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateMessageFileInfo(final long smscMessageId, final String fileName,
      final Long fileSize, final String fileLocalPath) {
    final String _sql = "UPDATE Message SET fileName = ?, fileSize = ?, fileLocalPath = ? WHERE smscMessageId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (fileName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fileName);
        }
        _argIndex = 2;
        if (fileSize == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, fileSize);
        }
        _argIndex = 3;
        if (fileLocalPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fileLocalPath);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, smscMessageId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int setAllMessagesStatusRead(final long chatId, final MessageStatus status) {
    final String _sql = "UPDATE Message SET status = ? WHERE (chatId = ?)";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageStatusConverter.fromMessageStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateStatusReadForMessages(final long chatId, final long messageIndex,
      final MessageStatus status) {
    final String _sql = "UPDATE Message SET status = ? WHERE (chatId = ?) AND messageIndex = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageStatusConverter.fromMessageStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, messageIndex);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateMessagesStatusQuery(final long chatId, final List<Long> indexes,
      final MessageStatus status) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE Message SET status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE chatId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND messageIndex IN (");
    final int _inputSize = indexes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageStatusConverter.fromMessageStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 3;
        for (Long _item : indexes) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int setMessageFileDownloadStatus(final long smscMessageId, final long fileId,
      final MessageFileDownloadStatus newDownloadStatus) {
    final String _sql = "UPDATE Message SET fileId = ?, fileDownloadStatus = ? WHERE smscMessageId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 2;
        final String _tmp = __messageFileDownloadStatusConverter.fromMessageFileDownloadStatus(newDownloadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, smscMessageId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int setMessageFileUploadStatus(final long smscMessageId,
      final MessageFileUploadStatus fileUploadStatus) {
    final String _sql = "UPDATE Message SET fileUploadStatus = ? WHERE smscMessageId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageFileUploadStatusConverter.fromMessageChannel(fileUploadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, smscMessageId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateFirstInUnreadForNextMessage(final long chatId, final long prevMessageId,
      final MessageStatus status) {
    final String _sql = "UPDATE Message SET status = ? WHERE messageIndex <= ? AND chatId = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __messageStatusConverter.fromMessageStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, prevMessageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, chatId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteAllMessagesInChatsQuery(final List<Long> chatIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM Message WHERE chatId IN (");
    final int _inputSize = chatIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : chatIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteMessage(final long messageIndex, final long chatId) {
    final String _sql = "DELETE FROM Message WHERE chatId = ? AND messageIndex = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageIndex);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
