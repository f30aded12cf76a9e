/*
 * Stores and reads per-chat summary rows in the ChatInfo SQLite table through Room, and implements
 * the ChatInfoDao contract on top of one RoomDatabase. Writes take one of three routes: entity
 * adapters for whole-row insert, update and delete; shared single-column UPDATE statements for
 * targeted changes; or statements built per call for variable-length argument lists. Reads map
 * cursor rows back into ChatInfo, with an embedded LastMessageDTO, through the converter fields,
 * either synchronously or wrapped in RxJava Single and Observable sources. Every write runs inside
 * a begin/success/end transaction, so a failing statement leaves the table unchanged.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.converters.BotTypeConverter;
import ru.mivitra.components.coredata.converters.ChatTypeConverter;
import ru.mivitra.components.coredata.converters.MessageChannelConverter;
import ru.mivitra.components.coredata.converters.MessageExistenceConverter;
import ru.mivitra.components.coredata.converters.MessageFileDownloadStatusConverter;
import ru.mivitra.components.coredata.converters.MessageFileTypeConverter;
import ru.mivitra.components.coredata.converters.MessageFileUploadStatusConverter;
import ru.mivitra.components.coredata.converters.MessageStatusConverter;
import ru.mivitra.components.coredata.converters.MsisdnListConverter;
import ru.mivitra.components.coredata.dto.contacts.ChatParticipantsDto;
import ru.mivitra.components.coredata.entity.ChatInfo;
import ru.mivitra.components.coredata.entity.ChatType;
import ru.mivitra.components.coredata.entity.Message;
import ru.mivitra.components.coredata.entity.MessageChannel;
import ru.mivitra.components.coredata.entity.MessageExistence;
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus;
import ru.mivitra.components.coredata.entity.MessageFileType;
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus;
import ru.mivitra.components.coredata.entity.MessageStatus;
import ru.mivitra.torronor.shared.android.bot.config.BotType;

/**
 * Room implementation of ChatInfoDao; one instance is bound to one RoomDatabase, and all
 * statements, adapters and converters it holds are created once in the constructor and reused by
 * every call.
 */
public final class ChatInfoDao_Impl implements ChatInfoDao {
  /**
   * The database every statement is compiled against and every transaction is opened on; readers
   * also pass it to RxRoom so observable queries can watch ChatInfo for invalidation.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ChatInfo rows with INSERT OR REPLACE, so inserting a chatId that already exists
   * replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<ChatInfo> __insertionAdapterOfChatInfo;

  /**
   * Deletes rows keyed only on chatId, so the other fields of the ChatInfo passed in play no part
   * in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ChatInfo> __deletionAdapterOfChatInfo;

  /**
   * Rewrites every column of an existing row matched by chatId; a ChatInfo whose chatId has no row
   * changes nothing and adds 0 to the count.
   */
  private final EntityDeletionOrUpdateAdapter<ChatInfo> __updateAdapterOfChatInfo;

  /**
   * Each SharedSQLiteStatement field below holds one fixed UPDATE or DELETE; its SQL is compiled
   * on first acquire and the compiled statement is handed out again on later calls that do not
   * overlap.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetReplaceHindex;

  private final SharedSQLiteStatement __preparedStmtOfSetLastTypingText;

  private final SharedSQLiteStatement __preparedStmtOfSetLastQuotedMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatAvatarPath;

  /**
   * Sets the unread counter and four of the five last-message columns in one statement, leaving
   * lastMessageexistence as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatCounterAndLastMessageInfo;

  private final SharedSQLiteStatement __preparedStmtOfSetChatHindex;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatBotCounterAndLastMessageInfo;

  /**
   * Conditional update that touches the row only when the new last-message values differ from the
   * stored ones, so its affected-row count tells the caller whether anything changed.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatLastMessageInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatCounterInfo;

  /**
   * Flag setters that write a fixed 1 rather than a bound value, so they can mark a chat but never
   * clear the mark.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDeleted;

  private final SharedSQLiteStatement __preparedStmtOfSetLeaved;

  private final SharedSQLiteStatement __preparedStmtOfSetLastCompletelyVisibleLocalId;

  /**
   * Single-row delete by chatId with the id bound directly, unlike the deletion adapter, which
   * reads it out of a ChatInfo object.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatInfo;

  /**
   * Unconditional delete of every ChatInfo row, used by clear().
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfSetReadHindex;

  private final SharedSQLiteStatement __preparedStmtOfSetFinalHindex;

  private final SharedSQLiteStatement __preparedStmtOfSetDeletedHindex;

  /**
   * Converter instances turn enum and list fields into the text stored in columns and back; a
   * converter that returns null makes the caller bind SQL NULL.
   */
  private final ChatTypeConverter __chatTypeConverter = new ChatTypeConverter();

  /**
   * Shared by administratorsMsisdn and participantsMsisdn, so both list columns use the same text
   * encoding and decode through the same fromString.
   */
  private final MsisdnListConverter __msisdnListConverter = new MsisdnListConverter();

  private final BotTypeConverter __botTypeConverter = new BotTypeConverter();

  /**
   * Used for the lastMessagefileType column here and for the fileType column of Message rows read
   * by getLastQuotedMessage.
   */
  private final MessageFileTypeConverter __messageFileTypeConverter = new MessageFileTypeConverter();

  private final MessageExistenceConverter __messageExistenceConverter = new MessageExistenceConverter();

  /**
   * The channel, status, upload and download converters serve only getLastQuotedMessage, which
   * maps Message rows rather than ChatInfo rows.
   */
  private final MessageChannelConverter __messageChannelConverter = new MessageChannelConverter();

  private final MessageStatusConverter __messageStatusConverter = new MessageStatusConverter();

  private final MessageFileUploadStatusConverter __messageFileUploadStatusConverter = new MessageFileUploadStatusConverter();

  private final MessageFileDownloadStatusConverter __messageFileDownloadStatusConverter = new MessageFileDownloadStatusConverter();

  /**
   * Builds every adapter and shared statement against the same database; only the SQL-producing
   * objects are created here, and compilation waits until each statement is first acquired.
   */
  public ChatInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatInfo = new EntityInsertionAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholder order must match the bind positions below one-for-one: 34
        // placeholders, with the embedded last message flattened into the five
        // lastMessage-prefixed columns at positions 30 to 34.
        return "INSERT OR REPLACE INTO `ChatInfo` (`isVisible`,`chatId`,`chatType`,`chatTitle`,`chatDescription`,`ownerMsisdn`,`administratorsMsisdn`,`historyIndex`,`readHindex`,`deletedHindex`,`finalHindex`,`replaceHindex`,`msgLastIndex`,`msgStartIndex`,`lastCompletelyVisibleLocalId`,`unreadMessagesCount`,`isLeaved`,`isDeleted`,`participantsMsisdn`,`participantsCount`,`avatarUri`,`backendAvatarId`,`isChatBot`,`chatBotType`,`chatBotInfo`,`createdLocally`,`creationDate`,`lastTypingText`,`lastQuotedMessageId`,`lastMessageisIncoming`,`lastMessagebody`,`lastMessagefileType`,`lastMessagedeliveredDate`,`lastMessageexistence`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        // Primitive booleans are stored as 1 or 0, and readers rebuild them with a nonzero test,
        // so any nonzero value reads back as true.
        final int _tmp;
        _tmp = value.isVisible() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getChatId());
        // The enum goes through its converter first; a null converter result is bound as NULL, and
        // readers pass that NULL back through the converter's fromString.
        final String _tmp_1 = __chatTypeConverter.fromChatType(value.getChatType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getChatTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatTitle());
        }
        if (value.getChatDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChatDescription());
        }
        if (value.getOwnerMsisdn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOwnerMsisdn());
        }
        // The administrator list is serialized to one text value; a null result, for example from
        // a null list if the converter maps it so, becomes NULL in the column.
        final String _tmp_2 = __msisdnListConverter.fromMsisdnList(value.getAdministratorsMsisdn());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // The seven history and index counters are primitive longs, always bound as numbers and
        // never NULL, so readers fetch them with getLong without a null check.
        stmt.bindLong(8, value.getHistoryIndex());
        stmt.bindLong(9, value.getReadHindex());
        stmt.bindLong(10, value.getDeletedHindex());
        stmt.bindLong(11, value.getFinalHindex());
        stmt.bindLong(12, value.getReplaceHindex());
        stmt.bindLong(13, value.getMsgLastIndex());
        stmt.bindLong(14, value.getMsgStartIndex());
        // Nullable Long ids keep NULL in the column for a missing value, and readers test isNull
        // before getLong so absence survives the round trip.
        if (value.getLastCompletelyVisibleLocalId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLastCompletelyVisibleLocalId());
        }
        stmt.bindLong(16, value.getUnreadMessagesCount());
        final int _tmp_3;
        _tmp_3 = value.isLeaved() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final String _tmp_5 = __msisdnListConverter.fromMsisdnList(value.getParticipantsMsisdn());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        stmt.bindLong(20, value.getParticipantsCount());
        if (value.getAvatarUri() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatarUri());
        }
        if (value.getBackendAvatarId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getBackendAvatarId());
        }
        // isChatBot is a three-state Boolean: null binds NULL, true binds 1, false binds 0;
        // getChatWithBot relies on this by matching isChatBot=1 only.
        final Integer _tmp_6;
        if (value.isChatBot() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isChatBot() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_6);
        }
        final String _tmp_7 = __botTypeConverter.fromChatBotType(value.getChatBotType());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        if (value.getChatBotInfo() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getChatBotInfo());
        }
        final int _tmp_8;
        _tmp_8 = value.getCreatedLocally() ? 1 : 0;
        stmt.bindLong(26, _tmp_8);
        stmt.bindLong(27, value.getCreationDate());
        if (value.getLastTypingText() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLastTypingText());
        }
        if (value.getLastQuotedMessageId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getLastQuotedMessageId());
        }
        // The embedded LastMessageDTO has no table of its own; its fields are flattened into the
        // five lastMessage-prefixed columns of the same row.
        final LastMessageDTO _tmpLastMessage = value.getLastMessage();
        if (_tmpLastMessage != null) {
          final Integer _tmp_9;
          if (_tmpLastMessage.isIncoming() == null) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _tmpLastMessage.isIncoming() ? 1 : 0;
          }
          if (_tmp_9 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmp_9);
          }
          if (_tmpLastMessage.getBody() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpLastMessage.getBody());
          }
          final String _tmp_10 = __messageFileTypeConverter.fromMessageFileType(_tmpLastMessage.getFileType());
          if (_tmp_10 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_10);
          }
          // deliveredDate is a primitive long, so whenever a last message exists this column is
          // non-null, and ORDER BY lastMessagedeliveredDate in the list queries ranks it.
          stmt.bindLong(33, _tmpLastMessage.getDeliveredDate());
          final String _tmp_11 = __messageExistenceConverter.fromMessageExistence(_tmpLastMessage.getExistence());
          if (_tmp_11 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_11);
          }
        } else {
          // A missing last message writes NULL into all five columns, which is exactly the
          // all-NULL pattern the readers turn back into a null LastMessageDTO.
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
      }
    };
    this.__deletionAdapterOfChatInfo = new EntityDeletionOrUpdateAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // The key used for deletion is chatId, so chatId is the entity's primary key.
        return "DELETE FROM `ChatInfo` WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        // Only the key is bound; every other field of the passed ChatInfo is ignored.
        stmt.bindLong(1, value.getChatId());
      }
    };
    this.__updateAdapterOfChatInfo = new EntityDeletionOrUpdateAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites all 34 columns; a constraint violation aborts the statement,
        // and since updateChatInfos runs in one transaction, the whole batch rolls back.
        return "UPDATE OR ABORT `ChatInfo` SET `isVisible` = ?,`chatId` = ?,`chatType` = ?,`chatTitle` = ?,`chatDescription` = ?,`ownerMsisdn` = ?,`administratorsMsisdn` = ?,`historyIndex` = ?,`readHindex` = ?,`deletedHindex` = ?,`finalHindex` = ?,`replaceHindex` = ?,`msgLastIndex` = ?,`msgStartIndex` = ?,`lastCompletelyVisibleLocalId` = ?,`unreadMessagesCount` = ?,`isLeaved` = ?,`isDeleted` = ?,`participantsMsisdn` = ?,`participantsCount` = ?,`avatarUri` = ?,`backendAvatarId` = ?,`isChatBot` = ?,`chatBotType` = ?,`chatBotInfo` = ?,`createdLocally` = ?,`creationDate` = ?,`lastTypingText` = ?,`lastQuotedMessageId` = ?,`lastMessageisIncoming` = ?,`lastMessagebody` = ?,`lastMessagefileType` = ?,`lastMessagedeliveredDate` = ?,`lastMessageexistence` = ? WHERE `chatId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        final int _tmp;
        _tmp = value.isVisible() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // chatId is also written into its own column; because the WHERE clause matches the same
        // value, the key never changes through this path.
        stmt.bindLong(2, value.getChatId());
        final String _tmp_1 = __chatTypeConverter.fromChatType(value.getChatType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getChatTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatTitle());
        }
        if (value.getChatDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChatDescription());
        }
        if (value.getOwnerMsisdn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOwnerMsisdn());
        }
        final String _tmp_2 = __msisdnListConverter.fromMsisdnList(value.getAdministratorsMsisdn());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.getHistoryIndex());
        stmt.bindLong(9, value.getReadHindex());
        stmt.bindLong(10, value.getDeletedHindex());
        stmt.bindLong(11, value.getFinalHindex());
        stmt.bindLong(12, value.getReplaceHindex());
        stmt.bindLong(13, value.getMsgLastIndex());
        stmt.bindLong(14, value.getMsgStartIndex());
        if (value.getLastCompletelyVisibleLocalId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLastCompletelyVisibleLocalId());
        }
        stmt.bindLong(16, value.getUnreadMessagesCount());
        final int _tmp_3;
        _tmp_3 = value.isLeaved() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final String _tmp_5 = __msisdnListConverter.fromMsisdnList(value.getParticipantsMsisdn());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        stmt.bindLong(20, value.getParticipantsCount());
        if (value.getAvatarUri() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatarUri());
        }
        if (value.getBackendAvatarId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getBackendAvatarId());
        }
        final Integer _tmp_6;
        if (value.isChatBot() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isChatBot() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_6);
        }
        final String _tmp_7 = __botTypeConverter.fromChatBotType(value.getChatBotType());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        if (value.getChatBotInfo() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getChatBotInfo());
        }
        final int _tmp_8;
        _tmp_8 = value.getCreatedLocally() ? 1 : 0;
        stmt.bindLong(26, _tmp_8);
        stmt.bindLong(27, value.getCreationDate());
        if (value.getLastTypingText() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLastTypingText());
        }
        if (value.getLastQuotedMessageId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getLastQuotedMessageId());
        }
        final LastMessageDTO _tmpLastMessage = value.getLastMessage();
        if (_tmpLastMessage != null) {
          final Integer _tmp_9;
          if (_tmpLastMessage.isIncoming() == null) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _tmpLastMessage.isIncoming() ? 1 : 0;
          }
          if (_tmp_9 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmp_9);
          }
          if (_tmpLastMessage.getBody() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpLastMessage.getBody());
          }
          final String _tmp_10 = __messageFileTypeConverter.fromMessageFileType(_tmpLastMessage.getFileType());
          if (_tmp_10 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_10);
          }
          stmt.bindLong(33, _tmpLastMessage.getDeliveredDate());
          final String _tmp_11 = __messageExistenceConverter.fromMessageExistence(_tmpLastMessage.getExistence());
          if (_tmp_11 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_11);
          }
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // Position 35 is the WHERE chatId, bound after the 34 SET values to match the order of
        // placeholders in the query.
        stmt.bindLong(35, value.getChatId());
      }
    };
    // Parameter order in these single-purpose statements is value first and chatId second, and the
    // matching methods bind in that same order.
    this.__preparedStmtOfSetReplaceHindex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET replaceHindex = ? WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastTypingText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET lastTypingText=? WHERE chatId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastQuotedMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET lastQuotedMessageId = ? WHERE chatId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatAvatarPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lowercase chatinfo still refers to ChatInfo, because SQLite table and column names are
        // case-insensitive.
        final String _query = "UPDATE chatinfo set avatarUri = ? where chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatCounterAndLastMessageInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // lastMessageIsIncoming and lastMessageFileType differ in case from the entity columns,
        // which works because SQLite matches column names case-insensitively; lastMessageexistence
        // is not in the SET list and keeps its old value.
        final String _query = "UPDATE ChatInfo SET unreadMessagesCount = ?,\n                lastMessagebody = ?,\n                 lastMessageIsIncoming = ?,\n                 lastMessageFileType = ?,\n                 lastMessageDeliveredDate = ?\n            WHERE chatId = ?\n            ";
        return _query;
      }
    };
    this.__preparedStmtOfSetChatHindex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET historyIndex = ? WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatBotCounterAndLastMessageInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same update as the counter statement above, with chatBotInfo added as the sixth
        // parameter, so chatId moves to position 7.
        final String _query = "UPDATE ChatInfo SET unreadMessagesCount = ?,\n                lastMessagebody = ?,\n                 lastMessageIsIncoming = ?,\n                 lastMessageFileType = ?,\n                 lastMessageDeliveredDate = ?,\n                 chatBotInfo = ?\n            WHERE chatId = ?\n            ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatLastMessageInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS NOT compares with NULL treated as an ordinary value, so the row is updated only when
        // at least one of the four columns differs; for example, stored body NULL with new body
        // NULL counts as equal.
        final String _query = "UPDATE ChatInfo\n                    SET\n                         lastMessagebody = ?,\n                         lastMessageIsIncoming = ?,\n                         lastMessageFileType = ?,\n                         lastMessageDeliveredDate = ?\n                    WHERE chatId = ? AND\n                    (  lastMessagebody IS NOT ?\n                    OR lastMessageIsIncoming IS NOT ?\n                    OR lastMessageFileType IS NOT ?\n                    OR lastMessageDeliveredDate IS NOT ?\n                    )\n            ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatCounterInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET unreadMessagesCount = ? WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks the chat deleted without removing the row, so it can still be read by id; only
        // deleteChatInfo, deleteItems or the deleteChats methods remove rows.
        final String _query = "UPDATE ChatInfo SET isDeleted = 1 WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLeaved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET isLeaved = 1 WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastCompletelyVisibleLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET lastCompletelyVisibleLocalId = ? WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one row by id bound directly, returning 0 when no such chat exists.
        final String _query = "DELETE FROM ChatInfo WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row goes, including chats hidden with isVisible = 0.
        final String _query = "DELETE FROM ChatInfo";
        return _query;
      }
    };
    this.__preparedStmtOfSetReadHindex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET readHindex=? WHERE chatId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFinalHindex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET finalHindex=? WHERE chatId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeletedHindex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatInfo SET deletedHindex=? WHERE chatId=?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertChatInfos(final List<ChatInfo> items) {
    // Refuses to run inside a coroutine-suspending transaction, then inserts the batch in one
    // transaction so either every row is written or none is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per item in list order; because of OR REPLACE, an item whose chatId
      // already exists replaces that row and still gets an id.
      final List<Long> _result = __insertionAdapterOfChatInfo.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<ChatInfo> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item and returns the summed changed-row counts;
      // for example, three items of which one chatId is absent give 2.
      _total += __deletionAdapterOfChatInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateChatInfos(final List<ChatInfo> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums changed rows across the batch; a ChatInfo whose chatId is not in the table
      // contributes 0, and the batch is not failed for it.
      _total += __updateAdapterOfChatInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteChats(final List<Long> chatsList) {
    // Runs the interface's default implementation inside one transaction
    __db.beginTransaction();
    try {
      // The default implementation receives this DAO as its receiver, so its own DAO calls run
      // inside the transaction opened here and commit or roll back together.
      final int _result = ChatInfoDao.DefaultImpls.deleteChats(ChatInfoDao_Impl.this, chatsList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setReplaceHindex(final long chatId, final long replaceHindex) {
    // Every targeted setter follows the same order: check for a suspending transaction, acquire
    // the shared statement, bind, run in a transaction, then end the transaction and release.
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when no other call holds it, and a fresh one
    // otherwise, so parallel callers do not overwrite each other's bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReplaceHindex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, replaceHindex);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    // Binding happens before the transaction opens; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the update back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, and in finally, so a
      // failed update still returns it for reuse.
      __preparedStmtOfSetReplaceHindex.release(_stmt);
    }
  }

  @Override
  public void setLastTypingText(final long chatId, final String last) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastTypingText.acquire();
    int _argIndex = 1;
    // A null text clears the stored typing text to NULL, and getLastTypingText later reads that
    // row through COALESCE.
    if (last == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, last);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastTypingText.release(_stmt);
    }
  }

  @Override
  public void setLastQuotedMessage(final long chatId, final Long messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastQuotedMessage.acquire();
    int _argIndex = 1;
    // A null id clears the stored quote, and getLastQuotedMessage then joins nothing for this
    // chat.
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, messageId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastQuotedMessage.release(_stmt);
    }
  }

  @Override
  public void updateChatAvatarPath(final long chatId, final String avatarPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatAvatarPath.acquire();
    int _argIndex = 1;
    // A null path clears avatarUri; the readers return that column as a plain nullable String.
    if (avatarPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatarPath);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChatAvatarPath.release(_stmt);
    }
  }

  @Override
  public void updateChatCounterAndLastMessageInfo(final long chatId, final long unreadMessagesCount,
      final Boolean isIncoming, final String body, final MessageFileType fileType,
      final long deliveredDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatCounterAndLastMessageInfo.acquire();
    int _argIndex = 1;
    // Bind positions follow the SET list (count, body, incoming, fileType, date, then chatId), not
    // the order of the Java parameters, where isIncoming comes before body.
    _stmt.bindLong(_argIndex, unreadMessagesCount);
    _argIndex = 2;
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 3;
    // Three-state Boolean: null becomes NULL and true or false become 1 or 0, the same encoding
    // the entity adapters use for lastMessageisIncoming.
    final Integer _tmp;
    if (isIncoming == null) {
      _tmp = null;
    } else {
      _tmp = isIncoming ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    // The file type is converted to text before binding; a null converter result stores NULL in
    // lastMessagefileType.
    final String _tmp_1 = __messageFileTypeConverter.fromMessageFileType(fileType);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, deliveredDate);
    _argIndex = 6;
    // chatId is bound last, for the WHERE placeholder; an unknown chatId updates nothing and,
    // since the return is void, gives no signal.
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChatCounterAndLastMessageInfo.release(_stmt);
    }
  }

  @Override
  public void setChatHindex(final long chatId, final long historyIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetChatHindex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, historyIndex);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetChatHindex.release(_stmt);
    }
  }

  @Override
  public void updateChatBotCounterAndLastMessageInfo(final long chatId,
      final long unreadMessagesCount, final Boolean isIncoming, final String body,
      final MessageFileType fileType, final long deliveredDate, final String chatBotInfo) {
    __db.assertNotSuspendingTransaction();
    // Same binding scheme as updateChatCounterAndLastMessageInfo, with chatBotInfo inserted at
    // position 6.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatBotCounterAndLastMessageInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unreadMessagesCount);
    _argIndex = 2;
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 3;
    final Integer _tmp;
    if (isIncoming == null) {
      _tmp = null;
    } else {
      _tmp = isIncoming ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final String _tmp_1 = __messageFileTypeConverter.fromMessageFileType(fileType);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, deliveredDate);
    _argIndex = 6;
    // A null chatBotInfo clears the column rather than leaving the previous value in place.
    if (chatBotInfo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatBotInfo);
    }
    _argIndex = 7;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChatBotCounterAndLastMessageInfo.release(_stmt);
    }
  }

  @Override
  public int updateChatLastMessageInfo(final long chatId, final Boolean isIncoming,
      final String body, final MessageFileType fileType, final long deliveredDate) {
    // Returns the number of rows changed: 1 when the chat exists and any of the four values
    // differs, 0 when the chat is absent or every value already matches.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatLastMessageInfo.acquire();
    int _argIndex = 1;
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 2;
    final Integer _tmp;
    if (isIncoming == null) {
      _tmp = null;
    } else {
      _tmp = isIncoming ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = __messageFileTypeConverter.fromMessageFileType(fileType);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, deliveredDate);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, chatId);
    // Positions 6 to 9 feed the IS NOT comparisons and receive the same body, incoming, file type
    // and date again, because each SQL placeholder is bound separately even when the value
    // repeats.
    _argIndex = 6;
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 7;
    final Integer _tmp_2;
    if (isIncoming == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isIncoming ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 8;
    final String _tmp_3 = __messageFileTypeConverter.fromMessageFileType(fileType);
    if (_tmp_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 9;
    _stmt.bindLong(_argIndex, deliveredDate);
    __db.beginTransaction();
    try {
      // Worked case: stored (body "a", incoming 1, fileType NULL, date 100) and call with the same
      // four values gives 0; changing only the date to 101 gives 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChatLastMessageInfo.release(_stmt);
    }
  }

  @Override
  public void updateChatCounterInfo(final long chatId, final long unreadMessagesCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatCounterInfo.acquire();
    int _argIndex = 1;
    // Overwrites the counter with an absolute value rather than adding to it, so callers pass the
    // final count.
    _stmt.bindLong(_argIndex, unreadMessagesCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChatCounterInfo.release(_stmt);
    }
  }

  @Override
  public int setDeleted(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDeleted.release(_stmt);
    }
  }

  @Override
  public int setLeaved(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLeaved.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLeaved.release(_stmt);
    }
  }

  @Override
  public int setLastCompletelyVisibleLocalId(final long chatId, final Long messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastCompletelyVisibleLocalId.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, messageId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastCompletelyVisibleLocalId.release(_stmt);
    }
  }

  @Override
  public int deleteChatInfo(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatInfo.release(_stmt);
    }
  }

  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void setReadHindex(final long chatId, final long readHindex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadHindex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readHindex);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReadHindex.release(_stmt);
    }
  }

  @Override
  public void setFinalHindex(final long chatId, final long finalHindex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFinalHindex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, finalHindex);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetFinalHindex.release(_stmt);
    }
  }

  @Override
  public void setDeletedHindex(final long chatId, final long deletedHindex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeletedHindex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, deletedHindex);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDeletedHindex.release(_stmt);
    }
  }

  @Override
  public ChatInfo getChatInfo(final long chatId) {
    final String _sql = "SELECT * FROM ChatInfo WHERE chatId = ? LIMIT 1";
    // RoomSQLiteQuery.acquire draws a query object with one argument slot from Room's pool; it
    // must be released in finally so the pool entry is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it and without a cancellation signal; the cursor is closed
    // in finally even when mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once per query; getColumnIndexOrThrow fails loudly
      // if the schema lacks a column rather than reading a wrong one.
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
      final int _cursorIndexOfChatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chatDescription");
      final int _cursorIndexOfOwnerMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerMsisdn");
      final int _cursorIndexOfAdministratorsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "administratorsMsisdn");
      final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
      final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
      final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
      final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
      final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
      final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
      final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
      final int _cursorIndexOfLastCompletelyVisibleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletelyVisibleLocalId");
      final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
      final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfParticipantsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsMsisdn");
      final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
      final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
      final int _cursorIndexOfChatBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotInfo");
      final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfLastTypingText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTypingText");
      final int _cursorIndexOfLastQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuotedMessageId");
      final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
      final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
      final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageexistence");
      final ChatInfo _result;
      // LIMIT 1 plus moveToFirst means at most one row is mapped; an empty cursor skips straight
      // to the null result.
      if(_cursor.moveToFirst()) {
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final ChatType _tmpChatType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChatType);
        // Text comes back through the converter's fromString, so a NULL column yields whatever the
        // converter returns for null.
        _tmpChatType = __chatTypeConverter.fromString(_tmp);
        final String _tmpChatTitle;
        _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
        final String _tmpChatDescription;
        _tmpChatDescription = _cursor.getString(_cursorIndexOfChatDescription);
        final String _tmpOwnerMsisdn;
        _tmpOwnerMsisdn = _cursor.getString(_cursorIndexOfOwnerMsisdn);
        final List<String> _tmpAdministratorsMsisdn;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAdministratorsMsisdn);
        _tmpAdministratorsMsisdn = __msisdnListConverter.fromString(_tmp_1);
        final long _tmpHistoryIndex;
        _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
        final long _tmpReadHindex;
        _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
        final long _tmpDeletedHindex;
        _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
        final long _tmpFinalHindex;
        _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
        final long _tmpReplaceHindex;
        _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
        final long _tmpMsgLastIndex;
        _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
        final long _tmpMsgStartIndex;
        _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
        final Long _tmpLastCompletelyVisibleLocalId;
        // Nullable numeric columns are tested with isNull first, since getLong cannot express
        // absence and would hide a NULL.
        if (_cursor.isNull(_cursorIndexOfLastCompletelyVisibleLocalId)) {
          _tmpLastCompletelyVisibleLocalId = null;
        } else {
          _tmpLastCompletelyVisibleLocalId = _cursor.getLong(_cursorIndexOfLastCompletelyVisibleLocalId);
        }
        final long _tmpUnreadMessagesCount;
        _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
        final boolean _tmpIsLeaved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLeaved);
        // Any nonzero integer counts as true, matching the 1/0 encoding used when writing.
        _tmpIsLeaved = _tmp_2 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_3 != 0;
        final List<String> _tmpParticipantsMsisdn;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfParticipantsMsisdn);
        _tmpParticipantsMsisdn = __msisdnListConverter.fromString(_tmp_4);
        final int _tmpParticipantsCount;
        _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
        final String _tmpAvatarUri;
        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final Boolean _tmpIsChatBot;
        final Integer _tmp_5;
        // Restores the three-state Boolean: NULL gives null, 0 gives false and anything else gives
        // true.
        if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsChatBot);
        }
        if (_tmp_5 == null) {
          _tmpIsChatBot = null;
        } else {
          _tmpIsChatBot = _tmp_5 != 0;
        }
        final BotType _tmpChatBotType;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfChatBotType);
        _tmpChatBotType = __botTypeConverter.fromString(_tmp_6);
        final String _tmpChatBotInfo;
        _tmpChatBotInfo = _cursor.getString(_cursorIndexOfChatBotInfo);
        final boolean _tmpCreatedLocally;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCreatedLocally);
        _tmpCreatedLocally = _tmp_7 != 0;
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final String _tmpLastTypingText;
        _tmpLastTypingText = _cursor.getString(_cursorIndexOfLastTypingText);
        final Long _tmpLastQuotedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastQuotedMessageId)) {
          _tmpLastQuotedMessageId = null;
        } else {
          _tmpLastQuotedMessageId = _cursor.getLong(_cursorIndexOfLastQuotedMessageId);
        }
        final LastMessageDTO _tmpLastMessage;
        // The embedded last message is null only when all five of its columns are NULL; if any one
        // is set, the DTO is built and the remaining NULL columns pass through as nulls or
        // converter defaults.
        if ( ! (_cursor.isNull(_cursorIndexOfIsIncoming) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfExistence))) {
          final Boolean _tmpIsIncoming;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsIncoming);
          }
          if (_tmp_8 == null) {
            _tmpIsIncoming = null;
          } else {
            _tmpIsIncoming = _tmp_8 != 0;
          }
          final String _tmpBody;
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
          final MessageFileType _tmpFileType;
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfFileType);
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_9);
          final long _tmpDeliveredDate;
          // deliveredDate is a primitive long in the DTO, so it is read without a null check.
          _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
          final MessageExistence _tmpExistence;
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfExistence);
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_10);
          _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,_tmpExistence);
        } else {
          _tmpLastMessage = null;
        }
        // Constructor argument order differs from the column order: the last-message DTO comes
        // after msgStartIndex and before lastCompletelyVisibleLocalId, so any change to the
        // ChatInfo constructor must be reflected here.
        _result = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,_tmpChatDescription,_tmpOwnerMsisdn,_tmpAdministratorsMsisdn,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,_tmpLastCompletelyVisibleLocalId,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,_tmpParticipantsMsisdn,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,_tmpChatBotInfo,_tmpCreatedLocally,_tmpCreationDate,_tmpLastTypingText,_tmpLastQuotedMessageId);
        // isVisible is not a constructor argument and is applied through its setter after
        // construction; without this line every mapped chat would keep the constructor's default
        // visibility.
        _result.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<ChatInfo> getChatInfoAsSingle(final long chatId) {
    final String _sql = "SELECT * FROM ChatInfo WHERE chatId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    // The query is bound now, but the cursor is opened only when a subscriber subscribes, on
    // whatever scheduler runs the subscription; each subscription reruns the same bound query.
    return RxRoom.createSingle(new Callable<ChatInfo>() {
      @Override
      public ChatInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfChatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chatDescription");
          final int _cursorIndexOfOwnerMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerMsisdn");
          final int _cursorIndexOfAdministratorsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "administratorsMsisdn");
          final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
          final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
          final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
          final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
          final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
          final int _cursorIndexOfLastCompletelyVisibleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletelyVisibleLocalId");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfParticipantsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsMsisdn");
          final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
          final int _cursorIndexOfChatBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotInfo");
          final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfLastTypingText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTypingText");
          final int _cursorIndexOfLastQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuotedMessageId");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
          final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
          final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageexistence");
          final ChatInfo _result;
          if(_cursor.moveToFirst()) {
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final ChatType _tmpChatType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChatType);
            _tmpChatType = __chatTypeConverter.fromString(_tmp);
            final String _tmpChatTitle;
            _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            final String _tmpChatDescription;
            _tmpChatDescription = _cursor.getString(_cursorIndexOfChatDescription);
            final String _tmpOwnerMsisdn;
            _tmpOwnerMsisdn = _cursor.getString(_cursorIndexOfOwnerMsisdn);
            final List<String> _tmpAdministratorsMsisdn;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAdministratorsMsisdn);
            _tmpAdministratorsMsisdn = __msisdnListConverter.fromString(_tmp_1);
            final long _tmpHistoryIndex;
            _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
            final long _tmpReadHindex;
            _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
            final long _tmpDeletedHindex;
            _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
            final long _tmpFinalHindex;
            _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final long _tmpMsgLastIndex;
            _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
            final long _tmpMsgStartIndex;
            _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
            final Long _tmpLastCompletelyVisibleLocalId;
            if (_cursor.isNull(_cursorIndexOfLastCompletelyVisibleLocalId)) {
              _tmpLastCompletelyVisibleLocalId = null;
            } else {
              _tmpLastCompletelyVisibleLocalId = _cursor.getLong(_cursorIndexOfLastCompletelyVisibleLocalId);
            }
            final long _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
            final boolean _tmpIsLeaved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLeaved);
            _tmpIsLeaved = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final List<String> _tmpParticipantsMsisdn;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfParticipantsMsisdn);
            _tmpParticipantsMsisdn = __msisdnListConverter.fromString(_tmp_4);
            final int _tmpParticipantsCount;
            _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final Boolean _tmpIsChatBot;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsChatBot);
            }
            if (_tmp_5 == null) {
              _tmpIsChatBot = null;
            } else {
              _tmpIsChatBot = _tmp_5 != 0;
            }
            final BotType _tmpChatBotType;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfChatBotType);
            _tmpChatBotType = __botTypeConverter.fromString(_tmp_6);
            final String _tmpChatBotInfo;
            _tmpChatBotInfo = _cursor.getString(_cursorIndexOfChatBotInfo);
            final boolean _tmpCreatedLocally;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            _tmpCreatedLocally = _tmp_7 != 0;
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final String _tmpLastTypingText;
            _tmpLastTypingText = _cursor.getString(_cursorIndexOfLastTypingText);
            final Long _tmpLastQuotedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastQuotedMessageId)) {
              _tmpLastQuotedMessageId = null;
            } else {
              _tmpLastQuotedMessageId = _cursor.getLong(_cursorIndexOfLastQuotedMessageId);
            }
            final LastMessageDTO _tmpLastMessage;
            if ( ! (_cursor.isNull(_cursorIndexOfIsIncoming) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfExistence))) {
              final Boolean _tmpIsIncoming;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsIncoming);
              }
              if (_tmp_8 == null) {
                _tmpIsIncoming = null;
              } else {
                _tmpIsIncoming = _tmp_8 != 0;
              }
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              final MessageFileType _tmpFileType;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfFileType);
              _tmpFileType = __messageFileTypeConverter.fromString(_tmp_9);
              final long _tmpDeliveredDate;
              _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
              final MessageExistence _tmpExistence;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfExistence);
              _tmpExistence = __messageExistenceConverter.fromString(_tmp_10);
              _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,_tmpExistence);
            } else {
              _tmpLastMessage = null;
            }
            _result = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,_tmpChatDescription,_tmpOwnerMsisdn,_tmpAdministratorsMsisdn,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,_tmpLastCompletelyVisibleLocalId,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,_tmpParticipantsMsisdn,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,_tmpChatBotInfo,_tmpCreatedLocally,_tmpCreationDate,_tmpLastTypingText,_tmpLastQuotedMessageId);
            _result.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an absent chat becomes an error naming the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the bound query must survive for later
          // subscriptions; it is released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query back to Room once the callable itself is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<ChatInfo> getChatInfoAsObservable(final long chatId) {
    final String _sql = "SELECT * FROM ChatInfo WHERE chatId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    // Naming ChatInfo as the observed table is what triggers re-runs; writes to other tables, even
    // Message, do not refresh this stream.
    return RxRoom.createObservable(__db, false, new String[]{"ChatInfo"}, new Callable<ChatInfo>() {
      @Override
      public ChatInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfChatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chatDescription");
          final int _cursorIndexOfOwnerMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerMsisdn");
          final int _cursorIndexOfAdministratorsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "administratorsMsisdn");
          final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
          final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
          final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
          final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
          final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
          final int _cursorIndexOfLastCompletelyVisibleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletelyVisibleLocalId");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfParticipantsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsMsisdn");
          final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
          final int _cursorIndexOfChatBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotInfo");
          final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfLastTypingText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTypingText");
          final int _cursorIndexOfLastQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuotedMessageId");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
          final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
          final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageexistence");
          final ChatInfo _result;
          if(_cursor.moveToFirst()) {
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final ChatType _tmpChatType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChatType);
            _tmpChatType = __chatTypeConverter.fromString(_tmp);
            final String _tmpChatTitle;
            _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            final String _tmpChatDescription;
            _tmpChatDescription = _cursor.getString(_cursorIndexOfChatDescription);
            final String _tmpOwnerMsisdn;
            _tmpOwnerMsisdn = _cursor.getString(_cursorIndexOfOwnerMsisdn);
            final List<String> _tmpAdministratorsMsisdn;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAdministratorsMsisdn);
            _tmpAdministratorsMsisdn = __msisdnListConverter.fromString(_tmp_1);
            final long _tmpHistoryIndex;
            _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
            final long _tmpReadHindex;
            _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
            final long _tmpDeletedHindex;
            _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
            final long _tmpFinalHindex;
            _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final long _tmpMsgLastIndex;
            _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
            final long _tmpMsgStartIndex;
            _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
            final Long _tmpLastCompletelyVisibleLocalId;
            if (_cursor.isNull(_cursorIndexOfLastCompletelyVisibleLocalId)) {
              _tmpLastCompletelyVisibleLocalId = null;
            } else {
              _tmpLastCompletelyVisibleLocalId = _cursor.getLong(_cursorIndexOfLastCompletelyVisibleLocalId);
            }
            final long _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
            final boolean _tmpIsLeaved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLeaved);
            _tmpIsLeaved = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final List<String> _tmpParticipantsMsisdn;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfParticipantsMsisdn);
            _tmpParticipantsMsisdn = __msisdnListConverter.fromString(_tmp_4);
            final int _tmpParticipantsCount;
            _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final Boolean _tmpIsChatBot;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsChatBot);
            }
            if (_tmp_5 == null) {
              _tmpIsChatBot = null;
            } else {
              _tmpIsChatBot = _tmp_5 != 0;
            }
            final BotType _tmpChatBotType;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfChatBotType);
            _tmpChatBotType = __botTypeConverter.fromString(_tmp_6);
            final String _tmpChatBotInfo;
            _tmpChatBotInfo = _cursor.getString(_cursorIndexOfChatBotInfo);
            final boolean _tmpCreatedLocally;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            _tmpCreatedLocally = _tmp_7 != 0;
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final String _tmpLastTypingText;
            _tmpLastTypingText = _cursor.getString(_cursorIndexOfLastTypingText);
            final Long _tmpLastQuotedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastQuotedMessageId)) {
              _tmpLastQuotedMessageId = null;
            } else {
              _tmpLastQuotedMessageId = _cursor.getLong(_cursorIndexOfLastQuotedMessageId);
            }
            final LastMessageDTO _tmpLastMessage;
            if ( ! (_cursor.isNull(_cursorIndexOfIsIncoming) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfExistence))) {
              final Boolean _tmpIsIncoming;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsIncoming);
              }
              if (_tmp_8 == null) {
                _tmpIsIncoming = null;
              } else {
                _tmpIsIncoming = _tmp_8 != 0;
              }
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              final MessageFileType _tmpFileType;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfFileType);
              _tmpFileType = __messageFileTypeConverter.fromString(_tmp_9);
              final long _tmpDeliveredDate;
              _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
              final MessageExistence _tmpExistence;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfExistence);
              _tmpExistence = __messageExistenceConverter.fromString(_tmp_10);
              _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,_tmpExistence);
            } else {
              _tmpLastMessage = null;
            }
            _result = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,_tmpChatDescription,_tmpOwnerMsisdn,_tmpAdministratorsMsisdn,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,_tmpLastCompletelyVisibleLocalId,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,_tmpParticipantsMsisdn,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,_tmpChatBotInfo,_tmpCreatedLocally,_tmpCreationDate,_tmpLastTypingText,_tmpLastQuotedMessageId);
            _result.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
          } else {
            _result = null;
          }
          // A missing row returns null from the callable, which RxRoom does not pass on as an
          // item, so subscribers see no emission instead of a null value.
          return _result;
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
  public Observable<List<ChatInfo>> getChatInfoAsObservableAsList(final long chatId) {
    final String _sql = "SELECT * FROM ChatInfo WHERE chatId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return RxRoom.createObservable(__db, false, new String[]{"ChatInfo"}, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfChatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chatDescription");
          final int _cursorIndexOfOwnerMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerMsisdn");
          final int _cursorIndexOfAdministratorsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "administratorsMsisdn");
          final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
          final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
          final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
          final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
          final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
          final int _cursorIndexOfLastCompletelyVisibleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletelyVisibleLocalId");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfParticipantsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsMsisdn");
          final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
          final int _cursorIndexOfChatBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotInfo");
          final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfLastTypingText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTypingText");
          final int _cursorIndexOfLastQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuotedMessageId");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
          final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
          final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageexistence");
          // Capacity is sized from the cursor count, which is 0 or 1 here.
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final ChatType _tmpChatType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChatType);
            _tmpChatType = __chatTypeConverter.fromString(_tmp);
            final String _tmpChatTitle;
            _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            final String _tmpChatDescription;
            _tmpChatDescription = _cursor.getString(_cursorIndexOfChatDescription);
            final String _tmpOwnerMsisdn;
            _tmpOwnerMsisdn = _cursor.getString(_cursorIndexOfOwnerMsisdn);
            final List<String> _tmpAdministratorsMsisdn;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAdministratorsMsisdn);
            _tmpAdministratorsMsisdn = __msisdnListConverter.fromString(_tmp_1);
            final long _tmpHistoryIndex;
            _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
            final long _tmpReadHindex;
            _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
            final long _tmpDeletedHindex;
            _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
            final long _tmpFinalHindex;
            _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final long _tmpMsgLastIndex;
            _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
            final long _tmpMsgStartIndex;
            _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
            final Long _tmpLastCompletelyVisibleLocalId;
            if (_cursor.isNull(_cursorIndexOfLastCompletelyVisibleLocalId)) {
              _tmpLastCompletelyVisibleLocalId = null;
            } else {
              _tmpLastCompletelyVisibleLocalId = _cursor.getLong(_cursorIndexOfLastCompletelyVisibleLocalId);
            }
            final long _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
            final boolean _tmpIsLeaved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLeaved);
            _tmpIsLeaved = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final List<String> _tmpParticipantsMsisdn;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfParticipantsMsisdn);
            _tmpParticipantsMsisdn = __msisdnListConverter.fromString(_tmp_4);
            final int _tmpParticipantsCount;
            _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final Boolean _tmpIsChatBot;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsChatBot);
            }
            if (_tmp_5 == null) {
              _tmpIsChatBot = null;
            } else {
              _tmpIsChatBot = _tmp_5 != 0;
            }
            final BotType _tmpChatBotType;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfChatBotType);
            _tmpChatBotType = __botTypeConverter.fromString(_tmp_6);
            final String _tmpChatBotInfo;
            _tmpChatBotInfo = _cursor.getString(_cursorIndexOfChatBotInfo);
            final boolean _tmpCreatedLocally;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            _tmpCreatedLocally = _tmp_7 != 0;
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final String _tmpLastTypingText;
            _tmpLastTypingText = _cursor.getString(_cursorIndexOfLastTypingText);
            final Long _tmpLastQuotedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastQuotedMessageId)) {
              _tmpLastQuotedMessageId = null;
            } else {
              _tmpLastQuotedMessageId = _cursor.getLong(_cursorIndexOfLastQuotedMessageId);
            }
            final LastMessageDTO _tmpLastMessage;
            if ( ! (_cursor.isNull(_cursorIndexOfIsIncoming) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfExistence))) {
              final Boolean _tmpIsIncoming;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsIncoming);
              }
              if (_tmp_8 == null) {
                _tmpIsIncoming = null;
              } else {
                _tmpIsIncoming = _tmp_8 != 0;
              }
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              final MessageFileType _tmpFileType;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfFileType);
              _tmpFileType = __messageFileTypeConverter.fromString(_tmp_9);
              final long _tmpDeliveredDate;
              _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
              final MessageExistence _tmpExistence;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfExistence);
              _tmpExistence = __messageExistenceConverter.fromString(_tmp_10);
              _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,_tmpExistence);
            } else {
              _tmpLastMessage = null;
            }
            _item = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,_tmpChatDescription,_tmpOwnerMsisdn,_tmpAdministratorsMsisdn,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,_tmpLastCompletelyVisibleLocalId,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,_tmpParticipantsMsisdn,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,_tmpChatBotInfo,_tmpCreatedLocally,_tmpCreationDate,_tmpLastTypingText,_tmpLastQuotedMessageId);
            _item.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
            _result.add(_item);
          }
          return _result;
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
  public List<ChatInfo> getAllChatInfos() {
    // Ordering example: chat A delivered at 200, chat B at 100 and chat C with a NULL date and
    // creationDate 300 give A, B, C, because SQLite sorts NULL lowest and DESC puts it last;
    // creationDate and then historyIndex break ties.
    final String _sql = "\n"
            + "            SELECT chatId, chatType, chatTitle, historyIndex,\n"
            + "                msgLastIndex, msgStartIndex, isLeaved, isDeleted, unreadMessagesCount,\n"
            + "                lastMessagebody, lastMessagedeliveredDate, lastMessagefileType, lastMessageisIncoming,\n"
            + "                participantsCount, avatarUri, backendAvatarId, isChatBot, chatBotType,\n"
            + "                replaceHindex, readHindex, deletedHindex, finalHindex, createdLocally, isVisible, creationDate\n"
            + "            FROM ChatInfo\n"
            + "            WHERE isVisible = 1\n"
            + "            ORDER BY lastMessagedeliveredDate DESC, creationDate DESC,  historyIndex DESC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
      final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
      final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
      final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
      final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
      final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
      final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
      final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
      final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
      final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
      final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
      final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
      final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
      final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatInfo _item;
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final ChatType _tmpChatType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChatType);
        _tmpChatType = __chatTypeConverter.fromString(_tmp);
        final String _tmpChatTitle;
        _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
        final long _tmpHistoryIndex;
        _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
        final long _tmpMsgLastIndex;
        _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
        final long _tmpMsgStartIndex;
        _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
        final boolean _tmpIsLeaved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaved);
        _tmpIsLeaved = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        final long _tmpUnreadMessagesCount;
        _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
        final int _tmpParticipantsCount;
        _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
        final String _tmpAvatarUri;
        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final Boolean _tmpIsChatBot;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsChatBot);
        }
        if (_tmp_3 == null) {
          _tmpIsChatBot = null;
        } else {
          _tmpIsChatBot = _tmp_3 != 0;
        }
        final BotType _tmpChatBotType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfChatBotType);
        _tmpChatBotType = __botTypeConverter.fromString(_tmp_4);
        final long _tmpReplaceHindex;
        _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
        final long _tmpReadHindex;
        _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
        final long _tmpDeletedHindex;
        _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
        final long _tmpFinalHindex;
        _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
        final boolean _tmpCreatedLocally;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCreatedLocally);
        _tmpCreatedLocally = _tmp_5 != 0;
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final LastMessageDTO _tmpLastMessage;
        // Only four last-message columns are selected, so the all-NULL test checks those four;
        // lastMessageexistence is not part of this projection.
        if ( ! (_cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfIsIncoming))) {
          final String _tmpBody;
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
          final long _tmpDeliveredDate;
          _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
          final MessageFileType _tmpFileType;
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfFileType);
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_6);
          final Boolean _tmpIsIncoming;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsIncoming);
          }
          if (_tmp_7 == null) {
            _tmpIsIncoming = null;
          } else {
            _tmpIsIncoming = _tmp_7 != 0;
          }
          // Existence is passed as null because its column was not selected, even when the stored
          // row has a value.
          _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,null);
        } else {
          _tmpLastMessage = null;
        }
        // The nulls fill fields outside the projection: description, owner, administrators, last
        // visible id, participants list, bot info, typing text and quoted id; code using these
        // list items must not rely on those fields.
        _item = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,null,null,null,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,null,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,null,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,null,_tmpCreatedLocally,_tmpCreationDate,null,null);
        _item.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<ChatInfo> getChatWithBot() {
    // LIMIT 1 with no ORDER BY means that when several bot chats exist, SQLite decides which one
    // is returned.
    final String _sql = "SELECT * FROM ChatInfo WHERE isChatBot=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<ChatInfo>() {
      @Override
      public ChatInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfChatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chatDescription");
          final int _cursorIndexOfOwnerMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerMsisdn");
          final int _cursorIndexOfAdministratorsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "administratorsMsisdn");
          final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
          final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
          final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
          final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
          final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
          final int _cursorIndexOfLastCompletelyVisibleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletelyVisibleLocalId");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfParticipantsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsMsisdn");
          final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
          final int _cursorIndexOfChatBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotInfo");
          final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfLastTypingText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTypingText");
          final int _cursorIndexOfLastQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuotedMessageId");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
          final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
          final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageexistence");
          final ChatInfo _result;
          if(_cursor.moveToFirst()) {
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final ChatType _tmpChatType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChatType);
            _tmpChatType = __chatTypeConverter.fromString(_tmp);
            final String _tmpChatTitle;
            _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            final String _tmpChatDescription;
            _tmpChatDescription = _cursor.getString(_cursorIndexOfChatDescription);
            final String _tmpOwnerMsisdn;
            _tmpOwnerMsisdn = _cursor.getString(_cursorIndexOfOwnerMsisdn);
            final List<String> _tmpAdministratorsMsisdn;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAdministratorsMsisdn);
            _tmpAdministratorsMsisdn = __msisdnListConverter.fromString(_tmp_1);
            final long _tmpHistoryIndex;
            _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
            final long _tmpReadHindex;
            _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
            final long _tmpDeletedHindex;
            _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
            final long _tmpFinalHindex;
            _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final long _tmpMsgLastIndex;
            _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
            final long _tmpMsgStartIndex;
            _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
            final Long _tmpLastCompletelyVisibleLocalId;
            if (_cursor.isNull(_cursorIndexOfLastCompletelyVisibleLocalId)) {
              _tmpLastCompletelyVisibleLocalId = null;
            } else {
              _tmpLastCompletelyVisibleLocalId = _cursor.getLong(_cursorIndexOfLastCompletelyVisibleLocalId);
            }
            final long _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
            final boolean _tmpIsLeaved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLeaved);
            _tmpIsLeaved = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final List<String> _tmpParticipantsMsisdn;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfParticipantsMsisdn);
            _tmpParticipantsMsisdn = __msisdnListConverter.fromString(_tmp_4);
            final int _tmpParticipantsCount;
            _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final Boolean _tmpIsChatBot;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsChatBot);
            }
            if (_tmp_5 == null) {
              _tmpIsChatBot = null;
            } else {
              _tmpIsChatBot = _tmp_5 != 0;
            }
            final BotType _tmpChatBotType;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfChatBotType);
            _tmpChatBotType = __botTypeConverter.fromString(_tmp_6);
            final String _tmpChatBotInfo;
            _tmpChatBotInfo = _cursor.getString(_cursorIndexOfChatBotInfo);
            final boolean _tmpCreatedLocally;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            _tmpCreatedLocally = _tmp_7 != 0;
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final String _tmpLastTypingText;
            _tmpLastTypingText = _cursor.getString(_cursorIndexOfLastTypingText);
            final Long _tmpLastQuotedMessageId;
            if (_cursor.isNull(_cursorIndexOfLastQuotedMessageId)) {
              _tmpLastQuotedMessageId = null;
            } else {
              _tmpLastQuotedMessageId = _cursor.getLong(_cursorIndexOfLastQuotedMessageId);
            }
            final LastMessageDTO _tmpLastMessage;
            if ( ! (_cursor.isNull(_cursorIndexOfIsIncoming) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfExistence))) {
              final Boolean _tmpIsIncoming;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsIncoming);
              }
              if (_tmp_8 == null) {
                _tmpIsIncoming = null;
              } else {
                _tmpIsIncoming = _tmp_8 != 0;
              }
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              final MessageFileType _tmpFileType;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfFileType);
              _tmpFileType = __messageFileTypeConverter.fromString(_tmp_9);
              final long _tmpDeliveredDate;
              _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
              final MessageExistence _tmpExistence;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfExistence);
              _tmpExistence = __messageExistenceConverter.fromString(_tmp_10);
              _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,_tmpExistence);
            } else {
              _tmpLastMessage = null;
            }
            _result = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,_tmpChatDescription,_tmpOwnerMsisdn,_tmpAdministratorsMsisdn,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,_tmpLastCompletelyVisibleLocalId,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,_tmpParticipantsMsisdn,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,_tmpChatBotInfo,_tmpCreatedLocally,_tmpCreationDate,_tmpLastTypingText,_tmpLastQuotedMessageId);
            _result.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
          } else {
            _result = null;
          }
          // A Single cannot carry null, so the absence of a bot chat surfaces as an error that
          // subscribers must handle.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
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
  public Observable<List<ChatInfo>> getAllChatInfosAsObservable() {
    final String _sql = "\n"
            + "            SELECT chatId, chatType, chatTitle, historyIndex,\n"
            + "                msgLastIndex, msgStartIndex, isLeaved, isDeleted, unreadMessagesCount,\n"
            + "                lastMessagebody, lastMessagedeliveredDate, lastMessagefileType, lastMessageisIncoming,\n"
            + "                participantsCount, avatarUri, backendAvatarId, isChatBot, chatBotType,\n"
            + "                replaceHindex, readHindex, deletedHindex, finalHindex, createdLocally, isVisible, creationDate\n"
            + "            FROM ChatInfo\n"
            + "            WHERE isVisible = 1\n"
            + "            ORDER BY lastMessagedeliveredDate DESC, creationDate DESC,  historyIndex DESC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"ChatInfo"}, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
          final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
          final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
          final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
          final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
          final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
          final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
          final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
          final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final ChatType _tmpChatType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChatType);
            _tmpChatType = __chatTypeConverter.fromString(_tmp);
            final String _tmpChatTitle;
            _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            final long _tmpHistoryIndex;
            _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
            final long _tmpMsgLastIndex;
            _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
            final long _tmpMsgStartIndex;
            _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
            final boolean _tmpIsLeaved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaved);
            _tmpIsLeaved = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final long _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
            final int _tmpParticipantsCount;
            _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final Boolean _tmpIsChatBot;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsChatBot);
            }
            if (_tmp_3 == null) {
              _tmpIsChatBot = null;
            } else {
              _tmpIsChatBot = _tmp_3 != 0;
            }
            final BotType _tmpChatBotType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfChatBotType);
            _tmpChatBotType = __botTypeConverter.fromString(_tmp_4);
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final long _tmpReadHindex;
            _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
            final long _tmpDeletedHindex;
            _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
            final long _tmpFinalHindex;
            _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
            final boolean _tmpCreatedLocally;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            _tmpCreatedLocally = _tmp_5 != 0;
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final LastMessageDTO _tmpLastMessage;
            if ( ! (_cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfIsIncoming))) {
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              final long _tmpDeliveredDate;
              _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
              final MessageFileType _tmpFileType;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfFileType);
              _tmpFileType = __messageFileTypeConverter.fromString(_tmp_6);
              final Boolean _tmpIsIncoming;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsIncoming);
              }
              if (_tmp_7 == null) {
                _tmpIsIncoming = null;
              } else {
                _tmpIsIncoming = _tmp_7 != 0;
              }
              _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,null);
            } else {
              _tmpLastMessage = null;
            }
            _item = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,null,null,null,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,null,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,null,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,null,_tmpCreatedLocally,_tmpCreationDate,null,null);
            _item.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
            _result.add(_item);
          }
          return _result;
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
  public Observable<List<ChatInfo>> getAllChatInfosChatBotFirstAsObservable(final ChatType chatType,
      final String participantsMsisdnPattern) {
    // The CASE assigns sort key 1 to matching rows and 2 to all others, so matches come first and
    // each group keeps the date, creationDate and historyIndex ordering; LIKE here is
    // case-insensitive for ASCII.
    final String _sql = "\n"
            + "            SELECT chatId, chatType, chatTitle, historyIndex,\n"
            + "                msgLastIndex, msgStartIndex, isLeaved, isDeleted, unreadMessagesCount,\n"
            + "                lastMessagebody, lastMessagedeliveredDate, lastMessagefileType, lastMessageisIncoming,\n"
            + "                participantsCount, avatarUri, backendAvatarId, isChatBot, chatBotType,\n"
            + "                replaceHindex, readHindex, deletedHindex, finalHindex, createdLocally, isVisible, creationDate\n"
            + "            FROM ChatInfo\n"
            + "            WHERE isVisible = 1\n"
            + "            ORDER BY \n"
            + "                CASE\n"
            + "                    WHEN (chatType = ? AND participantsMsisdn LIKE ?) THEN 1\n"
            + "                    ELSE 2\n"
            + "                 END,\n"
            + "            lastMessagedeliveredDate DESC, creationDate DESC,  historyIndex DESC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null converter result is bound as NULL, and chatType = NULL is never true in SQL, so every
    // row gets key 2 and the list falls back to plain date order; a null pattern has the same
    // effect.
    final String _tmp = __chatTypeConverter.fromChatType(chatType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (participantsMsisdnPattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, participantsMsisdnPattern);
    }
    // The two arguments are fixed when the Observable is created; every re-run on a table change
    // reuses them.
    return RxRoom.createObservable(__db, false, new String[]{"ChatInfo"}, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
          final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
          final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
          final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
          final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
          final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
          final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
          final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
          final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final ChatType _tmpChatType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChatType);
            _tmpChatType = __chatTypeConverter.fromString(_tmp);
            final String _tmpChatTitle;
            _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            final long _tmpHistoryIndex;
            _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
            final long _tmpMsgLastIndex;
            _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
            final long _tmpMsgStartIndex;
            _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
            final boolean _tmpIsLeaved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaved);
            _tmpIsLeaved = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final long _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
            final int _tmpParticipantsCount;
            _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final Boolean _tmpIsChatBot;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsChatBot);
            }
            if (_tmp_3 == null) {
              _tmpIsChatBot = null;
            } else {
              _tmpIsChatBot = _tmp_3 != 0;
            }
            final BotType _tmpChatBotType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfChatBotType);
            _tmpChatBotType = __botTypeConverter.fromString(_tmp_4);
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final long _tmpReadHindex;
            _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
            final long _tmpDeletedHindex;
            _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
            final long _tmpFinalHindex;
            _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
            final boolean _tmpCreatedLocally;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            _tmpCreatedLocally = _tmp_5 != 0;
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final LastMessageDTO _tmpLastMessage;
            if ( ! (_cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfIsIncoming))) {
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              final long _tmpDeliveredDate;
              _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
              final MessageFileType _tmpFileType;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfFileType);
              _tmpFileType = __messageFileTypeConverter.fromString(_tmp_6);
              final Boolean _tmpIsIncoming;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsIncoming);
              }
              if (_tmp_7 == null) {
                _tmpIsIncoming = null;
              } else {
                _tmpIsIncoming = _tmp_7 != 0;
              }
              _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,null);
            } else {
              _tmpLastMessage = null;
            }
            _item = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,null,null,null,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,null,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,null,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,null,_tmpCreatedLocally,_tmpCreationDate,null,null);
            _item.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
            _result.add(_item);
          }
          return _result;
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
  public Observable<List<ChatInfo>> getAllChatInfosChatBotFirstAsObservable2() {
    // isChatbot resolves to the isChatBot column because SQLite names are case-insensitive; DESC
    // orders 1, then 0, then NULL last; unlike the other list queries, creationDate is not a
    // tie-breaker here.
    final String _sql = "\n"
            + "            SELECT chatId, chatType, chatTitle, historyIndex,\n"
            + "                msgLastIndex, msgStartIndex, isLeaved, isDeleted, unreadMessagesCount,\n"
            + "                lastMessagebody, lastMessagedeliveredDate, lastMessagefileType, lastMessageisIncoming,\n"
            + "                participantsCount, avatarUri, backendAvatarId, isChatBot, chatBotType,\n"
            + "                replaceHindex, readHindex, deletedHindex, finalHindex, createdLocally, isVisible, creationDate\n"
            + "            FROM ChatInfo\n"
            + "            WHERE isVisible = 1\n"
            + "            ORDER BY isChatbot DESC, lastMessagedeliveredDate DESC, historyIndex DESC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"ChatInfo"}, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
          final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
          final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
          final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
          final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
          final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
          final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
          final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
          final int _cursorIndexOfReplaceHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
          final int _cursorIndexOfReadHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
          final int _cursorIndexOfDeletedHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
          final int _cursorIndexOfFinalHindex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
          final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final ChatType _tmpChatType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChatType);
            _tmpChatType = __chatTypeConverter.fromString(_tmp);
            final String _tmpChatTitle;
            _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
            final long _tmpHistoryIndex;
            _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
            final long _tmpMsgLastIndex;
            _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
            final long _tmpMsgStartIndex;
            _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
            final boolean _tmpIsLeaved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLeaved);
            _tmpIsLeaved = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final long _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
            final int _tmpParticipantsCount;
            _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final Boolean _tmpIsChatBot;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsChatBot);
            }
            if (_tmp_3 == null) {
              _tmpIsChatBot = null;
            } else {
              _tmpIsChatBot = _tmp_3 != 0;
            }
            final BotType _tmpChatBotType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfChatBotType);
            _tmpChatBotType = __botTypeConverter.fromString(_tmp_4);
            final long _tmpReplaceHindex;
            _tmpReplaceHindex = _cursor.getLong(_cursorIndexOfReplaceHindex);
            final long _tmpReadHindex;
            _tmpReadHindex = _cursor.getLong(_cursorIndexOfReadHindex);
            final long _tmpDeletedHindex;
            _tmpDeletedHindex = _cursor.getLong(_cursorIndexOfDeletedHindex);
            final long _tmpFinalHindex;
            _tmpFinalHindex = _cursor.getLong(_cursorIndexOfFinalHindex);
            final boolean _tmpCreatedLocally;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCreatedLocally);
            _tmpCreatedLocally = _tmp_5 != 0;
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final LastMessageDTO _tmpLastMessage;
            if ( ! (_cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfIsIncoming))) {
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              final long _tmpDeliveredDate;
              _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
              final MessageFileType _tmpFileType;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfFileType);
              _tmpFileType = __messageFileTypeConverter.fromString(_tmp_6);
              final Boolean _tmpIsIncoming;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsIncoming);
              }
              if (_tmp_7 == null) {
                _tmpIsIncoming = null;
              } else {
                _tmpIsIncoming = _tmp_7 != 0;
              }
              _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,null);
            } else {
              _tmpLastMessage = null;
            }
            _item = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,null,null,null,_tmpHistoryIndex,_tmpReadHindex,_tmpDeletedHindex,_tmpFinalHindex,_tmpReplaceHindex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,null,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,null,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,null,_tmpCreatedLocally,_tmpCreationDate,null,null);
            _item.setVisible(_cursor.getInt(_cursorIndexOfIsVisible) != 0);
            _result.add(_item);
          }
          return _result;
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
  public Single<Long> getChatIdByMsisdnAsSingle(final List<String> msisdns,
      final ChatType chatType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT chatId FROM ChatInfo WHERE participantsMsisdn = ");
    // One placeholder is emitted per list element right after the equals sign, and the elements
    // are bound in list order starting at position 1.
    final int _inputSize = msisdns.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" AND chatType = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The chat type takes the slot after the list; for example, two msisdns give three arguments,
    // with chatType bound at position 3.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : msisdns) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Reset explicitly to size plus one so the type lands after the list no matter how the loop
    // advanced the index.
    _argIndex = 1 + _inputSize;
    final String _tmp = __chatTypeConverter.fromChatType(chatType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            // Column 0 is chatId, the only selected column; only the first matching row is read
            // even if several match.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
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
  public List<ChatParticipantsDto> getAllChatsParticipants() {
    final String _sql = "SELECT chatId, participantsMsisdn FROM ChatInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfParticipantsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsMsisdn");
      final List<ChatParticipantsDto> _result = new ArrayList<ChatParticipantsDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatParticipantsDto _item;
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final List<String> _tmpParticipantsMsisdn;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfParticipantsMsisdn);
        // The stored text is decoded with the same converter used when writing participantsMsisdn,
        // so both directions must stay in step.
        _tmpParticipantsMsisdn = __msisdnListConverter.fromString(_tmp);
        _item = new ChatParticipantsDto(_tmpChatId,_tmpParticipantsMsisdn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Long> getReplaceHindex(final long chatId) {
    final String _sql = "SELECT replaceHindex FROM ChatInfo WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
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
  public long getTotalUnreadMessageCount() {
    final String _sql = "SELECT SUM(unreadMessagesCount) FROM ChatInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The sum is read with getLong and no isNull check.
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

  @Override
  public Long getLastMessageTimestamp(final long currentChatId) {
    // MAX ignores NULL dates; for example, other chats with dates 100, NULL and 250 give 250, and
    // a table holding only the current chat gives NULL, which comes back as null.
    final String _sql = "SELECT MAX(lastMessagedeliveredDate) FROM ChatInfo WHERE chatId <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentChatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getMaxHindex() {
    final String _sql = "SELECT MAX(historyIndex) FROM ChatInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<String> getLastTypingText(final long chatId) {
    final String _sql = "SELECT COALESCE (lastTypingText, \"\") FROM ChatInfo WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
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
  public Single<List<Message>> getLastQuotedMessage(final long chatId) {
    // The link is by smscMessageId, not by Message localId; a NULL lastQuotedMessageId joins no
    // rows, and several messages sharing one smscMessageId all come back.
    final String _sql = "SELECT m.* FROM ChatInfo ci JOIN Message m ON m.smscMessageId = ci.lastQuotedMessageId WHERE ci.chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return RxRoom.createSingle(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These are Message columns, since only m.* is selected; every column of the Message
          // entity must be present or getColumnIndexOrThrow fails.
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
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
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
            // serviceMessageId is read as a Short, so the stored value is narrowed to 16 bits on
            // the way out.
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
            if (_tmp == null) {
              _tmpIsIncoming = null;
            } else {
              _tmpIsIncoming = _tmp != 0;
            }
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
            // Message constructor arguments follow the entity's declaration order, which is not
            // the cursor column order; isVisible is left out and applied below.
            _item = new Message(_tmpLocalId,_tmpChatId,_tmpMessageIndex,_tmpReplaceHindex,_tmpMessageIdForSorting,_tmpSmscMessageId,_tmpServiceMessageId,_tmpSenderUserMsisdn,_tmpRecipientUserMsisdn,_tmpIsIncoming,_tmpChannel,_tmpStatus,_tmpStatusCode,_tmpExistence,_tmpBody,_tmpFileType,_tmpFileId,_tmpFileName,_tmpFileSize,_tmpFileUri,_tmpFileLocalPath,_tmpFilePreviewId,_tmpFilePreviewUri,_tmpFilePreviewLocalPath,_tmpFileUploadStatus,_tmpFileDownloadStatus,_tmpPostUnixTimestampInMs,_tmpSentUnixTimestampInMs,_tmpDeliveredUnixTimestampInMs,_tmpReadUnixTimestampInMs,_tmpReplaceUnixTimestampInMs,_tmpPrevMessageId,_tmpShowAvatar,_tmpFirstInDay,_tmpFirstInUnread,_tmpBodyView,_tmpQuotedChatId,_tmpQuotedMessageId,_tmpQuotedSmscMessageId,_tmpQuotedText,_tmpIsForwardedMessage,_tmpForwardedSenderMsisdn,_tmpForwardedChatId,_tmpForwardedMessageId,_tmpForwardedSmscMessageId);
            final boolean _tmpIsVisible;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_11 != 0;
            // As with ChatInfo, visibility is set after construction because it is not a
            // constructor parameter.
            _item.setVisible(_tmpIsVisible);
            _result.add(_item);
          }
          // An empty list here means either no quote is set or the quoted message is no longer in
          // the Message table; the two cases are not told apart.
          return _result;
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
  public int deleteChatsSingleQuery(final List<Long> chatsList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ChatInfo WHERE chatId in(");
    // Placeholder count follows the list size; for example, [5, 9] gives "DELETE FROM ChatInfo
    // WHERE chatId in(?,?)" with 5 bound at position 1 and 9 at position 2.
    StringUtil.appendPlaceholders(_stringBuilder, chatsList.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than cached, because the SQL text changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : chatsList) {
      // A null id binds NULL, which equals no chatId under SQL comparison, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
