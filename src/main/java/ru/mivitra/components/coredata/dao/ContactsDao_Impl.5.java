package ru.mivitra.components.coredata.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.components.coredata.entity.ContactsItem;

/**
 * Contacts data-access class that runs Room queries reading chat-bot and searchable contact rows
 * from the database and maps them to ContactsItem objects.
 */
public final class ContactsDao_Impl implements ContactsDao {
  private final RoomDatabase __db;

  @Override
  public List<ContactsItem> getAllContactsByChatBot(final boolean isChatBot, final boolean sort) {
    // With the sort flag at 0 the CASE yields NULL for every row, so that key ties and rows are
    // ordered by LOWER(displayName) alone. With the flag at 1, names starting with a digit come
    // first (1), then Cyrillic (2), then Latin (3), then everything else (4), and the name orders
    // rows within each group. For example, "7 Sky", "Анна", "bob" and "_x" get keys 1, 2, 3 and 4.
    // GLOB is case-sensitive, so each alphabet lists both its upper and lower range. A NULL or
    // empty displayName matches no range and falls to 4. Ё and ё lie outside the А-Я and а-я code
    // point ranges, so they also land in group 4.
    final String _sql = "SELECT * FROM ContactsItem WHERE isChatBot = ? ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes follow the order of the ? marks in _sql: isChatBot first, then the sort flag.
    // Reordering the SQL means rebinding here.
    int _argIndex = 1;
    // Booleans are bound as 1/0 to match how isChatBot is stored, and they are read back below
    // with != 0.
    final int _tmp = isChatBot ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = sort ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // This is a blocking query, and Room rejects it while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so the entity schema and these names must stay
      // in step.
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
      while (_cursor.moveToNext()) {
        final ContactsItem _item;
        final long _tmpId;
        // id and hInd are read without an isNull check, so a NULL in either column comes through
        // as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHInd;
        _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpIsChatBot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChatBot);
        _tmpIsChatBot = _tmp_2 != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Long _tmpBackendAvatarId;
        // Nullable numeric columns go through isNull so that SQL NULL becomes a null Long or
        // Integer rather than 0.
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_3 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_4 != 0;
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
      // The cursor is closed and the statement returned to Room's pool even when mapping throws.
      // _statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactsItem> getAllContactsByChatBot(final boolean isChatBot,
      final String filterText, final boolean sort) {
    // The inner JOIN drops contacts with no PhonesItem row. GROUP BY contact.id collapses a
    // contact matching through several phones into one row. filterText goes into LIKE unchanged,
    // so the caller supplies any % wildcards; without them the whole value must match, ignoring
    // ASCII case only. isChatBot and displayName are unqualified and resolve against the joined
    // row. The sort CASE is the same as in the two-argument overload.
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
    // This query has four placeholders: isChatBot, filterText for displayName, filterText again
    // for msisdn, then the sort flag.
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = isChatBot ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null filterText binds NULL, so both LIKE tests yield NULL, no row passes the WHERE clause,
    // and the result is an empty list.
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 4;
    final int _tmp_1 = sort ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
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
      final int _cursorIndexOfMsisdn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfIsTorronorUser_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      // The cursor is sized to the grouped result, so each contact appears at most once in the
      // list.
      final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChatBot);
        _tmpIsChatBot = _tmp_2 != 0;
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
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_3 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_4 != 0;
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
        // duplicate columns from the joined PhonesItem row are read but not mapped
        _cursor.getString(_cursorIndexOfMsisdn_1);
        _cursor.getInt(_cursorIndexOfIsTorronorUser_1);
        _cursor.getInt(_cursorIndexOfIsBlackListed_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactsItem> searchByMsisdnAndName(final String filterText) {
    // filterText is wrapped in wildcards here, so callers pass the bare text. A name matches when
    // the text starts a word after a space, starts the whole name, or follows a hyphen. A phone
    // matches when the text appears anywhere in msisdn. For example, "jo" matches "Jo Smith",
    // "Mary Jones" and "Anne-Jo" but not "Majo". Any % or _ inside filterText still acts as a
    // wildcard. An empty filterText matches every non-null name. Only contacts with a non-null
    // acpContactId and at least one PhonesItem row are returned, one row per contact id. No ORDER
    // BY is given, so the row order is not fixed.
    final String _sql = "\n"
            + "            SELECT DISTINCT * FROM ContactsItem contact\n"
            + "                JOIN PhonesItem phone ON (phone.contactId = contact.id)\n"
            + "            WHERE (contact.displayName LIKE '% ' || ? || '%'\n"
            + "                    OR contact.displayName LIKE ? || '%' \n"
            + "                    OR contact.displayName LIKE '%-' || ? || '%'\n"
            + "                    OR phone.msisdn LIKE '%' || ? || '%')\n"
            + "                AND contact.acpContactId IS NOT NULL \n"
            + "            GROUP BY contact.id\n"
            + "        ";
    // Each ? is a separate parameter, so the same filterText is bound four times, once per LIKE.
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null filterText makes every concatenation NULL, so nothing matches and the list comes back
    // empty.
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 4;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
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
      final int _cursorIndexOfMsisdn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfIsTorronorUser_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      // GROUP BY contact.id guarantees one ContactsItem per contact even when several of its
      // phones match.
      final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        // duplicate columns from the joined PhonesItem row are read but not mapped
        _cursor.getString(_cursorIndexOfMsisdn_1);
        _cursor.getInt(_cursorIndexOfIsTorronorUser_1);
        _cursor.getInt(_cursorIndexOfIsBlackListed_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cleanup runs on every exit path, including a throw from getColumnIndexOrThrow.
      _statement.release();
    }
  }
}
