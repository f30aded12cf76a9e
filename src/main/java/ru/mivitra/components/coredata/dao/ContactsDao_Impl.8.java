package ru.mivitra.components.coredata.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.entity.ContactsItem;
import ru.mivitra.components.coredata.provider.ContactsScope;
import ru.mivitra.components.coredata.provider.ContactsScopeConverter;

/**
 * Room-backed ContactsDao. Every search returns an Observable that re-queries when its source
 * tables change.
 */
@SuppressWarnings("unchecked")
public final class ContactsDao_Impl implements ContactsDao {
  /**
   * Turns a ContactsScope into the integer that the scope branches of the SQL compare against.
   */
  private final ContactsScopeConverter __contactsScopeConverter = new ContactsScopeConverter();
  private final RoomDatabase __db;

  @Override
  public Observable<List<ContactsItem>> searchByMsisdnAndName(String query,
      boolean isSortByName) {
    // query is the whole LIKE pattern and gets no wildcards added. Callers must supply % for
    // partial matches; otherwise only a displayName or phone msisdn equal to it, ignoring ASCII
    // case, matches. Only contacts with an acpContactId, or chatbots, pass. SELECT * also returns
    // PhonesItem columns, so DISTINCT alone would keep one row per matching phone; GROUP BY
    // contact.id collapses them to one per contact.
    final String _sql = "\n"
            + "            SELECT DISTINCT * FROM ContactsItem contact\n"
            + "                JOIN PhonesItem phone ON (phone.contactId = contact.id)\n"
            + "            WHERE (contact.displayName LIKE ? OR phone.msisdn LIKE ?)\n"
            + "                AND (contact.acpContactId IS NOT NULL OR contact.isChatBot = 1)\n"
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
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding NULL makes every LIKE term NULL, so a null query emits an empty list rather than all
    // contacts.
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
    // With 0 the CASE gives NULL for every row, so rows still order by LOWER(displayName) alone.
    // With 1, rows are first grouped by the first character of displayName: digits 1, Cyrillic А–я
    // 2, Latin 3, anything else or a NULL name 4. GLOB is case-sensitive, which is why upper and
    // lower ranges are listed separately. Example: "7 Days", "Борис", "anna", "Zoe", "_x" get
    // groups 1, 2, 3, 3, 4, and "anna" precedes "Zoe" through LOWER.
    _statement.bindLong(_argIndex, isSortByName ? 1 : 0);
    // RxRoom re-runs call() and emits again whenever a listed table changes. The list must name
    // every table the SQL reads, or edits there would not refresh subscribers. The false flag runs
    // the query outside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The finally block closes the cursor even when a column lookup or row read throws.
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the
          // column. Renaming an entity field without updating these names therefore fails when the
          // query runs, not when the code compiles.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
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
          // Capacity comes from the row count. With no rows the result is an empty list, never
          // null.
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHId;
            _tmpHId = _cursor.getLong(_cursorIndexOfHId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            // Flags are stored as integers; any nonzero value reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            // Nullable columns are checked with isNull first so SQL NULL becomes a null boxed
            // value instead of a primitive default.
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
            final String _tmpMsisdn_1;
            _tmpMsisdn_1 = _cursor.getString(_cursorIndexOfMsisdn_1);
            final boolean _tmpIsTorronorUser_1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTorronorUser_1);
            _tmpIsTorronorUser_1 = _tmp_3 != 0;
            final boolean _tmpIsBlackListed_1;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlackListed_1);
            _tmpIsBlackListed_1 = _tmp_4 != 0;
            // Arguments are positional and several share a type, so swapping two of them still
            // compiles but fills the wrong fields. The order must follow the ContactsItem
            // constructor.
            _item = new ContactsItem(_tmpId,_tmpHId,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is bound once and reused by every re-run of call(), so it cannot be released
      // after a single query. It is released only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<ContactsItem>> searchByMsisdnAndNameInScope(String query,
      ContactsScope contactsScope, boolean includeChatBots, boolean isSortByName) {
    // Positional binding fills query into the first four placeholders, the scope into the next
    // five, includeChatBots into two and isSortByName into the last, so moving a clause in this
    // SQL means redoing every bind below. A name matches only when query starts a word: at the
    // start of displayName, after a space, or after a hyphen. The msisdn may hold it anywhere.
    // With query "ann", "Mary Ann", "Anna" and "Jean-Ann" match but "Joann" does not. LIKE ignores
    // ASCII case, and % or _ typed in query act as wildcards.
    final String _sql = "\n"
            + "            SELECT DISTINCT c.* \n"
            + "            FROM ContactsItem AS c\n"
            + "                JOIN PhonesItem AS p ON (p.contactId = c.id)\n"
            + "                LEFT JOIN SessionInfo AS si ON (c.msisdn = si.msisdn AND si.id = 1 )\n"
            + "            WHERE (c.displayName LIKE '% ' || ? || '%'\n"
            + "                    OR c.displayName LIKE ? || '%' \n"
            + "                    OR c.displayName LIKE '%-' || ? || '%'\n"
            + "                    OR p.msisdn LIKE '%' || ? || '%')\n"
            + "                 AND ((?=0 AND c.isTorronorUser=1)\n"
            + "                   OR (?=1 AND (c.isTorronorUser=1 AND c.acpContactId IS NOT NULL OR c.isChatBot=1))\n"
            + "                   OR (?=2 AND c.isTorronorUser=1)\n"
            + "                   OR (?=3 AND c.acpContactId IS NOT NULL)\n"
            + "                   OR (?=4 AND (c.isTorronorUser=1 OR c.acpContactId IS NOT NULL)))\n"
            + "                 AND ((?=0 AND isChatBot=0) OR ?=1) \n"
            + "                 AND (si.msisdn IS NULL)\n"
            + "            GROUP BY c.id\n"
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
    final int _argCount = 12;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null query turns each concatenated pattern into NULL, so no row passes and the list is
    // empty.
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
    // Each placeholder is separate, so the same scope integer is bound five times, once per
    // branch. Branches 0 and 2 admit the same rows (isTorronorUser=1). In branch 1, AND binds
    // tighter than OR, giving (isTorronorUser=1 AND acpContactId set) OR isChatBot=1. Branch 3
    // needs acpContactId, and branch 4 takes either condition. A converted value outside 0 to 4
    // matches no branch and yields an empty list.
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 6;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 7;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 8;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 9;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 10;
    // Bound twice because two placeholders read it. 0 removes every isChatBot row, even ones that
    // scope 1 admitted; 1 leaves the scope result untouched.
    _statement.bindLong(_argIndex, includeChatBots ? 1 : 0);
    _argIndex = 11;
    _statement.bindLong(_argIndex, includeChatBots ? 1 : 0);
    _argIndex = 12;
    // Same ordering rule as in searchByMsisdnAndName: 0 sorts only by LOWER(displayName), and 1
    // groups by first character (digit, Cyrillic, Latin, other) before that.
    _statement.bindLong(_argIndex, isSortByName ? 1 : 0);
    // SessionInfo is listed because the exclusion join depends on it. A change to that table
    // re-runs the search.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem","SessionInfo"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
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
            final long _tmpHId;
            _tmpHId = _cursor.getLong(_cursorIndexOfHId);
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
            _item = new ContactsItem(_tmpId,_tmpHId,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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
  public Observable<List<ContactsItem>> searchByMsisdnAndNameInScopeWithMe(String query,
      ContactsScope contactsScope, boolean includeChatBots, boolean isSortByName) {
    // Same filters, binding order and sort as searchByMsisdnAndNameInScope, but there is no
    // SessionInfo join. A contact whose msisdn equals SessionInfo row 1 is therefore kept.
    final String _sql = "\n"
            + "            SELECT DISTINCT c.* \n"
            + "            FROM ContactsItem AS c\n"
            + "                JOIN PhonesItem AS p ON (p.contactId = c.id)\n"
            + "            WHERE (c.displayName LIKE '% ' || ? || '%'\n"
            + "                    OR c.displayName LIKE ? || '%' \n"
            + "                    OR c.displayName LIKE '%-' || ? || '%'\n"
            + "                    OR p.msisdn LIKE '%' || ? || '%')\n"
            + "                 AND ((?=0 AND c.isTorronorUser=1)\n"
            + "                   OR (?=1 AND (c.isTorronorUser=1 AND c.acpContactId IS NOT NULL OR c.isChatBot=1))\n"
            + "                   OR (?=2 AND c.isTorronorUser=1)\n"
            + "                   OR (?=3 AND c.acpContactId IS NOT NULL)\n"
            + "                   OR (?=4 AND (c.isTorronorUser=1 OR c.acpContactId IS NOT NULL)))\n"
            + "                 AND ((?=0 AND isChatBot=0) OR ?=1) \n"
            + "            GROUP BY c.id\n"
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
    final int _argCount = 12;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 6;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 7;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 8;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 9;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 10;
    _statement.bindLong(_argIndex, includeChatBots ? 1 : 0);
    _argIndex = 11;
    _statement.bindLong(_argIndex, includeChatBots ? 1 : 0);
    _argIndex = 12;
    _statement.bindLong(_argIndex, isSortByName ? 1 : 0);
    // SessionInfo is absent here because this SQL never reads it.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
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
            final long _tmpHId;
            _tmpHId = _cursor.getLong(_cursorIndexOfHId);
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
            _item = new ContactsItem(_tmpId,_tmpHId,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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
