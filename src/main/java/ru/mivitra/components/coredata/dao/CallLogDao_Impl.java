/*
 * Reads and writes call-history rows in the SQLite table CallLogEntry through Room, converting
 * between rows and CallLogEntry or RecentCallsAndContactsDto objects. Writes go through one
 * insertion adapter and three reusable statements, each run inside its own transaction and
 * returned to its pool afterwards. Every read joins ContactsItem with a LEFT JOIN, so a call keeps
 * its row when no contact matches, and takes the callee title from the contact's display name,
 * falling back to the call's msisdn. Blocking reads return at once; the Single and Observable
 * variants bind their arguments immediately but run the query only when subscribed, and
 * getRecentCalls re-runs whenever either table changes.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.converters.CallChannelConverter;
import ru.mivitra.components.coredata.converters.CallDirectionConverter;
import ru.mivitra.components.coredata.converters.MediaTypeConverter;
import ru.mivitra.components.coredata.entity.CallChannel;
import ru.mivitra.components.coredata.entity.CallDirection;
import ru.mivitra.components.coredata.entity.CallLogEntry;
import ru.mivitra.components.coredata.entity.MediaType;
import ru.mivitra.components.coredata.provider.RecentCallsAndContactsDto;

/**
 * Implements CallLogDao against one RoomDatabase. Row-to-object mapping is written out separately
 * for each query, so a column added to CallLogEntry has to be added to the insert SQL, to bind, to
 * every SELECT list and to every constructor call.
 */
@SuppressWarnings("unchecked")
public final class CallLogDao_Impl implements CallLogDao {
  /**
   * Database that every statement and query runs against; it also owns the transactions that each
   * write method opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR IGNORE statement for a CallLogEntry; insertCallLog and
   * insertCallLogs both use it, so both write the same eleven columns in the same order.
   */
  private final EntityInsertionAdapter<CallLogEntry> __insertionAdapterOfCallLogEntry;

  /**
   * Each converter turns its enum into the string stored in its column and back. The same instance
   * is used for writing, for binding filter arguments and for reading, so a stored value and a
   * filter value are converted the same way.
   */
  private final CallChannelConverter __callChannelConverter = new CallChannelConverter();

  private final CallDirectionConverter __callDirectionConverter = new CallDirectionConverter();

  private final MediaTypeConverter __mediaTypeConverter = new MediaTypeConverter();

  /**
   * Reusable compiled statement for deleting one row by callId; every acquire needs a matching
   * release, which deleteCallLog does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCallLog;

  /**
   * Reusable statement behind setCallIsMissed; its three placeholders are filled in order as the
   * new flag, the callId, and the new flag again.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetCallIsMissed;

  /**
   * Reusable statement that empties the whole table; only clear uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only creates the adapter and the statement holders. The SQL that each createQuery returns is
   * compiled later, when the holder is first acquired, so constructing the DAO does not touch the
   * database.
   */
  public CallLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallLogEntry = new EntityInsertionAdapter<CallLogEntry>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a key or uniqueness constraint instead of raising
        // an error, so inserting a call that is already stored leaves the old row untouched. The
        // column list fixes the order of the eleven placeholders that bind fills.
        return "INSERT OR IGNORE INTO `CallLogEntry` (`callId`,`msisdn`,`calleeTitle`,`contactId`,`avatarUri`,`startTimestamp`,`duration`,`channel`,`direction`,`missedCall`,`mediaType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallLogEntry value) {
        // Placeholder indexes start at 1 and follow the column list above. Each nullable object
        // field is checked first, because a null String or Long has to be bound with bindNull
        // rather than bindString or bindLong.
        if (value.getCallId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallId());
        }
        if (value.getMsisdn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsisdn());
        }
        if (value.getCalleeTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCalleeTitle());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getContactId());
        }
        if (value.getAvatarUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatarUri());
        }
        // startTimestamp and duration are bound with bindLong and no null check, so this adapter
        // never writes NULL into those columns.
        stmt.bindLong(6, value.getStartTimestamp());
        stmt.bindLong(7, value.getDuration());
        // The enum is converted to its stored string first, and the converter's result, not the
        // enum itself, decides between bindNull and bindString.
        final String _tmp = __callChannelConverter.fromCallChannel(value.getChannel());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = __callDirectionConverter.fromDirection(value.getDirection());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // The boolean is stored as the integer 1 or 0; the readers below turn any non-zero value
        // back into true.
        final int _tmp_2 = value.getMissedCall() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // mediaType follows the same pattern as channel and direction. Stored values match the
        // string that getAllCallLogsAsSingle(MediaType) binds, because both go through
        // __mediaTypeConverter.
        final String _tmp_3 = __mediaTypeConverter.fromMediaType(value.getMediaType());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }
    };
    // Deletes by callId only; when no row matches, nothing is deleted and the caller gets 0 back.
    this.__preparedStmtOfDeleteCallLog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CallLogEntry WHERE callId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCallIsMissed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The extra missedCall<>? condition skips rows that already hold the requested value, so
        // the returned count is the number of rows that really changed. Example: for a row stored
        // with missedCall 1, a call with missed true matches the callId but fails 1<>1, so the
        // update reports 0.
        final String _query = "UPDATE CallLogEntry SET missedCall=? WHERE callId = ? AND missedCall<>? ";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of CallLogEntry is removed; ContactsItem is left
        // as it is.
        final String _query = "DELETE FROM CallLogEntry";
        return _query;
      }
    };
  }

  @Override
  public long insertCallLog(final CallLogEntry callLog) {
    // The guard runs before the transaction opens, so a call from the wrong context fails before
    // any work is done. The insert then runs in its own transaction and commits only once
    // setTransactionSuccessful is reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because it clashed with one
      // already stored.
      long _result = __insertionAdapterOfCallLogEntry.insertAndReturnId(callLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally always closes the transaction; if the insert threw, success was
      // never marked and the transaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertCallLogs(final List<CallLogEntry> callLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entries go in under one transaction, so a failure partway through rolls back the whole
      // list. Rows skipped by OR IGNORE do not count as failures. An empty list just commits an
      // empty transaction.
      __insertionAdapterOfCallLogEntry.insert(callLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCallLog(final String callId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after the transaction ends,
    // so the next caller binds it afresh.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCallLog.acquire();
    int _argIndex = 1;
    // A null callId is bound as NULL. Because callId = NULL is never true in SQL, no row is
    // deleted and 0 is returned.
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCallLog.release(_stmt);
    }
  }

  @Override
  public int setCallIsMissed(final String callId, final boolean missed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCallIsMissed.acquire();
    int _argIndex = 1;
    // The same boolean, as 1 or 0, fills placeholders 1 and 3: once as the new value and once for
    // the missedCall<>? test.
    final int _tmp = missed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // With a null callId the WHERE clause matches no row, so nothing changes and 0 is returned.
    if (callId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, callId);
    }
    _argIndex = 3;
    final int _tmp_1 = missed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    __db.beginTransaction();
    try {
      // Returns the count of rows whose flag actually flipped; 0 means the call is absent or
      // already had that value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetCallIsMissed.release(_stmt);
    }
  }

  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted; this is 0 on a table that was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public CallLogEntry getCallLog(final String callId) {
    // The LEFT JOIN keeps a call whose contactId is null or points at no ContactsItem. In that
    // case every contact column is NULL, so calleeTitle falls back to call.msisdn and avatarUri
    // becomes NULL. With a contact, the title is its displayName and the avatar is actualAvatarUri
    // if set, else acpPhotoThumbUri. The calleeTitle and avatarUri stored in the row are not
    // selected, so any values inserted there are replaced on every read.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            call.callId,\n"
            + "            call.msisdn,\n"
            + "            ifnull(contact.displayName, call.msisdn) AS calleeTitle,\n"
            + "            call.contactId,\n"
            + "            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,\n"
            + "            call.startTimestamp,\n"
            + "            call.duration,\n"
            + "            call.channel,\n"
            + "            call.direction,\n"
            + "            call.missedCall,\n"
            + "            call.mediaType\n"
            + "        \n"
            + "        FROM CallLogEntry call\n"
            + "            LEFT JOIN ContactsItem contact ON (call.contactId == contact.id)\n"
            + "        WHERE callId = ?\n"
            + "        ";
    // The pooled query object is sized for exactly one argument, to match the single placeholder;
    // it is released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; false asks for no copy of the cursor, and null
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by the names or aliases in the SELECT list, and a missing name
      // throws. An alias renamed in the SQL must therefore be renamed here too.
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfCalleeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTitle");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfMissedCall = CursorUtil.getColumnIndexOrThrow(_cursor, "missedCall");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final CallLogEntry _result;
      // Only the first row is read; any further rows with the same callId are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpCallId;
        _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpCalleeTitle;
        _tmpCalleeTitle = _cursor.getString(_cursorIndexOfCalleeTitle);
        // contactId may be NULL, so it is read into a boxed Long and checked with isNull first,
        // since getLong cannot report NULL.
        final Long _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        }
        final String _tmpAvatarUri;
        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
        final long _tmpStartTimestamp;
        // startTimestamp and duration are read with getLong and no null check, which matches the
        // adapter, since it never writes NULL there.
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final CallChannel _tmpChannel;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannel);
        // Strings read back from the row are turned into enums by the same converters that the
        // insert path uses.
        _tmpChannel = __callChannelConverter.fromString(_tmp);
        final CallDirection _tmpDirection;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
        _tmpDirection = __callDirectionConverter.fromString(_tmp_1);
        final boolean _tmpMissedCall;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMissedCall);
        // Any non-zero integer counts as missed; the adapter itself only writes 1 or 0.
        _tmpMissedCall = _tmp_2 != 0;
        final MediaType _tmpMediaType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
        _tmpMediaType = __mediaTypeConverter.fromString(_tmp_3);
        _result = new CallLogEntry(_tmpCallId,_tmpMsisdn,_tmpCalleeTitle,_tmpContactId,_tmpAvatarUri,_tmpStartTimestamp,_tmpDuration,_tmpChannel,_tmpDirection,_tmpMissedCall,_tmpMediaType);
      } else {
        // When no row matches, the method returns null rather than throwing, so callers have to
        // check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallLogEntry> getAllCallLogs() {
    // Same select and join as getCallLog, but with no filter and the newest start time first;
    // every row is loaded into memory at once.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            call.callId,\n"
            + "            call.msisdn,\n"
            + "            ifnull(contact.displayName, call.msisdn) AS calleeTitle,\n"
            + "            call.contactId,\n"
            + "            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,\n"
            + "            call.startTimestamp,\n"
            + "            call.duration,\n"
            + "            call.channel,\n"
            + "            call.direction,\n"
            + "            call.missedCall,\n"
            + "            call.mediaType\n"
            + "        \n"
            + "        FROM CallLogEntry call\n"
            + "            LEFT JOIN ContactsItem contact ON (call.contactId == contact.id)\n"
            + "        ORDER BY startTimestamp DESC\n"
            + "        ";
    // Zero argument slots, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfCalleeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTitle");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfMissedCall = CursorUtil.getColumnIndexOrThrow(_cursor, "missedCall");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<CallLogEntry> _result = new ArrayList<CallLogEntry>(_cursor.getCount());
      // moveToNext starts from before the first row, so each row is mapped exactly once, in ORDER
      // BY order.
      while(_cursor.moveToNext()) {
        final CallLogEntry _item;
        final String _tmpCallId;
        _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpCalleeTitle;
        _tmpCalleeTitle = _cursor.getString(_cursorIndexOfCalleeTitle);
        final Long _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        }
        final String _tmpAvatarUri;
        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final CallChannel _tmpChannel;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannel);
        _tmpChannel = __callChannelConverter.fromString(_tmp);
        final CallDirection _tmpDirection;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
        _tmpDirection = __callDirectionConverter.fromString(_tmp_1);
        final boolean _tmpMissedCall;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMissedCall);
        _tmpMissedCall = _tmp_2 != 0;
        final MediaType _tmpMediaType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
        _tmpMediaType = __mediaTypeConverter.fromString(_tmp_3);
        _item = new CallLogEntry(_tmpCallId,_tmpMsisdn,_tmpCalleeTitle,_tmpContactId,_tmpAvatarUri,_tmpStartTimestamp,_tmpDuration,_tmpChannel,_tmpDirection,_tmpMissedCall,_tmpMediaType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<CallLogEntry>> getAllCallLogsAsSingle(final int limit) {
    // Adds LIMIT ? to the newest-first query. In SQLite a negative limit means no upper bound, so
    // -1 returns every row, while 0 returns an empty list. A limit of 20 on a table of 50 calls
    // yields the 20 latest.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            call.callId,\n"
            + "            call.msisdn,\n"
            + "            ifnull(contact.displayName, call.msisdn) AS calleeTitle,\n"
            + "            call.contactId,\n"
            + "            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,\n"
            + "            call.startTimestamp,\n"
            + "            call.duration,\n"
            + "            call.channel,\n"
            + "            call.direction,\n"
            + "            call.missedCall,\n"
            + "            call.mediaType\n"
            + "        \n"
            + "        FROM CallLogEntry call\n"
            + "            LEFT JOIN ContactsItem contact ON (call.contactId == contact.id)\n"
            + "        ORDER BY startTimestamp DESC\n"
            + "        LIMIT ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound now, on the calling thread, so the Single carries the value given at call
    // time.
    _statement.bindLong(_argIndex, limit);
    // RxRoom.createSingle runs the callable only when the Single is subscribed, and again on each
    // new subscription, reusing the same bound statement.
    return RxRoom.createSingle(new Callable<List<CallLogEntry>>() {
      @Override
      public List<CallLogEntry> call() throws Exception {
        // The cursor is closed after each run, but the statement stays bound so that a later
        // subscription can run the query again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfCalleeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTitle");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfMissedCall = CursorUtil.getColumnIndexOrThrow(_cursor, "missedCall");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final List<CallLogEntry> _result = new ArrayList<CallLogEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallLogEntry _item;
            final String _tmpCallId;
            _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpCalleeTitle;
            _tmpCalleeTitle = _cursor.getString(_cursorIndexOfCalleeTitle);
            final Long _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final CallChannel _tmpChannel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChannel);
            _tmpChannel = __callChannelConverter.fromString(_tmp);
            final CallDirection _tmpDirection;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
            _tmpDirection = __callDirectionConverter.fromString(_tmp_1);
            final boolean _tmpMissedCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMissedCall);
            _tmpMissedCall = _tmp_2 != 0;
            final MediaType _tmpMediaType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
            _tmpMediaType = __mediaTypeConverter.fromString(_tmp_3);
            _item = new CallLogEntry(_tmpCallId,_tmpMsisdn,_tmpCalleeTitle,_tmpContactId,_tmpAvatarUri,_tmpStartTimestamp,_tmpDuration,_tmpChannel,_tmpDirection,_tmpMissedCall,_tmpMediaType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the garbage collector finalizes the callable,
      // because any subscription may still need it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<RecentCallsAndContactsDto> searchByMsisdnAndName(final int limit, final String query) {
    // Also selects contact.actualAvatarUri and acpPhotoThumbUri separately, along with their
    // ifnull result as avatarUri and isTorronor from the contact. A row matches when its msisdn
    // contains the query anywhere, or when the contact's displayName or the stored calleeTitle
    // starts with the query or has it right after a space or hyphen. Example with query off: Home
    // office matches through '% ' || ? || '%', and Cut-off matches through '%-' || ? || '%'.
    // SQLite LIKE ignores case for ASCII letters, so Off matches too.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            call.callId,\n"
            + "            call.msisdn,\n"
            + "            ifnull(contact.displayName, call.msisdn) AS displayName,\n"
            + "            call.contactId,\n"
            + "            contact.actualAvatarUri,\n"
            + "            contact.acpPhotoThumbUri,\n"
            + "            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,\n"
            + "            call.startTimestamp,\n"
            + "            call.duration,\n"
            + "            call.channel,\n"
            + "            call.direction,\n"
            + "            call.missedCall,\n"
            + "            call.mediaType,\n"
            + "            contact.isTorronorUser AS isTorronor\n"
            + "        \n"
            + "        FROM CallLogEntry call\n"
            + "            LEFT JOIN ContactsItem contact ON (call.contactId == contact.id)\n"
            + "        WHERE call.msisdn LIKE '%' || ? || '%' \n"
            + "            OR contact.displayName LIKE ? || '%'\n"
            + "            OR contact.displayName LIKE '% ' || ? || '%'\n"
            + "            OR contact.displayName LIKE '%-' || ? || '%'\n"
            + "            OR call.calleeTitle LIKE ? || '%'\n"
            + "            OR call.calleeTitle LIKE '% ' || ? || '%'\n"
            + "            OR call.calleeTitle LIKE '%-' || ? || '%'\n"
            + "        ORDER BY startTimestamp DESC\n"
            + "        LIMIT ?\n"
            + "        ";
    // Eight argument slots: the query string for the seven LIKE placeholders, then the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // The same query value is bound to placeholders 1 to 7 in turn. A null query makes every
    // concatenated pattern NULL, so each LIKE yields NULL rather than true and the result is an
    // empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The limit is bound last because LIMIT ? is the last placeholder in the SQL text; as in the
    // other queries, a negative value removes the cap.
    _argIndex = 8;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfMissedCall = CursorUtil.getColumnIndexOrThrow(_cursor, "missedCall");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfIsTorronor = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronor");
      // Search results are RecentCallsAndContactsDto objects rather than CallLogEntry, because
      // they also carry the two separate avatar columns and the isTorronor flag.
      final List<RecentCallsAndContactsDto> _result = new ArrayList<RecentCallsAndContactsDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentCallsAndContactsDto _item;
        final String _tmpCallId;
        _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final Long _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        }
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        final String _tmpAvatarUri;
        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
        // Here startTimestamp and duration are null-checked and passed on as nullable Long values,
        // unlike in the CallLogEntry readers.
        final Long _tmpStartTimestamp;
        if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
          _tmpStartTimestamp = null;
        } else {
          _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        }
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        final CallChannel _tmpChannel;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannel);
        _tmpChannel = __callChannelConverter.fromString(_tmp);
        final CallDirection _tmpDirection;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
        _tmpDirection = __callDirectionConverter.fromString(_tmp_1);
        final boolean _tmpMissedCall;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMissedCall);
        _tmpMissedCall = _tmp_2 != 0;
        final MediaType _tmpMediaType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
        _tmpMediaType = __mediaTypeConverter.fromString(_tmp_3);
        // isTorronor is NULL when no contact joins. getInt reads that as 0, so the flag is false.
        final boolean _tmpIsTorronor;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsTorronor);
        _tmpIsTorronor = _tmp_4 != 0;
        // Arguments are passed by position, and the first, third and eighth are the literal null.
        // Keep the rest in this order, because swapping two String arguments would still compile.
        _item = new RecentCallsAndContactsDto(null,_tmpDisplayName,null,_tmpAcpPhotoThumbUri,_tmpActualAvatarUri,_tmpCallId,_tmpMsisdn,null,_tmpContactId,_tmpAvatarUri,_tmpStartTimestamp,_tmpDuration,_tmpChannel,_tmpDirection,_tmpMissedCall,_tmpMediaType,_tmpIsTorronor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<CallLogEntry>> getAllCallLogsAsSingle(final MediaType mt) {
    // Newest-first list of calls whose stored mediaType string equals the converted argument, with
    // the same join and title fallback as the other reads.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            call.callId,\n"
            + "            call.msisdn,\n"
            + "            ifnull(contact.displayName, call.msisdn) AS calleeTitle,\n"
            + "            call.contactId,\n"
            + "            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,\n"
            + "            call.startTimestamp,\n"
            + "            call.duration,\n"
            + "            call.channel,\n"
            + "            call.direction,\n"
            + "            call.missedCall,\n"
            + "            call.mediaType\n"
            + "        \n"
            + "        FROM CallLogEntry call\n"
            + "            LEFT JOIN ContactsItem contact ON (call.contactId == contact.id)\n"
            + "        WHERE mediaType = ?\n"
            + "        ORDER BY startTimestamp DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The filter value goes through the same converter used on insert, so it compares equal to the
    // stored strings. If the converter returns null, mediaType = NULL is never true and the Single
    // emits an empty list.
    final String _tmp = __mediaTypeConverter.fromMediaType(mt);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Nothing is queried until subscription, and the statement is released only in the finalize
    // below.
    return RxRoom.createSingle(new Callable<List<CallLogEntry>>() {
      @Override
      public List<CallLogEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfCalleeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTitle");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfMissedCall = CursorUtil.getColumnIndexOrThrow(_cursor, "missedCall");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final List<CallLogEntry> _result = new ArrayList<CallLogEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallLogEntry _item;
            final String _tmpCallId;
            _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpCalleeTitle;
            _tmpCalleeTitle = _cursor.getString(_cursorIndexOfCalleeTitle);
            final Long _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final CallChannel _tmpChannel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChannel);
            _tmpChannel = __callChannelConverter.fromString(_tmp);
            final CallDirection _tmpDirection;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
            _tmpDirection = __callDirectionConverter.fromString(_tmp_1);
            final boolean _tmpMissedCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMissedCall);
            _tmpMissedCall = _tmp_2 != 0;
            final MediaType _tmpMediaType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
            _tmpMediaType = __mediaTypeConverter.fromString(_tmp_3);
            _item = new CallLogEntry(_tmpCallId,_tmpMsisdn,_tmpCalleeTitle,_tmpContactId,_tmpAvatarUri,_tmpStartTimestamp,_tmpDuration,_tmpChannel,_tmpDirection,_tmpMissedCall,_tmpMediaType);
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
  public Single<List<CallLogEntry>> getAllCallLogsAsSingle(final CallChannel channel) {
    // Same as the media-type variant but filtering on channel. This overload and the other
    // getAllCallLogsAsSingle methods are told apart only by parameter type: int, MediaType or
    // CallChannel.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            call.callId,\n"
            + "            call.msisdn,\n"
            + "            ifnull(contact.displayName, call.msisdn) AS calleeTitle,\n"
            + "            call.contactId,\n"
            + "            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,\n"
            + "            call.startTimestamp,\n"
            + "            call.duration,\n"
            + "            call.channel,\n"
            + "            call.direction,\n"
            + "            call.missedCall,\n"
            + "            call.mediaType\n"
            + "        \n"
            + "        FROM CallLogEntry call\n"
            + "            LEFT JOIN ContactsItem contact ON (call.contactId == contact.id)\n"
            + "        WHERE channel = ?\n"
            + "        ORDER BY startTimestamp DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Converted with the same CallChannel converter as the insert path; a null result binds NULL
    // and matches no row.
    final String _tmp = __callChannelConverter.fromCallChannel(channel);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<List<CallLogEntry>>() {
      @Override
      public List<CallLogEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfCalleeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTitle");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfMissedCall = CursorUtil.getColumnIndexOrThrow(_cursor, "missedCall");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final List<CallLogEntry> _result = new ArrayList<CallLogEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallLogEntry _item;
            final String _tmpCallId;
            _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpCalleeTitle;
            _tmpCalleeTitle = _cursor.getString(_cursorIndexOfCalleeTitle);
            final Long _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final CallChannel _tmpChannel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChannel);
            _tmpChannel = __callChannelConverter.fromString(_tmp);
            final CallDirection _tmpDirection;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
            _tmpDirection = __callDirectionConverter.fromString(_tmp_1);
            final boolean _tmpMissedCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMissedCall);
            _tmpMissedCall = _tmp_2 != 0;
            final MediaType _tmpMediaType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
            _tmpMediaType = __mediaTypeConverter.fromString(_tmp_3);
            _item = new CallLogEntry(_tmpCallId,_tmpMsisdn,_tmpCalleeTitle,_tmpContactId,_tmpAvatarUri,_tmpStartTimestamp,_tmpDuration,_tmpChannel,_tmpDirection,_tmpMissedCall,_tmpMediaType);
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
  public Single<List<CallLogEntry>> getCallLogsByMissingAsSingle(final boolean missed) {
    final String _sql = "\n"
            + "        SELECT \n"
            + "            call.callId,\n"
            + "            call.msisdn,\n"
            + "            ifnull(contact.displayName, call.msisdn) AS calleeTitle,\n"
            + "            call.contactId,\n"
            + "            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,\n"
            + "            call.startTimestamp,\n"
            + "            call.duration,\n"
            + "            call.channel,\n"
            + "            call.direction,\n"
            + "            call.missedCall,\n"
            + "            call.mediaType\n"
            + "        \n"
            + "        FROM CallLogEntry call\n"
            + "            LEFT JOIN ContactsItem contact ON (call.contactId == contact.id)\n"
            + "        WHERE missedCall = ?\n"
            + "        ORDER BY startTimestamp DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // true binds 1 and false binds 0, the same encoding the adapter writes, so false lists exactly
    // the rows stored with 0.
    final int _tmp = missed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createSingle(new Callable<List<CallLogEntry>>() {
      @Override
      public List<CallLogEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfCalleeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTitle");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfMissedCall = CursorUtil.getColumnIndexOrThrow(_cursor, "missedCall");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final List<CallLogEntry> _result = new ArrayList<CallLogEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallLogEntry _item;
            final String _tmpCallId;
            _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpCalleeTitle;
            _tmpCalleeTitle = _cursor.getString(_cursorIndexOfCalleeTitle);
            final Long _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final CallChannel _tmpChannel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChannel);
            _tmpChannel = __callChannelConverter.fromString(_tmp);
            final CallDirection _tmpDirection;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
            _tmpDirection = __callDirectionConverter.fromString(_tmp_1);
            final boolean _tmpMissedCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMissedCall);
            _tmpMissedCall = _tmp_2 != 0;
            final MediaType _tmpMediaType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
            _tmpMediaType = __mediaTypeConverter.fromString(_tmp_3);
            _item = new CallLogEntry(_tmpCallId,_tmpMsisdn,_tmpCalleeTitle,_tmpContactId,_tmpAvatarUri,_tmpStartTimestamp,_tmpDuration,_tmpChannel,_tmpDirection,_tmpMissedCall,_tmpMediaType);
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
  public Observable<List<CallLogEntry>> getRecentCalls(final String msisdn, final int limit) {
    // Calls with one exact msisdn, newest first and capped by limit. Unlike the search this is an
    // equality test, so a number stored in a different format does not match.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            call.callId,\n"
            + "            call.msisdn,\n"
            + "            ifnull(contact.displayName, call.msisdn) AS calleeTitle,\n"
            + "            call.contactId,\n"
            + "            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,\n"
            + "            call.startTimestamp,\n"
            + "            call.duration,\n"
            + "            call.channel,\n"
            + "            call.direction,\n"
            + "            call.missedCall,\n"
            + "            call.mediaType\n"
            + "        \n"
            + "        FROM CallLogEntry call\n"
            + "            LEFT JOIN ContactsItem contact ON (call.contactId == contact.id)\n"
            + "        WHERE call.msisdn = ?\n"
            + "        ORDER BY startTimestamp DESC\n"
            + "        LIMIT ?\n"
            + "        ";
    // Two slots, msisdn first and then limit, in the order the placeholders appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null msisdn binds NULL; call.msisdn = NULL is never true, so every emission is an empty
    // list.
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // createObservable watches both CallLogEntry and ContactsItem, so the query runs again and
    // emits a fresh list whenever either table changes. For example, a contact's changed
    // displayName changes the joined calleeTitle. false means the query is not wrapped in a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"CallLogEntry","ContactsItem"}, new Callable<List<CallLogEntry>>() {
      @Override
      public List<CallLogEntry> call() throws Exception {
        // Each re-run opens a new cursor on the same bound statement and closes it in finally
        // before the list is emitted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfCalleeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "calleeTitle");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfMissedCall = CursorUtil.getColumnIndexOrThrow(_cursor, "missedCall");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final List<CallLogEntry> _result = new ArrayList<CallLogEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallLogEntry _item;
            final String _tmpCallId;
            _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpCalleeTitle;
            _tmpCalleeTitle = _cursor.getString(_cursorIndexOfCalleeTitle);
            final Long _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            final String _tmpAvatarUri;
            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final CallChannel _tmpChannel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChannel);
            _tmpChannel = __callChannelConverter.fromString(_tmp);
            final CallDirection _tmpDirection;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDirection);
            _tmpDirection = __callDirectionConverter.fromString(_tmp_1);
            final boolean _tmpMissedCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMissedCall);
            _tmpMissedCall = _tmp_2 != 0;
            final MediaType _tmpMediaType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
            _tmpMediaType = __mediaTypeConverter.fromString(_tmp_3);
            _item = new CallLogEntry(_tmpCallId,_tmpMsisdn,_tmpCalleeTitle,_tmpContactId,_tmpAvatarUri,_tmpStartTimestamp,_tmpDuration,_tmpChannel,_tmpDirection,_tmpMissedCall,_tmpMediaType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement once the callable is garbage collected; until then, every
        // re-run of the observation reuses the same bound msisdn and limit.
        _statement.release();
      }
    });
  }
}
