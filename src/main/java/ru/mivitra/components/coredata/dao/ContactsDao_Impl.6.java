package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.entity.ContactsItem;

/**
 * Room DAO for contacts. Each query binds its arguments into a pooled RoomSQLiteQuery, and each Rx
 * query holds that statement for its whole lifetime.
 */
public final class ContactsDao_Impl implements ContactsDao {
  /**
   * Every query in this class runs against this database, both the direct ones and the ones
   * deferred into Rx callables.
   */
  private final RoomDatabase __db;

  /**
   * Emits one snapshot of the contacts whose isChatBot flag matches, then completes. It does not
   * re-run when the table changes.
   */
  @Override
  public Single<List<ContactsItem>> getAllContactsByChatBotAsSingle(final boolean isChatBot,
      final boolean sortByName) {
    // The CASE key groups names by their first character: digits (1), Cyrillic (2), Latin (3),
    // anything else (4). GLOB is case-sensitive, so each script lists both its upper and lower
    // range. The ranges compare code points, so a name starting with Ё or ё falls into group 4. An
    // empty or NULL displayName also falls into group 4. With sortByName = false every row gets
    // NULL, so the first key ties and only LOWER(displayName) orders the rows. SQLite's plain
    // LOWER folds ASCII only. Example with sortByName = true: "Zed", "Анна", "42" come back as
    // "42", "Анна", "Zed". With false they come back as "42", "Zed", "Анна", in byte order.
    final String _sql = "SELECT * FROM ContactsItem \n"
            + "        WHERE (isChatBot = ?)\n"
            + "        ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    // The count 2 must match the number of ? placeholders. The indexes bound below are 1-based and
    // follow placeholder order.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // SQLite has no boolean type, so flags are stored and compared as 0 or 1.
    final int _tmp = isChatBot ? 1 : 0;
    statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = sortByName ? 1 : 0;
    statement.bindLong(_argIndex, _tmp_1);
    // The statement is bound once and reused on every subscription. It goes back to the pool only
    // in finalize(), not after each call.
    return RxRoom.createSingle(new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        // This runs on whatever scheduler subscribes, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          // Column indexes are resolved once, by name, before the loop. A column missing from the
          // result throws here, so the SELECT must keep returning every column the ContactsItem
          // constructor needs.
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
          // getCount() sizes the list exactly, so an empty result yields an empty list, never
          // null.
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
            // Any non-zero stored value reads as true.
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            // Nullable numeric columns are checked first, because getLong cannot report NULL and
            // would hand back a number. The check keeps NULL as a null Long.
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
          // The cursor is closed even when mapping throws. The statement stays alive for later
          // subscriptions.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable is garbage-collected. Releasing it earlier
      // would break re-subscription.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Same filter and ordering as the Single variant, but it re-queries and emits a fresh list
   * whenever ContactsItem is invalidated.
   */
  @Override
  public Observable<List<ContactsItem>> getAllContactsByChatBotAsObservable(final boolean isChatBot,
      final boolean sortByName) {
    // The ordering rules are the same as in getAllContactsByChatBotAsSingle. If one copy is
    // changed, change the other so both lists sort alike.
    final String _sql = "SELECT * FROM ContactsItem \n"
            + "        WHERE isChatBot = ?\n"
            + "        ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = isChatBot ? 1 : 0;
    statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = sortByName ? 1 : 0;
    statement.bindLong(_argIndex, _tmp_1);
    // Only ContactsItem is observed. Writes to other tables do not trigger a new emission.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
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
        statement.release();
      }
    });
  }

  /**
   * Search variant. It keeps a contact if its display name or any of its phone numbers matches
   * searchText.
   */
  @Override
  public Observable<List<ContactsItem>> getAllContactsByChatBotAsObservable(final boolean isChatBot,
      final String searchText, final boolean sortByName) {
    // The inner JOIN drops contacts that have no PhonesItem row, even when the name matches. GROUP
    // BY contact.id collapses a contact with several phones into one row. searchText is used as
    // the LIKE pattern as given, so the caller supplies any % or _ wildcards. SQLite's LIKE
    // ignores case for ASCII letters only.
    final String _sql = "\n"
            + "            SELECT DISTINCT * FROM ContactsItem contact\n"
            + "                JOIN PhonesItem phone ON (phone.contactId = contact.id)\n"
            + "            WHERE\n"
            + "                isChatBot = ? AND \n"
            + "                (contact.displayName LIKE ? OR phone.msisdn LIKE ?)\n"
            + "            GROUP BY contact.id\n"
            + "            ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        \n"
            + "        ";
    // There are four placeholders: isChatBot, two copies of searchText, and sortByName.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp = isChatBot ? 1 : 0;
    statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null searchText binds NULL. LIKE NULL is never true, so the result is then always an empty
    // list.
    if (searchText == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, searchText);
    }
    // The same text is bound a second time for the phone.msisdn LIKE.
    _argIndex = 3;
    if (searchText == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, searchText);
    }
    // The sortByName flag goes last because its ? sits inside ORDER BY, after the WHERE
    // placeholders.
    _argIndex = 4;
    final int _tmp_1 = sortByName ? 1 : 0;
    statement.bindLong(_argIndex, _tmp_1);
    // Both tables are observed, so editing a phone number also re-runs the search.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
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
          final int _cursorIndexOfMsisdn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfIsTorronorUser_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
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
            final String msisdn;
            msisdn = _cursor.getString(_cursorIndexOfMsisdn_1);
            final boolean isTorronorUser;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTorronorUser_1);
            isTorronorUser = _tmp_3 != 0;
            final boolean isBlackListed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlackListed_1);
            isBlackListed = _tmp_4 != 0;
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
        statement.release();
      }
    });
  }

  /**
   * Blocking lookup that runs on the calling thread. It returns every contact linked to a phone
   * row whose msisdn equals the argument exactly. The result may be empty, and a contact appears
   * once per matching phone row.
   */
  @Override
  public List<ContactsSearchDTO> getByMsisdn(final String msisdn) {
    // Equality, not LIKE, so the stored number must match character for character. A null argument
    // binds NULL, and = NULL matches nothing.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri , c.actualAvatarUri, c.isTorronorUser\n"
            + "                    FROM contactsitem c join phonesitem p on (p.contactId == c.id)\n"
            + "                    WHERE p.msisdn = ? ORDER BY p.msisdn, c.displayName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Room refuses to run a blocking query inside a suspending transaction and throws here
    // instead.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp != 0;
        _item = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,_tmpActualAvatarUri,_tmpIsTorronorUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is not deferred, so the statement goes back to the pool as soon as the cursor
      // is closed.
      _statement.release();
    }
  }

  /**
   * Emits the names of one contact that owns the given phone number. If no contact does, it fails
   * with EmptyResultSetException and emits no value.
   */
  @Override
  public Single<ContactNamesDTO> getContactNameByMsisdn(final String msisdn) {
    // LIMIT 1 after ORDER BY c.displayName picks the alphabetically first contact when several
    // share the number. A NULL displayName sorts first in SQLite.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.firstName, c.lastName\n"
            + "                    FROM contactsitem c join phonesitem p on (p.contactId == c.id)\n"
            + "                    WHERE p.msisdn = ? ORDER BY c.displayName LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, msisdn);
    }
    return RxRoom.createSingle(new Callable<ContactNamesDTO>() {
      @Override
      public ContactNamesDTO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final ContactNamesDTO _result;
          // Only the first row is read. LIMIT 1 guarantees there is at most one.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _result = new ContactNamesDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpFirstName,_tmpLastName);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an error carrying the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
