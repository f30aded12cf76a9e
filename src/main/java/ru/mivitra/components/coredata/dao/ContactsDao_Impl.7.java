package ru.mivitra.components.coredata.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.entity.ContactsItem;
import ru.mivitra.components.coredata.provider.ContactsScope;
import ru.mivitra.components.coredata.provider.ContactsScopeConverter;

/**
 * Room-backed implementation of ContactsDao. Every query looks up result columns by name, so
 * renaming a column in the SQL means renaming the matching getColumnIndexOrThrow lookup, or the
 * read throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDao_Impl implements ContactsDao {
  private final RoomDatabase __db;

  // Turns ContactsScope into the integer that the scoped search compares against the literals 0 to
  // 4.
  private final ContactsScopeConverter __contactsScopeConverter = new ContactsScopeConverter();

  @Override
  public Single<List<ContactsSearchDTO>> getByMsisdnsAsSingle(final List<String> msisdns) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("                SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.displayName,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    p.msisdn,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.backendAvatarId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.actualAvatarUri,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.acpPhotoThumbUri,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.isTorronorUser");
    _stringBuilder.append("\n");
    _stringBuilder.append("                FROM ContactsItem c JOIN PhonesItem p ON (p.contactId == c.id)");
    _stringBuilder.append("\n");
    // One placeholder per list element. With an empty list nothing is bound and the empty IN list
    // matches no row.
    _stringBuilder.append("                WHERE p.msisdn in (");
    final int _inputSize = msisdns.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ORDER BY");
    _stringBuilder.append("\n");
    // Chat-bot rows whose own msisdn equals this literal sort first. Then Torronor users come
    // before others, and ties fall back to the phone number.
    _stringBuilder.append("                    CASE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        WHEN (c.isChatBot AND c.msisdn == 555000000000) THEN 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ELSE 2");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    END,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                c.isTorronorUser DESC, p.msisdn");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ");
    final String _sql = _stringBuilder.toString();
    // The bound count must equal the placeholders appended above. Both come from _inputSize.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : msisdns) {
      // A null element binds NULL. It never equals any msisdn, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<ContactsSearchDTO>>() {
      @Override
      public List<ContactsSearchDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          // The list is never null, so no match emits an empty list rather than an error.
          final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsSearchDTO _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpBackendAvatarId;
            // getLong would read NULL as 0, so nullability is checked first to keep a missing
            // avatar id as null.
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            // Flags are stored as integers, and any nonzero value counts as true.
            _tmpIsTorronorUser = _tmp != 0;
            // The constructor takes the thumbnail URI fifth and the actual avatar URI sixth, which
            // is not the SELECT order. Both are Strings, so swapping them would still compile but
            // mix the two fields.
            _item_1 = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,_tmpActualAvatarUri,_tmpIsTorronorUser);
            _result.add(_item_1);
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
  public Observable<List<ContactsSearchDTO>> getByMsisdnsAsObservable(final List<String> msisdns) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("                SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.displayName,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    p.msisdn,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.backendAvatarId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.actualAvatarUri,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.acpPhotoThumbUri,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.isTorronorUser");
    _stringBuilder.append("\n");
    _stringBuilder.append("                FROM ContactsItem c JOIN PhonesItem p ON (p.contactId == c.id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                WHERE p.msisdn in (");
    final int _inputSize = msisdns.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ORDER BY");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    CASE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        WHEN (c.isChatBot AND c.msisdn == 555000000000) THEN 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ELSE 2");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    END,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                c.isTorronorUser DESC, p.msisdn");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : msisdns) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The table names listed here decide which changes trigger a re-query. A table added to the
    // join must be added here too.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem"}, new Callable<List<ContactsSearchDTO>>() {
      @Override
      public List<ContactsSearchDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsSearchDTO _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp != 0;
            _item_1 = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,_tmpActualAvatarUri,_tmpIsTorronorUser);
            _result.add(_item_1);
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
  public List<ContactsSearchDTO> searchByMsisdn(final String msisdn) {
    // The argument is bound unchanged to LIKE, so any wildcards must come from the caller. Without
    // them this is an exact match, ignoring ASCII case. A null argument matches nothing.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri, c.isTorronorUser FROM contactsitem c join phonesitem p on (p.contactId == c.id) WHERE p.msisdn LIKE ? ORDER BY p.msisdn";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Room's check that this blocking read is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsSearchDTO _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp != 0;
        // The query does not select actualAvatarUri, so null is passed in its place.
        _item = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,null,_tmpIsTorronorUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released here rather than in finalize because the statement is used for only this one
      // call.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<ContactsItem> getContactByPrimaryMsisdn(final String msisdn) {
    // SELECT * means the column set follows the ContactsItem table. A column added there needs a
    // lookup and a constructor argument below.
    final String _sql = "SELECT * FROM ContactsItem WHERE msisdn=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Maybe.fromCallable completes without a value when call returns null. Unlike the RxRoom
    // streams, this reads once and does not react to table changes.
    return Maybe.fromCallable(new Callable<ContactsItem>() {
      @Override
      public ContactsItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final ContactsItem _result;
          // Only the first row is used if several contacts share the msisdn, and the order among
          // them is unspecified.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            // Nullable numeric columns are checked with isNull so that NULL stays null instead of
            // reading as 0.
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _result = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
          } else {
            _result = null;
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
  public Single<List<ContactsSearchDTO>> searchByMsisdnAsSingle(final String msisdn) {
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri, c.isTorronorUser FROM contactsitem c join phonesitem p on (p.contactId == c.id) WHERE p.msisdn LIKE ? ORDER BY p.msisdn";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    return RxRoom.createSingle(new Callable<List<ContactsSearchDTO>>() {
      @Override
      public List<ContactsSearchDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsSearchDTO _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp != 0;
            _item = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,null,_tmpIsTorronorUser);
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
  public Single<List<ContactsSearchDTO>> searchByMsisdnAsSingleInScope(final String msisdn,
      final ContactsScope scope, final boolean excludeChat) {
    // Placeholders are positional. 1 is the pattern, 2 and 3 are excludeChat, and 4 to 8 are the
    // scope value once per branch. AND binds tighter than OR, so excludeChat false keeps all rows
    // and true keeps only isChatBot=0. Scope 0 and 2 keep Torronor users. 1 keeps Torronor users
    // that have an acpContactId. 3 keeps any row with an acpContactId. 4 keeps rows with either.
    // Any other value matches no row.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri, c.isTorronorUser FROM contactsitem c join phonesitem p on (p.contactId == c.id) WHERE (p.msisdn LIKE ?) AND (?=0 OR ?=1 AND isChatBot=0) AND ( (?=0 AND c.isTorronorUser=1) OR (?=1 AND c.isTorronorUser=1 AND c.acpContactId IS NOT NULL) OR (?=2 AND c.isTorronorUser=1) OR (?=3 AND c.acpContactId IS NOT NULL) OR (?=4 AND (c.isTorronorUser=1 OR c.acpContactId IS NOT NULL))) ORDER BY p.msisdn";
    // Eight placeholders. Each must be bound, even though several repeat the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    _argIndex = 2;
    // Bound twice because the SQL tests this value in two places. For example, true binds 1 to
    // both, so "?=1 AND isChatBot=0" decides.
    final int _tmp = excludeChat ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = excludeChat ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    // The same scope integer goes into each of the five branches, and at most one branch can be
    // true.
    final int _tmp_2 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 5;
    final int _tmp_3 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 6;
    final int _tmp_4 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 7;
    final int _tmp_5 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 8;
    final int _tmp_6 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_6);
    return RxRoom.createSingle(new Callable<List<ContactsSearchDTO>>() {
      @Override
      public List<ContactsSearchDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsSearchDTO _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_7 != 0;
            // actualAvatarUri is not selected here either, so null is passed for it.
            _item = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,null,_tmpIsTorronorUser);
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
}
