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

import ru.mivitra.components.coredata.entity.ContactsItem;

/**
 * This is a Room DAO for the ContactsItem table. Every query maps all seventeen columns into a
 * ContactsItem by column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDao_Impl implements ContactsDao {
  // This is the database every query in this class runs against.
  private final RoomDatabase __db;

  // This emits the contact whose id matches, or fails when there is none.
  @Override
  public Single<ContactsItem> getContactAsSingle(final long id) {
    final String _sql = "SELECT * FROM ContactsItem WHERE id=?";
    // There is one bind slot, for the id. Slots are counted from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query does not run here; it runs once per subscription. A second subscription re-reads
    // the table.
    return RxRoom.createSingle(new Callable<ContactsItem>() {
      @Override
      public ContactsItem call() throws Exception {
        // false means the cursor is not copied into memory first. null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter. A renamed
          // or missing column throws IllegalArgumentException on the first query.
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
          // Only the first row is read. Any further rows matching the id are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            // getString yields null for a NULL column, so every String field of ContactsItem may
            // be null.
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            // Booleans are stored as INTEGER, and any non-zero value reads as true. A NULL reads
            // as 0 and so as false.
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            // The isNull check is needed because getLong returns 0 for NULL. Without it a missing
            // avatar id could not be told apart from a stored 0.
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
            // Arguments are matched to the ContactsItem constructor by position only. Several
            // neighbours share a type (String, Long), so a swap still compiles and silently mixes
            // fields.
            _result = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
          } else {
            _result = null;
          }
          // A Single cannot emit null. A missing id therefore reaches subscribers as an
          // EmptyResultSetException error rather than a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including the empty-result throw, but the
          // statement is not released here.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This is a blocking read of every contact, returned on the calling thread. The statement is
  // released before it returns.
  @Override
  public List<ContactsItem> getAllContacts(final boolean isSorted) {
    // With ? bound to 0 the first sort key is NULL for every row, so rows are still ordered by
    // LOWER(displayName) alone. With 1 they are grouped by first character: digit 1, U+0410–U+042F
    // or U+0430–U+044F (basic Cyrillic capitals and small letters) 2, ASCII Latin 3, anything else
    // 4. For example "9 Bar" goes to 1, "Bob" to 3 and "_x" to 4.
    final String _sql = "SELECT * FROM ContactsItem ORDER BY \n            CASE\n                WHEN (? == 0) THEN NULL\n                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n                WHEN (substr(displayName, 1, 1)) GLOB '[\u0410-\u042f]' OR (substr(displayName, 1, 1)) GLOB '[\u0430-\u044f]' THEN 2\n                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n                ELSE 4\n            END,\n            LOWER(displayName)\n        ";
    // There is one bind slot, for the sort flag. The statement is taken from a shared pool and
    // must be given back exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isSorted ? 1 : 0);
    // This throws if the calling thread is inside a suspending transaction, where a blocking query
    // is not allowed.
    __db.assertNotSuspendingTransaction();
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
      // The list is presized to the row count. An empty table gives an empty list, not an error.
      final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final ContactsItem _item;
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
        _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close comes before release because the cursor is still reading through the statement.
      _cursor.close();
      // Being synchronous, this method can return the statement to the pool as soon as the rows
      // are copied.
      _statement.release();
    }
  }

  // This is the deferred form of getAllContacts. Each subscription runs the query again with the
  // flag bound here.
  @Override
  public Single<List<ContactsItem>> getAllContactsAsSingle(final boolean isSorted) {
    // Same ordering as getAllContacts. GLOB is case-sensitive, which is why each alphabet is
    // tested with an upper and a lower range. Ё and ё lie outside both Cyrillic ranges and land in
    // group 4. A NULL or empty displayName also falls to ELSE 4, and within a group NULL names
    // sort first.
    final String _sql = "SELECT * FROM ContactsItem ORDER BY \n            CASE\n                WHEN (? == 0) THEN NULL\n                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n                WHEN (substr(displayName, 1, 1)) GLOB '[\u0410-\u042f]' OR (substr(displayName, 1, 1)) GLOB '[\u0430-\u044f]' THEN 2\n                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n                ELSE 4\n            END,\n            LOWER(displayName)\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isSorted ? 1 : 0);
    return RxRoom.createSingle(new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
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
          // When nothing matches, the Single succeeds with an empty list; unlike
          // getContactAsSingle it never raises EmptyResultSetException.
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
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
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getContactAsSingle, the bound statement is held until this Callable is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This returns the contacts whose isBlackListed column equals the bound 1 or 0.
  @Override
  public Single<List<ContactsItem>> getAllContactByBlacklisted(final boolean isBlocked) {
    final String _sql = "SELECT * FROM ContactsItem WHERE isBlackListed=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0. A row must therefore hold exactly 1 to match true, even though
    // the reader below treats any non-zero value as true.
    _statement.bindLong(_argIndex, isBlocked ? 1 : 0);
    return RxRoom.createSingle(new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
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
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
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
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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
